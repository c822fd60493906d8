package com.garlenia.hemisphere.userservice;

import com.google.b.a.c.ab;
import com.google.b.a.c.v;

/**
 * Configures the userendpoint service and creates its {@link UserEndpointRequests}.
 */
public final class UserEndpointClient extends com.google.b.a.b.d.a.b {

  /**
   * Create a client.
   * @param transport
   * @param jsonFactory
   * @param httpRequestInitializer
   */
  public UserEndpointClient(ab transport, com.google.b.a.d.d jsonFactory, v httpRequestInitializer) {
    // Both the root URL and the service path end in "/", and the path has none in front; values
    // passed to setRootUrl or setServicePath should keep that shape.
    super(transport, jsonFactory, "https://endpoint-host.example/_ah/api/", "userendpoint/v1/", httpRequestInitializer, false);
  }

  /**
   * These overrides forward to the typed setters, which call super, so the pair never loops.
   */
  @Override
  public com.google.b.a.b.d.a.b b(com.google.b.a.b.d.e initializer) {
    return setRequestInitializer(initializer);
  }

  @Override
  public com.google.b.a.b.d.a.a_2 c() {
    return createRequests();
  }

  @Override
  public com.google.b.a.b.d.a.b c(String rootUrl) {
    return setRootUrl(rootUrl);
  }

  public UserEndpointClient setRequestInitializer(com.google.b.a.b.d.e initializer) {
    return (UserEndpointClient) super.b(initializer);
  }

  @Override
  public com.google.b.a.b.d.a.b d(String servicePath) {
    return setServicePath(servicePath);
  }

  /**
   * Creates the requests object bound to this client.
   *
   * @return the requests object
   */
  public UserEndpointRequests createRequests() {
    // Each call builds a new UserEndpointRequests bound to this client.
    return new UserEndpointRequests(this);
  }

  public UserEndpointClient setRootUrl(String rootUrl) {
    return (UserEndpointClient) super.c(rootUrl);
  }

  public UserEndpointClient setServicePath(String servicePath) {
    return (UserEndpointClient) super.d(servicePath);
  }
}
