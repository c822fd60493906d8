/*
 * Wraps one in-app purchase: the item type, raw purchase JSON and signature are kept exactly as
 * given, and the JSON is parsed once, at construction, only to pull out the SKU. toString shows
 * the type and raw JSON but not the signature.
 */
package com.garlenia.hemisphere.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase, read from the store's purchase JSON.
 */
public class Purchase {
	String itemType;
	String sku;
	String json;
	String signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.json = jsonPurchaseInfo;
		this.signature = signature;
		// A purchase without a productId is malformed and throws; no other key is read.
		this.sku = new JSONObject(this.json).getString("productId");
	}

	public String getSku() {
		return sku;
	}

	public String getItemType() {
		return itemType;
	}

	public String toString() {
		return "PurchaseInfo(type:" + itemType + "):" + json;
	}
}
