package com.garlenia.hemisphere.userservice.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;
import com.google.datamap.v;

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
public final class DeviceLocation extends b_2 {

  /**
   * The value may be {@code null}.
   */
  @ae
  private Key id;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String name;

  /**
   * The value may be {@code null}.
   */
  @ae
  private v updatedAt;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String hashedLocation;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "uncertanty_radius")
  private Float uncertantyRadius;

/**
 * Calls super.b because b(String, Object) below forwards here; calling b would recurse.
 */
public DeviceLocation withField(String k, Object v) {
    return (DeviceLocation) super.b(k, v);
  }

  /**
   * Fields match the sharing Location, including the "uncertanty_radius" spelling, but the types
   * are unrelated and this one has no getters.
   */
  public DeviceLocation copy() {
    return (DeviceLocation) super.b();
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
