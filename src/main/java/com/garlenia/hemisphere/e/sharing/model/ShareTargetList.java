package com.garlenia.hemisphere.e.sharing.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

import java.util.List;

/**
 * Model definition for ShareTargetList. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class ShareTargetList extends GenericJson {

  static {
    // reference the item class for the JSON data mapping
    Data.nullOf(ShareTarget.class);
  }

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String nextPageToken;

  /**
   * List of ShareTargets
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private List<ShareTarget> items;

/**
 * Calls super.set, not set, because the set(String, Object) override below forwards here and calling set
 * would recurse without end.
 */
public ShareTargetList withField(String k, Object v) {
    return (ShareTargetList) super.set(k, v);
  }

  /**
   * @return the items
   */
  public List<ShareTarget> getItems() {
    // Null when items was never set, so callers need a null check before iterating.
    return items;
  }

  public ShareTargetList copy() {
    return (ShareTargetList) super.clone();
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
