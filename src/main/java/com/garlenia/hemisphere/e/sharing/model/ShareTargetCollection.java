package com.garlenia.hemisphere.e.sharing.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;
import com.google.datamap.q;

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
public final class ShareTargetCollection extends b_2 {

  static {
    // reference the item class for the JSON data mapping
    q.a(ShareTarget.class);
  }

  /**
   * List of ShareTargets
   * The value may be {@code null}.
   */
  @ae
  private List<ShareTarget> items;

/**
 * Calls super.b, not b: the b(String, Object) override below calls this method.
 */
public ShareTargetCollection withField(String k, Object v) {
    return (ShareTargetCollection) super.b(k, v);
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
    return (ShareTargetCollection) super.b();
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
