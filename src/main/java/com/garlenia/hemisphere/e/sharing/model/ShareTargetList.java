package com.garlenia.hemisphere.e.sharing.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;
import com.google.datamap.q;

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
public final class ShareTargetList extends b_2 {

  static {
    // reference the item class for the JSON data mapping
    q.a(ShareTarget.class);
  }

  /**
   * The value may be {@code null}.
   */
  @ae
  private String nextPageToken;

  /**
   * List of ShareTargets
   * The value may be {@code null}.
   */
  @ae
  private List<ShareTarget> items;

/**
 * Calls super.b, not b, because the b(String, Object) override below forwards here and calling b
 * would recurse without end.
 */
public ShareTargetList withField(String k, Object v) {
    return (ShareTargetList) super.b(k, v);
  }

  /**
   * @return the items
   */
  public List<ShareTarget> getItems() {
    // Null when items was never set, so callers need a null check before iterating.
    return items;
  }

  public ShareTargetList copy() {
    return (ShareTargetList) super.b();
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
