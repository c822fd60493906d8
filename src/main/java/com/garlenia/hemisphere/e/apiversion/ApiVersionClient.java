package com.garlenia.hemisphere.e.apiversion;

import com.google.api.client.util.Preconditions;

/**
 * Service definition for ApiVersion (v1).
 *
 * <p>
 * This service uses {@link ApiVersionClientBuilder} for building the {@link ApiVersionClient}.
 * </p>
 *
 */
public class ApiVersionClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

	static {
		// Runs once when the class loads, before any client exists; the condition and the version
		// quoted in the message must change together.
		Preconditions.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
				"You are currently running with version %s of google-api-client. " + "You need at least version 1.15 of google-api-client to run version "
				+ "1.15.0-rc of the  library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
	}

	/**
	 * Create a request for the method "getApiVersion".
	 *
	 * @return the request
	 */
	public GetApiVersionRequest getApiVersion() throws java.io.IOException {
		// Each call builds a new request bound to this client and passes it to initialize before
		// returning it.
		GetApiVersionRequest request = new GetApiVersionRequest(this);
		initialize(request);
		return request;
	}

	/**
	 * Initialize a client with the given builder.
	 * @param builder Google API client builder
	 */
	ApiVersionClient(ApiVersionClientBuilder builder) {
		super(builder);
	}

	@Override
	protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
		super.initialize(httpClientRequest);
	}

}
