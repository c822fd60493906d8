package com.garlenia.hemisphere.e.apiversion;

import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Builder for ApiVersion.
 *
 * @see ApiVersionClient
 *
 */
public final class ApiVersionClientBuilder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

	/**
	 * Returns an instance of a new builder.
	 *
	 * @param transport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param httpRequestInitializer HTTP request initializer
	 */
	public ApiVersionClientBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
		// The root URL and service path strings both end with a slash, so keep that form when
		// changing either.
		super(transport, jsonFactory, "https://endpoints.example/_ah/api/", "apiversionendpoint/v1/", httpRequestInitializer, false);
	}

	/** Builds a new instance of {@link ApiVersionClient}. */
	@Override
	public ApiVersionClient build() {
		return new ApiVersionClient(this);
	}

	/**
	 * These overrides only narrow the return type, so chained calls keep the
	 * ApiVersionClientBuilder type.
	 */
	@Override
	public ApiVersionClientBuilder setGoogleClientRequestInitializer(GoogleClientRequestInitializer httpRequestInitializer) {
		return (ApiVersionClientBuilder) super.setGoogleClientRequestInitializer(httpRequestInitializer);
	}

	@Override
	public ApiVersionClientBuilder setApplicationName(String applicationName) {
		return (ApiVersionClientBuilder) super.setApplicationName(applicationName);
	}

	@Override
	public ApiVersionClientBuilder setRootUrl(String rootUrl) {
		return (ApiVersionClientBuilder) super.setRootUrl(rootUrl);
	}

}
