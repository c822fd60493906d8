/*
 * Describes a POST to pingForUpdate with no JSON body. The address to ping goes out as the
 * email_address_to_ping query parameter, and the reply is parsed into ShareTarget.
 */
package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.e.sharing.model.ShareTarget;

/**
 * This class implements the request for the pingForUpdate method.
 */
public class PingForUpdateRequest extends SharingRequest<ShareTarget> {

  protected PingForUpdateRequest(SharingClient client, String emailAddressToPing) {
    super(client, "POST", "pingForUpdate", null, ShareTarget.class);
    this.client = client;
    // The address goes through checkNotNull with a required-parameter message before being stored.
    this.emailAddressToPing = Preconditions.checkNotNull(emailAddressToPing, "Required parameter emailAddressToPing must be specified.");
  }

  /**
   * Stores the value through the base setter and returns this same request, cast to its own type.
   */
  public PingForUpdateRequest withParameter(String parameterName, Object value) {
    return (PingForUpdateRequest) super.setParameter(parameterName, value);
  }

  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  /**
   * The key differs from the field name, so a caller replacing the value through withParameter
   * must use email_address_to_ping.
   */
  @Key("email_address_to_ping")
  private String emailAddressToPing;

  final SharingClient client;

}
