package com.garlenia.hemisphere.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase, read from the store's purchase JSON.
 */
public class Purchase {
	String itemType;
	String orderId;
	String packageName;
	String sku;
	long purchaseTime;
	int purchaseState;
	String developerPayload;
	String token;
	String json;
	String signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.json = jsonPurchaseInfo;
		this.signature = signature;
		// A purchase without a productId is malformed and throws; the other keys may be absent.
		JSONObject o = new JSONObject(this.json);
		this.sku = o.getString("productId");
		this.orderId = o.optString("orderId");
		this.packageName = o.optString("packageName");
		this.purchaseTime = o.optLong("purchaseTime");
		this.purchaseState = o.optInt("purchaseState");
		this.developerPayload = o.optString("developerPayload");
		this.token = o.optString("purchaseToken");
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
