// Stand-in for the store's in-app billing service (API version 3), the service BillingHelper binds
// to. It answers unpaid: it holds no purchase, and only a test's own call (grantPurchase) makes it
// report one. There is no other way to pass the purchase check.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
	static final int RESULT_OK = 0;
	static final int RESULT_USER_CANCELED = 1;
	static final int RESULT_BILLING_UNAVAILABLE = 3;

	private final Context context;
	// sku -> time the test granted it
	private final Map<String, Long> granted = new LinkedHashMap<>();
	// sku -> developer payload of its last buy intent
	private final Map<String, String> payloads = new HashMap<>();

	public BillingServiceStandIn(Context context) {
		this.context = context;
	}

	/** Test-only: the store takes the sku as paid for. */
	public synchronized void grantPurchase(String sku) {
		granted.put(sku, System.currentTimeMillis());
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Only "inapp" is reported as supported here. The store's version 3 service also answers
		// OK for "subs" where subscriptions are available.
		return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = new Bundle();
		int response = isBillingSupported(apiVersion, packageName, type);
		answer.putInt("RESPONSE_CODE", response);
		if (response != RESULT_OK) return answer;
		ArrayList<String> skus = new ArrayList<>();
		ArrayList<String> data = new ArrayList<>();
		ArrayList<String> signatures = new ArrayList<>();
		// Every granted sku comes back in one answer and continuationToken is ignored. The store's
		// service pages long lists and returns a continuation token.
		for (String sku : granted.keySet()) {
			skus.add(sku);
			data.add(purchaseJson(packageName, sku));
			signatures.add("");
		}
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		int response = isBillingSupported(apiVersion, packageName, type);
		answer.putInt("RESPONSE_CODE", response);
		if (response != RESULT_OK) return answer;
		payloads.put(sku, developerPayload);
		Intent purchase = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return answer;
	}

	/**
	 * The data the store's purchase screen returns (with RESULT_OK) for the sku:
	 * the purchase when a test granted it, else "user canceled".
	 */
	public synchronized Intent purchaseResult(String sku) {
		Intent result = new Intent();
		if (!granted.containsKey(sku)) {
			return result.putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
		}
		return result.putExtra("RESPONSE_CODE", RESULT_OK)
				.putExtra("INAPP_PURCHASE_DATA", purchaseJson(context.getPackageName(), sku))
				.putExtra("INAPP_DATA_SIGNATURE", "");
	}

	private String purchaseJson(String packageName, String sku) {
		long time = granted.get(sku);
		String payload = payloads.get(sku);
		try {
			return new JSONObject()
					.put("productId", sku)
					.put("orderId", "standin." + sku + "." + time)
					.put("packageName", packageName)
					.put("purchaseTime", time)
					.put("purchaseState", 0)
					.put("purchaseToken", packageName + "." + sku + "." + time)
					.put("developerPayload", payload == null ? "" : payload)
					.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
