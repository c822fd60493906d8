/*
 * Describes a GET to get_shared_with_me with no body, whose reply is parsed into LocationList. Its
 * optional cursor and limit go in the query string.
 */
package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;
import com.garlenia.hemisphere.e.sharing.model.LocationList;

/**
 * This class implements the request for the get_shared_with_me method.
 */
public class GetSharedWithMeRequest extends SharingRequest<LocationList> {

  protected GetSharedWithMeRequest(SharingClient client) {
    super(client, "GET", "get_shared_with_me", null, LocationList.class);
    this.client = client;
  }

  public GetSharedWithMeRequest withParameter(String parameterName, Object value) {
    return (GetSharedWithMeRequest) super.setParameter(parameterName, value);
  }

  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  /**
   * These fields have no setters. Fill them by name, e.g. withParameter("limit", 20) or
   * withParameter("cursor", value), which goes through the base set into these keyed fields.
   */
  @Key
  private String cursor;

  @Key
  private Integer limit;

  final SharingClient client;

}
