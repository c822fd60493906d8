package com.garlenia.hemisphere.userservice.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;

/**
 * Model definition for DeviceLocation. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class DeviceLocation extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Key id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private DateTime updatedAt;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String hashedLocation;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("uncertanty_radius")
  private Float uncertantyRadius;

/**
 * Calls super.set because set(String, Object) below forwards here; calling set would recurse.
 */
public DeviceLocation withField(String k, Object v) {
    return (DeviceLocation) super.set(k, v);
  }

  /**
   * Fields match the sharing Location, including the "uncertanty_radius" spelling, but the types
   * are unrelated and this one has no getters.
   */
  public DeviceLocation copy() {
    return (DeviceLocation) super.clone();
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
