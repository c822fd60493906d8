package com.garlenia.hemisphere.e.sharing.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;

/**
 * Model definition for ShareTarget. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class ShareTarget extends b_2 {

  /**
   * The value may be {@code null}.
   */
  @ae(a = "email_address")
  private String emailAddress;

  /**
   * The value may be {@code null}.
   */
  @ae
  private Key id;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String parentId;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "share_level")
  private String shareLevel;

  /**
   * The value may be {@code null}.
   */
  @ae
  private Boolean enabled;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "is_hemisphere_user")
  private Boolean isHemisphereUser;

  /**
   * The value may be {@code null}.
   */
  @ae
  private Boolean reciprocated;

/**
 * Calls super.b; the b(String, Object) override forwards here, so calling b would recurse.
 */
public ShareTarget withField(String k, Object v) {
    return (ShareTarget) super.b(k, v);
  }

  /**
   * @return the emailAddress
   */
  public String getEmailAddress() {
    // Renaming the field leaves the quoted "email_address" unchanged, because the annotation holds
    // its own separate string.
    return emailAddress;
  }

  /**
   * @return the parentId
   */
  public String getParentId() {
    return parentId;
  }

  /**
   * @return the shareLevel
   */
  public String getShareLevel() {
    return shareLevel;
  }

  /**
   * @return the enabled
   */
  public Boolean getEnabled() {
    return enabled;
  }

  /**
   * @return the isHemisphereUser
   */
  public Boolean getHemisphereUser() {
    // The getter name drops the "is" of isHemisphereUser; the value is a Boolean that may be null,
    // so unboxing it needs a check.
    return isHemisphereUser;
  }

  /**
   * @return the reciprocated
   */
  public Boolean getReciprocated() {
    return reciprocated;
  }

  public ShareTarget copy() {
    return (ShareTarget) super.b();
  }

  @Override
  public b_2 b() {
    return copy();
  }

  @Override
  public b_2 b(String k, Object v) {
    return withField(k, v);
  }
  
}
