/*
 * Parses one product's JSON listing into string fields and keeps the raw text for toString.
 */
package com.garlenia.hemisphere.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
	String sku;
	String productId;
	String type;
	String price;
	String title;
	String description;
	String json;

	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		// sku holds the item type argument, not an id. The product id comes from the JSON.
		this.sku = itemType;
		this.json = jsonSkuDetails;
		JSONObject o = new JSONObject(this.json);
		// optString returns an empty string for a missing key, so these fields are never null.
		// Malformed JSON throws JSONException from the constructor.
		this.productId = o.optString("productId");
		this.type = o.optString("type");
		this.price = o.optString("price");
		this.title = o.optString("title");
		this.description = o.optString("description");
	}

	public String getProductId() {
		return productId;
	}

	public String toString() {
		return "SkuDetails:" + json;
	}
}
