package com.garlenia.hemisphere.userservice;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

/**
 * Request for the "sendInvitation" method, which sends an invitation e-mail.
 * <p>
 * Created through {@link UserEndpointRequests#newSendInvitation(String, String, String, String)}.
 * </p>
 */
public class SendInvitationRequest extends UserEndpointRequest<Void> {

  private static final String REST_PATH = "sendInvitation";

  final UserEndpointRequests factory;

  /**
   * Create a request for the "sendInvitation" method.
   *
   * @param factory  UserEndpointRequests used to initialize this request.
   * @param body
   * @param emailAddress
   * @param fromName
   * @param subject
   */
  protected SendInvitationRequest(UserEndpointRequests factory, String body, String emailAddress, String fromName, String subject) {
    // Content is null even though a body argument exists: body is kept in a field like the other
    // three, not passed as content. Void means no reply object is mapped.
    super(factory, "POST", REST_PATH, null, Void.class);
    this.factory = factory;
    // The fields are set only after super(...) runs, as Java requires; each value passes through
    // checkNotNull with a message naming its parameter.
    this.body = Preconditions.checkNotNull(body, "Required parameter body must be specified.");
    this.emailAddress = Preconditions.checkNotNull(emailAddress, "Required parameter emailAddress must be specified.");
    this.fromName = Preconditions.checkNotNull(fromName, "Required parameter fromName must be specified.");
    this.subject = Preconditions.checkNotNull(subject, "Required parameter subject must be specified.");
  }

  public SendInvitationRequest withParameter(String parameterName, Object value) {
    return (SendInvitationRequest) super.setParameter(parameterName, value);
  }

  @Override
  public UserEndpointRequest<Void> setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  @Key
  private String body;

  @Key("email_address")
  private String emailAddress;

  @Key("from_name")
  private String fromName;

  @Key
  private String subject;

}
