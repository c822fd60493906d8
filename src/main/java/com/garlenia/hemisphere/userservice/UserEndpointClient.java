/*
 * Builds the userendpoint client: the constructor sets the transport, JSON factory, default root
 * URL and service path, the setters change them while returning this class for chaining, and build
 * passes this builder to a new UserEndpointRequests, the object callers make requests from.
 */
package com.garlenia.hemisphere.userservice;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Configures the userendpoint service and creates its {@link UserEndpointRequests}.
 */
public final class UserEndpointClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

  /**
   * Create a client.
   * @param transport
   * @param jsonFactory
   * @param httpRequestInitializer
   */
  public UserEndpointClient(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
    super(transport, jsonFactory, "https://endpoint-host.example/_ah/api/", "userendpoint/v1/", httpRequestInitializer, false);
  }

  @Override
  public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setGoogleClientRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer initializer) {
    // Forwards to the typed setter, which calls super, so this override never loops back into
    // itself.
    return setRequestInitializer(initializer);
  }

  @Override
  public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient build() {
    // Each call gives a new requests object made from this builder's current settings.
    return createRequests();
  }

  public UserEndpointClient setRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer initializer) {
    return (UserEndpointClient) super.setGoogleClientRequestInitializer(initializer);
  }

  /**
   * Creates the requests object bound to this client.
   *
   * @return the requests object
   */
  public UserEndpointRequests createRequests() {
    return new UserEndpointRequests(this);
  }

  public UserEndpointClient setRootUrl(String rootUrl) {
    // Only narrows the return type so chained calls keep the UserEndpointClient type.
    return (UserEndpointClient) super.setRootUrl(rootUrl);
  }

  public UserEndpointClient setServicePath(String servicePath) {
    return (UserEndpointClient) super.setServicePath(servicePath);
  }
}
