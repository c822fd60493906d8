/*
 * Fixes the root URL and service path of the location endpoint and creates LocationApiClient from
 * them. The two setter overrides only narrow the return type, so chained calls keep the builder's
 * own type and can end in build().
 */
package com.garlenia.hemisphere.api.location;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Builder for the location endpoint.
 *
 * @see LocationApiClient
 */
public final class LocationApiClientBuilder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

  public LocationApiClientBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Same root URL as the other builders; both strings end with a slash.
    super(
        transport,
        jsonFactory,
        "https://endpoints.example/_ah/api/",
        "locationendpoint/v1/",
        httpRequestInitializer,
        false);
  }

  /** Builds a new instance of {@link LocationApiClient}. */
  @Override
  public LocationApiClient build() {
    return new LocationApiClient(this);
  }

  @Override
  public LocationApiClientBuilder setGoogleClientRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer httpRequestInitializer) {
    return (LocationApiClientBuilder) super.setGoogleClientRequestInitializer(httpRequestInitializer);
  }

  @Override
  public LocationApiClientBuilder setRootUrl(String rootUrl) {
    // Lets a caller point the client at a root URL other than the fixed one; the service path
    // stays as set in the constructor.
    return (LocationApiClientBuilder) super.setRootUrl(rootUrl);
  }

}
