package com.garlenia.hemisphere.e.sharing.model;

import com.google.b.a.d.b_2;
import com.google.b.a.d.j;
import com.google.datamap.ae;

/**
 * Model definition for Key. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p>
 *
 * <p> Nullable fields are {@code null} by default. </p>
 *
 */
public final class Key extends b_2 {

  /**
   * The value may be {@code null}.
   */
  @ae
  private String namespace;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String name;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String kind;

  /**
   * The value may be {@code null}.
   */
  @ae
  private Key parent;

  /**
   * The value may be {@code null}.
   */
  @j
  @ae
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @ae
  private Boolean complete;

  /**
   * The value may be {@code null}.
   */
  @ae
  private String appId;

/**
 * Must call super.b: the b(String, Object) override below forwards to this method, so calling b
 * here would recurse.
 */
public Key withField(String k, Object v) {
    return (Key) super.b(k, v);
  }

  /**
   * This Key belongs to the sharing model; the userservice Key has the same fields but is a
   * separate, unrelated type.
   */
  public Key copy() {
    return (Key) super.b();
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
