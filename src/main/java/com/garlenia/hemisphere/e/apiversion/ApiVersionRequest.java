package com.garlenia.hemisphere.e.apiversion;

import com.google.datamap.ae;

/**
 * Base class for all ApiVersion requests.
 *
 * @param <T> type of response data
 */
public abstract class ApiVersionRequest<T> extends com.google.b.a.b.d.a.c<T> {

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

	@ae
	private String alt;

	@ae
	private String fields;

	@ae
	private String key;

	@ae(a = "oauth_token")
	private String oauthToken;

	@ae
	private Boolean prettyPrint;

	@ae
	private String quotaUser;

	@ae
	private String userIp;

	/**
	 * Routes to setParameter, which calls super.b, so a subclass override of setParameter is still
	 * reached from here.
	 */
	@Override
	public com.google.b.a.b.d.a.c b(String name, Object value) {
		return setParameter(name, value);
	}

	@Override
	public com.google.b.a.b.d.a.c b(boolean prettyPrint) {
		return withPrettyPrint(prettyPrint);
	}

	public ApiVersionRequest<T> withPrettyPrint(boolean prettyPrint) {
		return (ApiVersionRequest<T>) super.b(prettyPrint);
	}

	/**
	 * Neither f() nor getApiVersionClient() recurses, since the latter calls super.f(); the cast
	 * relies on the constructor accepting only an ApiVersionClient.
	 */
	@Override
	public com.google.b.a.b.d.a.a_2 f() {
		return getApiVersionClient();
	}

	public ApiVersionRequest<T> setParameter(String name, Object value) {
		return (ApiVersionRequest<T>) super.b(name, value);
	}

	public final ApiVersionClient getApiVersionClient() {
		return (ApiVersionClient) super.f();
	}

}
