package com.garlenia.hemisphere.iab;

/**
 * Interface that defines the callback for when a purchase is finished
 */
public interface PurchaseFinishedListener {
	/**
	 * Callback that notifies when a purchase is finished.
	 */
	void onPurchaseFinished(IabResult result, Purchase info);
}
