package com.garlenia.hemisphere.e.sharing.model;

import com.google.api.client.json.GenericJson;

import java.util.List;

/**
 * Model definition for LocationList. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class LocationList extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String nextPageToken;

/**
 * Calls super.set rather than set, since the set(String, Object) override routes back here and calling set
 * would loop forever.
 */
public LocationList withField(String k, Object v) {
    return (LocationList) super.set(k, v);
  }

  /**
   * @return the items
   */
  public List<Location> getItems() {
    // items is declared below this getter, which Java allows; the result may be null.
    return items;
  }

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private List<Location> items;

  public LocationList copy() {
    return (LocationList) super.clone();
  }

  @Override
  public GenericJson clone() {
    return copy();
  }

  @Override
  public GenericJson set(String k, Object v) {
    return withField(k, v);
  }
  
}
