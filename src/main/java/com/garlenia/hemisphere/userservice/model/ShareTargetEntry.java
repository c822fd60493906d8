package com.garlenia.hemisphere.userservice.model;

import com.google.api.client.json.GenericJson;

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
public final class ShareTargetEntry extends GenericJson {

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
 * Calls super.set, not set: the override below calls this method.
 */
public ShareTargetEntry withField(String k, Object v) {
    return (ShareTargetEntry) super.set(k, v);
  }

  /**
   * Same fields and quoted names as the sharing ShareTarget, but id here is the userservice Key,
   * and this class has no getters.
   */
  public ShareTargetEntry copy() {
    return (ShareTargetEntry) super.clone();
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
