package com.garlenia.hemisphere.e.apiversion.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiVersion.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the ApiVersion.
 * </p>
 *
 */
public final class ApiVersion extends GenericJson {

	/**
	 * The value may be {@code null}.
	 */
	@Key
	private String id;

	/**
	 * The value may be {@code null}.
	 */
	@Key
	private Integer version;

	/**
	 * Overrides only narrow the return type for chaining.
	 */
	@Override
	public ApiVersion set(String fieldName, Object value) {
		return (ApiVersion) super.set(fieldName, value);
	}

	/**
	 * Returns null when the response lacks a version; unboxing it unchecked throws
	 * NullPointerException.
	 */
	public Integer getVersion() {
		return version;
	}

	@Override
	public ApiVersion clone() {
		return (ApiVersion) super.clone();
	}

}
