/*
 * Describes a POST to insertShareTargets with no JSON body. The address list and share level
 * travel as keyed query parameters, and the reply is parsed into ShareTargetCollection.
 */
package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.e.sharing.model.ShareTargetCollection;

import java.util.List;

/**
 * This class implements the request for the insertShareTargets method.
 */
public class InsertShareTargetsRequest extends SharingRequest<ShareTargetCollection> {

  /**
   * SharingClient.insertShareTargets creates this request and then passes it to initialize.
   */
  protected InsertShareTargetsRequest(SharingClient client, List emailAddresses, String shareLevel) {
    super(client, "POST", "insertShareTargets", null, ShareTargetCollection.class);
    this.client = client;
    // Both arguments are required and checked in order, list then level, and a null one throws
    // NullPointerException with a message naming it. An empty list passes the check.
    this.emailAddresses = Preconditions.checkNotNull(emailAddresses, "Required parameter emailAddresses must be specified.");
    this.shareLevel = Preconditions.checkNotNull(shareLevel, "Required parameter shareLevel must be specified.");
  }

  public InsertShareTargetsRequest withParameter(String parameterName, Object value) {
    return (InsertShareTargetsRequest) super.setParameter(parameterName, value);
  }

  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  @Key("email_addresses")
  private List<String> emailAddresses;

  /**
   * Sent as share_level. The code only checks that the value is not null and does not check what
   * it contains.
   */
  @Key("share_level")
  private String shareLevel;

  final SharingClient client;

}
