package com.garlenia.hemisphere.userservice;

import com.google.datamap.ae;

/**
 * UserEndpointRequest is the base class for all UserEndpoint API requests.
 *
 * @param <T> type of the response class
 * @see com.garlenia.hemisphere.userservice.UserEndpointRequests#newLogin()
 * @see com.garlenia.hemisphere.userservice.UserEndpointRequests#newSendInvitation(String, String, String, String)
 */
public abstract class UserEndpointRequest<T> extends com.google.b.a.b.d.a.c<T> {

  /**
   * @param client requests object the request belongs to.
   * @param method HTTP Method.
   * @param uriTemplate path of the method.
   * @param content request content or {@code null} for none.
   * @param responseClass type of the response.
   */
  public UserEndpointRequest(
      UserEndpointRequests client,
      String method,
      String uriTemplate,
      Object content,
      Class<T> responseClass
      ) {
    // client must be a UserEndpointRequests, and getRequests relies on that to cast the result of
    // super.f().
    super(client, method, uriTemplate, content, responseClass);
  }

  @Override
  public com.google.b.a.b.d.a.a_2 f() {
    return getRequests();
  }

  public final UserEndpointRequests getRequests() {
    return (UserEndpointRequests) super.f();
  }

  /**
   * These bridge overrides forward to the typed setters, which call super.b, so none of them loops
   * back.
   */
  @Override
  public com.google.b.a.b.d.a.c b(boolean disableGZipContent) {
    return setDisableGZipContent(disableGZipContent);
  }

  public UserEndpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (UserEndpointRequest<T>) super.b(disableGZipContent);
  }

  @Override
  public com.google.b.a.b.d.a.c b(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  public UserEndpointRequest<T> setParameter(String parameterName, Object value) {
    return (UserEndpointRequest<T>) super.b(parameterName, value);
  }

  @ae
  private String alt;

  @ae
  private String fields;

  @ae
  private String key;

  /**
   * Only oauthToken carries a quoted name, "oauth_token", in its annotation; the other fields give
   * none.
   */
  @ae(a = "oauth_token")
  private String oauthToken;

  @ae
  private Boolean prettyPrint;

  @ae
  private String quotaUser;

  @ae
  private String userIp;
}
