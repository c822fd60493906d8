package com.garlenia.hemisphere.e.apiversion;

import com.google.b.a.b.d.e;
import com.google.b.a.c.ab;
import com.google.b.a.c.v;

/**
 * Builder for ApiVersion.
 *
 * @see ApiVersionClient
 *
 */
public final class ApiVersionClientBuilder extends com.google.b.a.b.d.a.b {

	/**
	 * Returns an instance of a new builder.
	 *
	 * @param transport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param httpRequestInitializer HTTP request initializer
	 */
	public ApiVersionClientBuilder(ab transport, com.google.b.a.d.d jsonFactory, v httpRequestInitializer) {
		// The root URL and service path strings both end with a slash, so keep that form when
		// changing either.
		super(transport, jsonFactory, "https://endpoints.example/_ah/api/", "apiversionendpoint/v1/", httpRequestInitializer, false);
	}

	/** Builds a new instance of {@link ApiVersionClient}. */
	@Override
	public ApiVersionClient c() {
		return new ApiVersionClient(this);
	}

	/**
	 * These overrides only narrow the return type, so chained calls keep the
	 * ApiVersionClientBuilder type.
	 */
	@Override
	public ApiVersionClientBuilder b(e httpRequestInitializer) {
		return (ApiVersionClientBuilder) super.b(httpRequestInitializer);
	}

	@Override
	public ApiVersionClientBuilder c(String applicationName) {
		return (ApiVersionClientBuilder) super.c(applicationName);
	}

	@Override
	public ApiVersionClientBuilder d(String rootUrl) {
		return (ApiVersionClientBuilder) super.d(rootUrl);
	}

}
