package com.garlenia.hemisphere.userservice;

import com.garlenia.hemisphere.userservice.model.UserProfile;

/**
 * Request for the "login" method, answered with the user's profile.
 * <p>
 * Created through {@link UserEndpointRequests#newLogin()}.
 * </p>
 */
public class LoginRequest extends com.garlenia.hemisphere.userservice.UserEndpointRequest<UserProfile> {

  private static final String REST_PATH = "login";

  final UserEndpointRequests factory;

  /**
   * Create a request for the "login" method.
   *
   * @param factory UserEndpointRequests used to initialize this request.
   */
  protected LoginRequest(UserEndpointRequests factory) {
    // Uses GET with null content; the reply is read as UserProfile.
    super(factory, "GET", REST_PATH, null, UserProfile.class);
    this.factory = factory;
  }

  /**
   * Calls super.setParameter, not setParameter, because the override below forwards here and would
   * recurse.
   */
  public LoginRequest withParameter(String parameterName, Object value) {
    return (LoginRequest) super.setParameter(parameterName, value);
  }

  @Override
  public UserEndpointRequest<UserProfile> setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

}
