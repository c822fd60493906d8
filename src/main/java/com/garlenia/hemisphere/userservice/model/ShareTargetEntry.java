package com.garlenia.hemisphere.userservice.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;

/**
 * Model definition for ShareTargetEntry. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class ShareTargetEntry extends b_2 {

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
 * Calls super.b, not b: the override below calls this method.
 */
public ShareTargetEntry withField(String k, Object v) {
    return (ShareTargetEntry) super.b(k, v);
  }

  /**
   * Same fields and quoted names as the sharing ShareTarget, but id here is the userservice Key,
   * and this class has no getters.
   */
  public ShareTargetEntry copy() {
    return (ShareTargetEntry) super.b();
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
