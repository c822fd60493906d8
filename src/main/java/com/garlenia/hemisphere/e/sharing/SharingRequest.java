/*
 * Base of the Sharing client's requests. It declares the standard query parameters as @Key fields
 * and narrows the return types of inherited setters to SharingRequest. Every generic parameter set
 * passes through setParameter, so an override there sees all of them.
 */
package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;

/**
 * Base class for all Sharing requests.
 *
 * @param <T> type of response data
 */
public abstract class SharingRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Sharing client
   * @param method HTTP Method
   * @param uriTemplate URI template for the request path
   * @param content POJO that can be serialized into JSON content or {@code null} for none
   * @param responseClass response class to parse into
   */
  public SharingRequest(SharingClient client, String method, String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  /**
   * When set, these fields go out as query parameters of the same name; oauthToken is sent as
   * oauth_token.
   */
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
   * Routes to setParameter, so the subclasses' overrides see every parameter set.
   */
  @Override
  public SharingRequest<T> set(String name, Object value) {
    return setParameter(name, value);
  }

  @Override
  public SharingRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // The cast is needed because super returns the library's request type; the object returned is
    // still this request.
    return (SharingRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public SharingClient getAbstractGoogleClient() {
    return (SharingClient) super.getAbstractGoogleClient();
  }

  /**
   * Calls super.set, not set, since set forwards here.
   */
  public SharingRequest<T> setParameter(String name, Object value) {
    // Returns this request, so calls can be chained.
    return (SharingRequest<T>) super.set(name, value);
  }

}
