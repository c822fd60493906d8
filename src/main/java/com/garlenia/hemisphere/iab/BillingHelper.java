/*
 * Wraps the store's in-app billing AIDL service for this package. startSetup binds the service and
 * reports whether in-app items are supported. Once connected, the service is used by
 * queryInventory, which reads owned purchases on its own thread and posts the result to the main
 * thread. It is also used by launchPurchaseFlow, which starts the buy screen and leaves a pending
 * listener that handleActivityResult later answers. dispose unbinds and clears all of this state.
 * Results carry either the store's non-negative codes or the helper's own codes from -1000
 * downward.
 */
package com.garlenia.hemisphere.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Talks to the store's in-app billing service (API version 3) for "inapp" items. Purchases are
 * taken as the service reports them: there is no signature check.
 */
public class BillingHelper {
	static final String TAG = BillingHelper.class.getName();

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";

	// The store's response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// The helper's own codes
	public static final int IABHELPER_REMOTE_EXCEPTION = -1000;
	public static final int IABHELPER_BAD_RESPONSE = -1001;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1003;

	/**
	 * Indexed by store response code; for example, code 4 maps to "Item unavailable".
	 */
	private static final String[] RESPONSE_TEXTS = {
		"OK", "User Canceled", "Unknown", "Billing Unavailable", "Item unavailable",
		"Developer Error", "Error", "Item Already Owned", "Item not owned"
	};
	/**
	 * Indexed by IABHELPER_REMOTE_EXCEPTION minus the code, so -1000 is entry 0 and -1003 is entry
	 * 3.
	 */
	private static final String[] HELPER_TEXTS = {
		"Remote exception during the billing call", "Bad response received",
		"Send intent failed", "User cancelled"
	};

	final Context context;
	final String packageName;
	/**
	 * volatile because the connection callbacks set and clear it while other calls read it; each
	 * reader copies it into a local once, so it cannot turn null partway through a call.
	 */
	volatile IInAppBillingService service;
	/**
	 * Set while a bind is requested and not yet disposed; dispose uses it to unbind.
	 */
	ServiceConnection connection;

	/**
	 * Request code and listener of the one purchase in progress; a new launch overwrites any
	 * earlier pending pair.
	 */
	int purchaseRequestCode;
	PurchaseFinishedListener purchaseListener;

	public BillingHelper(Context context) {
		this.context = context;
		this.packageName = context.getPackageName();
	}

	/**
	 * Binds the billing service and checks that it supports API version 3 in-app items. The
	 * listener hears the outcome: response 3 when no billing service can be bound.
	 */
	public void startSetup(final OperationFinishedListener listener) {
		// A repeated setup (BillingActivity retries on every resume until one succeeds) drops the
		// previous binding first.
		dispose();
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// Set before the support check, so the service stays usable by the other calls
				// even when the listener is told that setup failed.
				service = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				try {
					// A non-OK answer is passed on as it is, so the result carries the store's own
					// code.
					int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
					result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
							? "Setup successful." : "Error checking for billing v3 support.");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
				}
				listener.onOperationFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Only the service is cleared; connection stays so that dispose can still unbind.
				service = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// Gives a separate message when no installed package offers the billing service, and
		// clears connection so dispose will not unbind a bind that was never made.
		if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
			connection = null;
			listener.onOperationFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		} else if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onOperationFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service could not be bound."));
		}
	}

	/**
	 * Asks the service for the items owned, on a background thread; the listener hears the result
	 * on the main thread.
	 */
	public void queryInventory(final InventoryListener listener) {
		// Read once on the calling thread; the worker keeps using this copy even if the service
		// disconnects in the meantime.
		final IInAppBillingService billing = service;
		// The result goes to the main thread whichever thread called queryInventory.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				Inventory inventory = new Inventory();
				IabResult result;
				if (billing == null) {
					result = notConnected();
				} else {
					try {
						result = loadPurchases(billing, inventory);
					} catch (RemoteException e) {
						result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
					} catch (JSONException e) {
						result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
					}
				}
				// Posted on failure too, with the error code set and the inventory empty or partly
				// filled.
				handler.post(new ResultDeliveryTask(BillingHelper.this, listener, result, inventory));
			}
		}, "BillingHelper.queryInventory").start();
	}

	private IabResult loadPurchases(IInAppBillingService billing, Inventory inventory) throws RemoteException, JSONException {
		// The null continuation token asks for the first page only; no further pages are
		// requested.
		Bundle owned = billing.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, null);
		int response = getResponseCode(owned);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return new IabResult(response, "Error refreshing inventory (querying owned items).");
		}
		ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		// The two lists pair by index, so unequal lengths count as a bad reply; for example, 3
		// purchases with 2 signatures gives -1001.
		if (data == null || signatures == null || data.size() != signatures.size()) {
			return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
		}
		for (int i = 0; i < data.size(); i++) {
			// A JSONException from one entry ends the loop and keeps the entries already added.
			inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i)));
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}

	/**
	 * Starts the store's purchase screen for the sku; its answer comes back through the
	 * activity's onActivityResult to {@link #handleActivityResult}.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String extraData) {
		IInAppBillingService billing = service;
		if (billing == null) {
			listener.onPurchaseFinished(notConnected(), null);
			return;
		}
		try {
			// extraData is sent to the store with the buy request and is not checked here.
			Bundle buyIntentBundle = billing.getBuyIntent(API_VERSION, packageName, sku, ITEM_TYPE_INAPP, extraData);
			int response = getResponseCode(buyIntentBundle);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			// BUY_INTENT is read only after an OK code.
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// The pending state is stored before the screen starts, so its answer can find it in
			// handleActivityResult.
			purchaseRequestCode = requestCode;
			purchaseListener = listener;
			// flagsMask, flagsValues and extraFlags are all 0, so the empty fill-in Intent changes
			// nothing.
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (SendIntentException e) {
			// Clears the listener stored just above, so no later result for this request code
			// reaches it.
			purchaseListener = null;
			listener.onPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			// A RemoteException can only come from getBuyIntent, before any pending state is set,
			// so there is nothing to clear.
			listener.onPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Hands the purchase screen's answer to the pending purchase's listener. Returns false, doing
	 * nothing, for any other request code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// With no purchase pending, every call returns false and leaves the result to the
		// activity.
		if (purchaseListener == null || requestCode != purchaseRequestCode) return false;
		PurchaseFinishedListener listener = purchaseListener;
		// Cleared before the listener runs, so each purchase is answered only once, even if the
		// listener starts a new purchase.
		purchaseListener = null;

		Purchase purchase = null;
		IabResult result;
		// Checked first, so a cancelled screen counts as a user cancel whatever response code its
		// data holds.
		if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		} else if (data == null) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
		} else {
			// Absent extras or an absent code count as OK here, which leaves the result code and
			// the purchase data to decide the outcome.
			int response = getResponseCode(data.getExtras());
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			if (response != BILLING_RESPONSE_RESULT_OK) {
				result = new IabResult(response, "Problem purchasing item.");
			} else if (resultCode != Activity.RESULT_OK || purchaseData == null) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Unknown purchase response.");
			} else {
				try {
					// A missing signature reaches Purchase as null.
					purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"));
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (JSONException e) {
					Log.e(TAG, "Failed to parse purchase data: " + purchaseData, e);
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		}
		listener.onPurchaseFinished(result, purchase);
		return true;
	}

	/**
	 * Can be called again with nothing bound: the null check skips the unbind and the fields are
	 * cleared again. A purchase still pending loses its listener, so handleActivityResult then
	 * returns false for it.
	 */
	public void dispose() {
		if (connection != null) {
			context.unbindService(connection);
		}
		connection = null;
		service = null;
		purchaseListener = null;
	}

	private static IabResult notConnected() {
		return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not connected.");
	}

	/**
	 * The RESPONSE_CODE of a bundle, which the store puts as an Integer or a Long; an absent code
	 * means OK, as the API documents.
	 */
	static int getResponseCode(Bundle bundle) {
		// A null bundle counts as OK, the same as a missing code.
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		if (code == null) return BILLING_RESPONSE_RESULT_OK;
		if (code instanceof Integer) return (Integer) code;
		// A Long is narrowed to int, so a value outside the int range wraps.
		if (code instanceof Long) return (int) ((Long) code).longValue();
		// A code of any other type is reported as a bad response, -1001.
		return IABHELPER_BAD_RESPONSE;
	}

	/**
	 * Maps a code to text: 3 gives "3:Billing Unavailable", and -1002 gives index 2, "-1002:Send
	 * intent failed". Codes in neither range, such as 9 or -999, give "Unknown response: "
	 * followed by the code.
	 */
	public static String describeResponse(int code) {
		if (code >= 0 && code < RESPONSE_TEXTS.length) {
			return code + ":" + RESPONSE_TEXTS[code];
		}
		int helper = IABHELPER_REMOTE_EXCEPTION - code;
		if (helper >= 0 && helper < HELPER_TEXTS.length) {
			return code + ":" + HELPER_TEXTS[helper];
		}
		return "Unknown response: " + code;
	}
}
