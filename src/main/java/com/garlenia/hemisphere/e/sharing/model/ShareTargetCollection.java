package com.garlenia.hemisphere.e.sharing.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

import java.util.List;

/**
 * Model definition for ShareTargetCollection. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class ShareTargetCollection extends GenericJson {

  static {
    // reference the item class for the JSON data mapping
    Data.nullOf(ShareTarget.class);
  }

  /**
   * List of ShareTargets
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private List<ShareTarget> items;

/**
 * Calls super.set, not set: the set(String, Object) override below calls this method.
 */
public ShareTargetCollection withField(String k, Object v) {
    return (ShareTargetCollection) super.set(k, v);
  }

  /**
   * @return the items
   */
  public List<ShareTarget> getItems() {
    // Holds the same item type as ShareTargetList, but this class has no nextPageToken; the result
    // may be null.
    return items;
  }

  public ShareTargetCollection copy() {
    return (ShareTargetCollection) super.clone();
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
