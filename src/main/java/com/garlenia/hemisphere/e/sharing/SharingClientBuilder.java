package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Builder for Sharing.
 *
 * @see SharingClient
 *
 */
public final class SharingClientBuilder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

  /**
   * Returns an instance of a new builder.
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer
   */
  public SharingClientBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Same root URL as ApiVersionClientBuilder; only the service path differs. Both strings end
    // with a slash, so keep that form.
    super(
        transport,
        jsonFactory,
        "https://endpoints.example/_ah/api/",
        "sharetargetendpoint/v1/",
        httpRequestInitializer,
        false);
  }

  /** Builds a new instance of {@link SharingClient}. */
  @Override
  public SharingClient build() {
    return new SharingClient(this);
  }

  /**
   * These overrides only narrow the return type, so chained calls stay typed as
   * SharingClientBuilder.
   */
  @Override
  public SharingClientBuilder setGoogleClientRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer httpRequestInitializer) {
    return (SharingClientBuilder) super.setGoogleClientRequestInitializer(httpRequestInitializer);
  }

  @Override
  public SharingClientBuilder setApplicationName(String applicationName) {
    return (SharingClientBuilder) super.setApplicationName(applicationName);
  }

  @Override
  public SharingClientBuilder setRootUrl(String rootUrl) {
    return (SharingClientBuilder) super.setRootUrl(rootUrl);
  }

}
