package com.garlenia.hemisphere.e.apiversion;

import com.google.api.client.util.Key;

/**
 * Base class for all ApiVersion requests.
 *
 * @param <T> type of response data
 */
public abstract class ApiVersionRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

	/**
	 * @param client ApiVersion client
	 * @param method HTTP Method
	 * @param uriTemplate URI template for the request path
	 * @param jsonContent POJO that can be serialized into JSON content or {@code null} for none
	 * @param responseClass response class to parse into
	 */
	public ApiVersionRequest(ApiVersionClient client, String method, String uriTemplate, Object jsonContent, Class<T> responseClass) {
		super(client, method, uriTemplate, jsonContent, responseClass);
	}

	@Key
	private String alt;

	@Key
	private String fields;

	@Key
	private String key;

	@Key("oauth_token")
	private String oauthToken;

	@Key
	private Boolean prettyPrint;

	@Key
	private String quotaUser;

	@Key
	private String userIp;

	/**
	 * Routes to setParameter, which calls super.set, so a subclass override of setParameter is still
	 * reached from here.
	 */
	@Override
	public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest set(String name, Object value) {
		return setParameter(name, value);
	}

	@Override
	public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest setDisableGZipContent(boolean disableGZipContent) {
		return withDisableGZipContent(disableGZipContent);
	}

	public ApiVersionRequest<T> withDisableGZipContent(boolean disableGZipContent) {
		return (ApiVersionRequest<T>) super.setDisableGZipContent(disableGZipContent);
	}

	/**
	 * Neither getAbstractGoogleClient() nor getApiVersionClient() recurses, since the latter calls super.getAbstractGoogleClient(); the cast
	 * relies on the constructor accepting only an ApiVersionClient.
	 */
	@Override
	public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient getAbstractGoogleClient() {
		return getApiVersionClient();
	}

	public ApiVersionRequest<T> setParameter(String name, Object value) {
		return (ApiVersionRequest<T>) super.set(name, value);
	}

	public final ApiVersionClient getApiVersionClient() {
		return (ApiVersionClient) super.getAbstractGoogleClient();
	}

}
