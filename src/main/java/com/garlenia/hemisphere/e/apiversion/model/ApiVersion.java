package com.garlenia.hemisphere.e.apiversion.model;

import com.google.b.a.d.b_2;
import com.google.datamap.ae;

/**
 * Model definition for ApiVersion.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the ApiVersion.
 * </p>
 *
 */
public final class ApiVersion extends b_2 {

	/**
	 * The value may be {@code null}.
	 */
	@ae
	private String id;

	/**
	 * The value may be {@code null}.
	 */
	@ae
	private Integer version;

	/**
	 * Overrides only narrow the return type for chaining.
	 */
	@Override
	public ApiVersion b(String fieldName, Object value) {
		return (ApiVersion) super.b(fieldName, value);
	}

	/**
	 * Returns null when the response lacks a version; unboxing it unchecked throws
	 * NullPointerException.
	 */
	public Integer getVersion() {
		return version;
	}

	@Override
	public ApiVersion b() {
		return (ApiVersion) super.b();
	}

}
