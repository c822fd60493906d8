/*
 * Describes a GET to get_shared_by_me with no body and no parameters of its own, whose reply is
 * parsed into ShareTargetList. SharingClient.getSharedByMe creates and initializes it.
 */
package com.garlenia.hemisphere.e.sharing;

import com.garlenia.hemisphere.e.sharing.model.ShareTargetList;

/**
 * This class implements the request for the get_shared_by_me method.
 */
public class GetSharedByMeRequest extends SharingRequest<ShareTargetList> {

  protected GetSharedByMeRequest(SharingClient client) {
    super(client, "GET", "get_shared_by_me", null, ShareTargetList.class);
    this.client = client;
  }

  public GetSharedByMeRequest withParameter(String parameterName, Object value) {
    return (GetSharedByMeRequest) super.setParameter(parameterName, value);
  }

  /**
   * Routes inherited setter calls through withParameter so chained calls keep the concrete request
   * type.
   */
  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  final SharingClient client;

}
