package com.garlenia.hemisphere.userservice;

import com.google.datamap.ao;

/**
 * Entry point for the "user" methods of the userendpoint service.
 * <p>
 * Instances are created through {@link UserEndpointClient#createRequests()}.
 * </p>
 *
 * @see UserEndpointClient#createRequests()
 */
public class UserEndpointRequests extends com.google.b.a.b.d.a.a_2 {

  static {
    // Ensure the generated API is compatible with the version of google-api-client being used.
    ao.b(
        com.google.b.a.b.a_2.a.intValue() == 1 && com.google.b.a.b.a_2.b.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.15.0-rc of the  library.", com.google.b.a.b.a_2.d);
  }

  /**
   * Create a request for the "login" method.
   *
   * @return the request
   */
  public LoginRequest newLogin() {
    // Every new request passes through a(...) before it is returned; new request kinds should keep
    // that step.
    LoginRequest result = new LoginRequest(this);
    a(result);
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
  public SendInvitationRequest newSendInvitation(String body, String emailAddress, String fromName, String subject) {
    SendInvitationRequest result = new SendInvitationRequest(this, body, emailAddress, fromName, subject);
    a(result);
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
  protected void a(com.google.b.a.b.d.c<?> request) {
    // Only delegates, but it is the single place where setup shared by every request would go.
    super.a(request);
  }
}
