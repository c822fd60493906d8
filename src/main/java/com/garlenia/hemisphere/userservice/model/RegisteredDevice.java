package com.garlenia.hemisphere.userservice.model;

import com.google.b.a.d.b_2;
import com.google.b.a.d.j;
import com.google.datamap.ae;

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
public final class RegisteredDevice extends b_2 {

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
  @ae
  private String deviceInformation;

  /**
   * The value may be {@code null}.
   */
  @j
  @ae
  private Long timestamp;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String deviceRegistrationID;

/**
 * Calls super.b; the b(String, Object) override below forwards here, so calling b would loop.
 */
public RegisteredDevice withField(String k, Object v) {
    return (RegisteredDevice) super.b(k, v);
  }

  /**
   * id is the userservice Key, not the sharing one; timestamp is a Long that may be null.
   */
  public RegisteredDevice copy() {
    return (RegisteredDevice) super.b();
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
