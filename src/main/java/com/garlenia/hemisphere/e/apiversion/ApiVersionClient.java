package com.garlenia.hemisphere.e.apiversion;

import com.google.datamap.ao;

/**
 * Service definition for ApiVersion (v1).
 *
 * <p>
 * This service uses {@link ApiVersionClientBuilder} for building the {@link ApiVersionClient}.
 * </p>
 *
 */
public class ApiVersionClient extends com.google.b.a.b.d.a.a_2 {

	static {
		// Runs once when the class loads, before any client exists; the condition and the version
		// quoted in the message must change together.
		ao.b(com.google.b.a.b.a_2.a.intValue() == 1 && com.google.b.a.b.a_2.b.intValue() >= 15,
				"You are currently running with version %s of google-api-client. " + "You need at least version 1.15 of google-api-client to run version "
				+ "1.15.0-rc of the  library.", com.google.b.a.b.a_2.d);
	}

	/**
	 * Create a request for the method "getApiVersion".
	 *
	 * @return the request
	 */
	public GetApiVersionRequest getApiVersion() {
		// Each call builds a new request bound to this client and passes it to a() before
		// returning it.
		GetApiVersionRequest request = new GetApiVersionRequest(this);
		a(request);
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
	protected void a(com.google.b.a.b.d.c<?> httpClientRequest) {
		super.a(httpClientRequest);
	}

}
