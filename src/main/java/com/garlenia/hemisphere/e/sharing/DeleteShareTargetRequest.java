/*
 * Describes a DELETE with no body whose path comes from the template sharetarget/{email_address},
 * with the reply parsed into ShareTarget. SharingClient.deleteShareTarget creates and initializes
 * it.
 */
package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.e.sharing.model.ShareTarget;

/**
 * This class implements the request that deletes a share target.
 */
public class DeleteShareTargetRequest extends SharingRequest<ShareTarget> {

  protected DeleteShareTargetRequest(SharingClient client, String emailAddress) {
    super(client, "DELETE", "sharetarget/{email_address}", null, ShareTarget.class);
    this.client = client;
    // A null address throws NullPointerException here, before the request can be built or sent.
    this.emailAddress = Preconditions.checkNotNull(emailAddress, "Required parameter emailAddress must be specified.");
  }

  public DeleteShareTargetRequest withParameter(String parameterName, Object value) {
    return (DeleteShareTargetRequest) super.setParameter(parameterName, value);
  }

  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  /**
   * The key matches the template variable, so the address fills the path segment rather than the
   * query string.
   */
  @Key("email_address")
  private String emailAddress;

  final SharingClient client;

}
