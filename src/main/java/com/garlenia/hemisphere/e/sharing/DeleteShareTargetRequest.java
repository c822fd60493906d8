package com.garlenia.hemisphere.e.sharing;

import com.google.datamap.ae;
import com.google.datamap.ao;
import com.garlenia.hemisphere.e.sharing.model.ShareTarget;

/**
 * This class implements the request that deletes a share target.
 */
public class DeleteShareTargetRequest extends SharingRequest<ShareTarget> {

  protected DeleteShareTargetRequest(SharingClient client, String emailAddress) {
    // The {email_address} placeholder in the path matches the field annotated email_address below;
    // keep the two names equal.
    super(client, "DELETE", "sharetarget/{email_address}", null, ShareTarget.class);
    this.client = client;
    this.emailAddress = ao.a(emailAddress, "Required parameter emailAddress must be specified.");
  }

  public DeleteShareTargetRequest withParameter(String parameterName, Object value) {
    return (DeleteShareTargetRequest) super.setParameter(parameterName, value);
  }

  /**
   * Does not loop, because withParameter calls the base setter directly.
   */
  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  @ae(a = "email_address")
  private String emailAddress;

  final SharingClient client;

}
