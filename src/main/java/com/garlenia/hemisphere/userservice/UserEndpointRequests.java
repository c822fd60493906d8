package com.garlenia.hemisphere.userservice;

import com.google.api.client.util.Preconditions;

/**
 * Entry point for the "user" methods of the userendpoint service.
 * <p>
 * Instances are created through {@link UserEndpointClient#createRequests()}.
 * </p>
 *
 * @see UserEndpointClient#createRequests()
 */
public class UserEndpointRequests extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // Ensure the generated API is compatible with the version of google-api-client being used.
    Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.15.0-rc of the  library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * Create a request for the "login" method.
   *
   * @return the request
   */
  public LoginRequest newLogin() throws java.io.IOException {
    // Every new request passes through initialize before it is returned; new request kinds should keep
    // that step.
    LoginRequest result = new LoginRequest(this);
    initialize(result);
    return result;
  }

  /**
   * Create a request for the "sendInvitation" method.
   *
   * @param body
   * @param emailAddress
   * @param fromName
   * @param subject
   * @return the request
   */
  public SendInvitationRequest newSendInvitation(String body, String emailAddress, String fromName, String subject) throws java.io.IOException {
    SendInvitationRequest result = new SendInvitationRequest(this, body, emailAddress, fromName, subject);
    initialize(result);
    return result;
  }

  /**
   * Initialize UserEndpointRequests with the given client.
   */
  UserEndpointRequests(UserEndpointClient client) {
    // Package-private, so only code in this package, such as UserEndpointClient.createRequests,
    // creates one. The static check accepts client 1.x with minor 15 or more: 1.15 and 1.20 pass,
    // while 1.14 and 2.0 do not.
    super(client);
  }

  /**
   * Initializes a newly created request.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> request) throws java.io.IOException {
    // Only delegates, but it is the single place where setup shared by every request would go.
    super.initialize(request);
  }
}
