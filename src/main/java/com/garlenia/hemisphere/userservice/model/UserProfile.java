package com.garlenia.hemisphere.userservice.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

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
public final class UserProfile extends GenericJson {

  static {
    // reference the share target class for the JSON data mapping
    Data.nullOf(ShareTargetEntry.class);
  }

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("email_address")
  private String emailAddress;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("registered_device")
  private RegisteredDevice registeredDevice;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("last_location")
  private DeviceLocation lastLocation;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key("share_targets")
  private List<ShareTargetEntry> shareTargets;

/**
 * Calls super.set; set(String, Object) forwards here, so calling set would recurse.
 */
public UserProfile withField(String k, Object v) {
    return (UserProfile) super.set(k, v);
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
    return (UserProfile) super.clone();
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
