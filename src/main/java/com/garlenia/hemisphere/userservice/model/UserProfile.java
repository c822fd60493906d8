package com.garlenia.hemisphere.userservice.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;
import com.google.datamap.q;

import java.util.List;

/**
 * Model definition for UserProfile. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class UserProfile extends b_2 {

  static {
    // reference the share target class for the JSON data mapping
    q.a(ShareTargetEntry.class);
  }

  /**
   * The value may be {@code null}.
   */
  @ae
  private String id;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "email_address")
  private String emailAddress;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String name;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "registered_device")
  private RegisteredDevice registeredDevice;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "last_location")
  private DeviceLocation lastLocation;

  /**
   * The value may be {@code null}.
   */
  @ae(a = "share_targets")
  private List<ShareTargetEntry> shareTargets;

/**
 * Calls super.b; b(String, Object) forwards here, so calling b would recurse.
 */
public UserProfile withField(String k, Object v) {
    return (UserProfile) super.b(k, v);
  }

  /**
   * @return the emailAddress
   */
  public String getEmailAddress() {
    return emailAddress;
  }

  /**
   * @return the name
   */
  public String getName() {
    // The static block names only ShareTargetEntry, the element type of the shareTargets list;
    // registeredDevice and lastLocation are single values and are not named there.
    return name;
  }

  /**
   * id here is a plain String, unlike the Key ids in RegisteredDevice and DeviceLocation.
   */
  public UserProfile copy() {
    return (UserProfile) super.b();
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
