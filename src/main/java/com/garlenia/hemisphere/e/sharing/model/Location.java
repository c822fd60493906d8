package com.garlenia.hemisphere.e.sharing.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;

/**
 * Model definition for Location. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class Location extends GenericJson {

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
 * Calls super.set because set(String, Object) forwards here; calling set would recurse.
 */
public Location withField(String k, Object v) {
    return (Location) super.set(k, v);
  }

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @return the updatedAt
   */
  public DateTime getUpdatedAt() {
    return updatedAt;
  }

  /**
   * @return the hashedLocation
   */
  public String getHashedLocation() {
    return hashedLocation;
  }

  /**
   * @return the uncertantyRadius
   */
  public Float getUncertantyRadius() {
    // The quoted "uncertanty_radius" and this field share one spelling; changing only one makes
    // them differ. The Float may be null.
    return uncertantyRadius;
  }

  /**
   * Same fields as userservice DeviceLocation, but the two types are unrelated.
   */
  public Location copy() {
    return (Location) super.clone();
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
