package com.garlenia.hemisphere.userservice;

import com.google.api.client.util.Key;

/**
 * UserEndpointRequest is the base class for all UserEndpoint API requests.
 *
 * @param <T> type of the response class
 * @see com.garlenia.hemisphere.userservice.UserEndpointRequests#newLogin()
 * @see com.garlenia.hemisphere.userservice.UserEndpointRequests#newSendInvitation(String, String, String, String)
 */
public abstract class UserEndpointRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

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
    // super.getAbstractGoogleClient().
    super(client, method, uriTemplate, content, responseClass);
  }

  @Override
  public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient getAbstractGoogleClient() {
    return getRequests();
  }

  public final UserEndpointRequests getRequests() {
    return (UserEndpointRequests) super.getAbstractGoogleClient();
  }

  /**
   * These bridge overrides forward to the typed setters, which call super, so none of them loops
   * back.
   */
  public UserEndpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (UserEndpointRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest set(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  public UserEndpointRequest<T> setParameter(String parameterName, Object value) {
    return (UserEndpointRequest<T>) super.set(parameterName, value);
  }

  @Key
  private String alt;

  @Key
  private String fields;

  @Key
  private String key;

  /**
   * Only oauthToken carries a quoted name, "oauth_token", in its annotation; the other fields give
   * none.
   */
  @Key("oauth_token")
  private String oauthToken;

  @Key
  private Boolean prettyPrint;

  @Key
  private String quotaUser;

  @Key
  private String userIp;
}
