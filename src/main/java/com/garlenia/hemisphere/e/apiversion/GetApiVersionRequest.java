/*
 * Describes a GET to the getApiVersion path with no body, whose reply is parsed into ApiVersion.
 * ApiVersionClient.getApiVersion builds and initializes it.
 */
package com.garlenia.hemisphere.e.apiversion;

import com.garlenia.hemisphere.e.apiversion.model.ApiVersion;

/**
 * This class implements the request for the getApiVersion method.
 */
public class GetApiVersionRequest extends ApiVersionRequest<ApiVersion> {

	protected GetApiVersionRequest(ApiVersionClient client) {
		super(client, "GET", "getApiVersion", null, ApiVersion.class);
		this.client = client;
	}

	public GetApiVersionRequest withParameter(String parameterName, Object value) {
		return (GetApiVersionRequest) super.setParameter(parameterName, value);
	}

	/**
	 * A set(name, value) call reaches here through the base class and returns through
	 * withParameter, so chained calls keep the GetApiVersionRequest type.
	 */
	@Override
	public ApiVersionRequest setParameter(String parameterName, Object value) {
		return withParameter(parameterName, value);
	}

	final ApiVersionClient client;
}
