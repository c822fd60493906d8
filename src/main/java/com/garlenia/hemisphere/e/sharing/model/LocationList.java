package com.garlenia.hemisphere.e.sharing.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;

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
public final class LocationList extends b_2 {

  /**
   * The value may be {@code null}.
   */
  @ae
  private String nextPageToken;

/**
 * Calls super.b rather than b, since the b(String, Object) override routes back here and calling b
 * would loop forever.
 */
public LocationList withField(String k, Object v) {
    return (LocationList) super.b(k, v);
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
  @ae
  private List<Location> items;

  public LocationList copy() {
    return (LocationList) super.b();
  }

  @Override
  public b_2 b() {
    return copy();
  }

  @Override
  public b_2 b(String k, Object v) {
    return withField(k, v);
  }
  
}
