/*
 * JSON model of a registered device with chained setters; only the registration id can be read
 * back.
 */
package com.garlenia.hemisphere.deviceinfo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for DeviceInfo: a device registered for push messages.
 */
public final class DeviceInfo extends GenericJson {

  @Key
  private String regId;

  @Key
  @JsonString
  private Long timestamp;

  @Key
  private String deviceName;

  public String getRegId() {
    return regId;
  }

  public DeviceInfo setRegId(String regId) {
    this.regId = regId;
    return this;
  }

  public DeviceInfo setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public DeviceInfo setDeviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

}
