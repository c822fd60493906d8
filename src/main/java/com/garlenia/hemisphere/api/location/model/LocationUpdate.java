/*
 * JSON body and reply of the location update call. The caller writes the first four fields through
 * the chained setters, and the last three are only read back from the reply. @Key marks each field
 * for GenericJson under its own name, and a field left null is left out of the JSON that is sent.
 */
package com.garlenia.hemisphere.api.location.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for LocationUpdate: sent with my account, geohash, time and accuracy, and
 * answered with the stored user, device and update time.
 */
public final class LocationUpdate extends GenericJson {

  @Key
  private String accountName;

  @Key
  private String location;

  @Key
  private DateTime timestamp;

  /**
   * Float, not float, so an unset accuracy stays null and is omitted instead of being sent as 0.
   */
  @Key
  private Float accuracy;

  @Key
  private String userId;

  @Key
  private String deviceName;

  @Key
  private DateTime updatedAt;

  /**
   * Each setter returns this, so a whole update can be built in one chained expression.
   */
  public LocationUpdate setAccountName(String accountName) {
    this.accountName = accountName;
    return this;
  }

  public LocationUpdate setLocation(String location) {
    this.location = location;
    return this;
  }

  public LocationUpdate setTimestamp(DateTime timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public LocationUpdate setAccuracy(Float accuracy) {
    this.accuracy = accuracy;
    return this;
  }

  public Float getAccuracy() {
    return accuracy;
  }

  public String getUserId() {
    return userId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public DateTime getUpdatedAt() {
    return updatedAt;
  }

}
