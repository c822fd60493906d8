/*
 * Describes a GET to isSharingEnabled with no body and no parameters, whose reply is parsed into
 * ShareTarget. SharingClient.isSharingEnabled creates and initializes it.
 */
package com.garlenia.hemisphere.e.sharing;

import com.garlenia.hemisphere.e.sharing.model.ShareTarget;

/**
 * This class implements the request for the isSharingEnabled method.
 */
public class IsSharingEnabledRequest extends SharingRequest<ShareTarget> {

  protected IsSharingEnabledRequest(SharingClient client) {
    super(client, "GET", "isSharingEnabled", null, ShareTarget.class);
    this.client = client;
  }

  public IsSharingEnabledRequest withParameter(String parameterName, Object value) {
    return (IsSharingEnabledRequest) super.setParameter(parameterName, value);
  }

  /**
   * Routes the inherited setter through withParameter so chained calls keep the
   * IsSharingEnabledRequest type.
   */
  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  final SharingClient client;

}
