package com.garlenia.hemisphere.e.sharing;

import com.google.b.a.c.ab;
import com.google.b.a.c.v;

/**
 * Builder for Sharing.
 *
 * @see SharingClient
 *
 */
public final class SharingClientBuilder extends com.google.b.a.b.d.a.b {

  /**
   * Returns an instance of a new builder.
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer
   */
  public SharingClientBuilder(ab transport, com.google.b.a.d.d jsonFactory,
      v httpRequestInitializer) {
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
  public SharingClient c() {
    return new SharingClient(this);
  }

  /**
   * These overrides only narrow the return type, so chained calls stay typed as
   * SharingClientBuilder.
   */
  @Override
  public SharingClientBuilder b(com.google.b.a.b.d.e httpRequestInitializer) {
    return (SharingClientBuilder) super.b(httpRequestInitializer);
  }

  @Override
  public SharingClientBuilder c(String applicationName) {
    return (SharingClientBuilder) super.c(applicationName);
  }

  @Override
  public SharingClientBuilder d(String rootUrl) {
    return (SharingClientBuilder) super.d(rootUrl);
  }

}
