package com.garlenia.hemisphere.e.sharing.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

/**
 * Model definition for Key. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class Key extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String namespace;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String kind;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Key parent;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @com.google.api.client.util.Key
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean complete;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String appId;

/**
 * Must call super.set: the set(String, Object) override below forwards to this method, so calling set
 * here would recurse.
 */
public Key withField(String k, Object v) {
    return (Key) super.set(k, v);
  }

  /**
   * This Key belongs to the sharing model; the userservice Key has the same fields but is a
   * separate, unrelated type.
   */
  public Key copy() {
    return (Key) super.clone();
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
