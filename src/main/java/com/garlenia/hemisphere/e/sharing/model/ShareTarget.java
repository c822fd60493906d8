package com.garlenia.hemisphere.e.sharing.model;

import com.google.api.client.json.GenericJson;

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
public final class ShareTarget extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("email_address")
  private String emailAddress;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Key id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String parentId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("share_level")
  private String shareLevel;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean enabled;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("is_hemisphere_user")
  private Boolean isHemisphereUser;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean reciprocated;

/**
 * Calls super.set; the set(String, Object) override forwards here, so calling set would recurse.
 */
public ShareTarget withField(String k, Object v) {
    return (ShareTarget) super.set(k, v);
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
    return (ShareTarget) super.clone();
  }

  @Override
  public GenericJson clone() {
    return copy();
  }

  @Override
  public GenericJson set(String k, Object v) {
    return withField(k, v);
  }
  
}
