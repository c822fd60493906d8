package com.garlenia.hemisphere.userservice.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

/**
 * Model definition for RegisteredDevice. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class RegisteredDevice extends GenericJson {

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
  @com.google.api.client.util.Key
  private String deviceInformation;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @com.google.api.client.util.Key
  private Long timestamp;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String deviceRegistrationID;

/**
 * Calls super.set; the set(String, Object) override below forwards here, so calling set would loop.
 */
public RegisteredDevice withField(String k, Object v) {
    return (RegisteredDevice) super.set(k, v);
  }

  /**
   * id is the userservice Key, not the sharing one; timestamp is a Long that may be null.
   */
  public RegisteredDevice copy() {
    return (RegisteredDevice) super.clone();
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
