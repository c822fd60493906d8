/*
 * Describes a POST to setShareLevelForUser with no JSON body. It sends the address and new level
 * as the email_address and share_level query parameters and parses the reply into ShareTarget.
 */
package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.e.sharing.model.ShareTarget;

/**
 * This class implements the request for the setShareLevelForUser method.
 */
public class SetShareLevelForUserRequest extends SharingRequest<ShareTarget> {

  protected SetShareLevelForUserRequest(SharingClient client, String emailAddress, String shareLevel) {
    super(client, "POST", "setShareLevelForUser", null, ShareTarget.class);
    this.client = client;
    // Both arguments go through checkNotNull in order, address first, each with its own required-parameter
    // message.
    this.emailAddress = Preconditions.checkNotNull(emailAddress, "Required parameter emailAddress must be specified.");
    // If both arguments are null, the exception names emailAddress, because that check throws
    // first.
    this.shareLevel = Preconditions.checkNotNull(shareLevel, "Required parameter shareLevel must be specified.");
  }

  public SetShareLevelForUserRequest withParameter(String parameterName, Object value) {
    return (SetShareLevelForUserRequest) super.setParameter(parameterName, value);
  }

  /**
   * Chained setter calls return through withParameter, keeping the SetShareLevelForUserRequest
   * type.
   */
  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  /**
   * The key is the same as in DeleteShareTargetRequest, but this request's path has no template
   * variable, so the value goes into the query string.
   */
  @Key("email_address")
  private String emailAddress;

  @Key("share_level")
  private String shareLevel;

  final SharingClient client;

}
