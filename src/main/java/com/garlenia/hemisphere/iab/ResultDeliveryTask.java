/*
 * When run, delivers one inventory-load result to an InventoryListener. It holds the result and
 * the inventory until that point.
 */
package com.garlenia.hemisphere.iab;

class ResultDeliveryTask implements Runnable {
	final BillingHelper helper;
	private final InventoryListener callback;
	private final IabResult result;
	private final Inventory inventory;

	ResultDeliveryTask(BillingHelper helper, InventoryListener callback, IabResult result, Inventory inventory) {
		this.helper = helper;
		this.callback = callback;
		this.result = result;
		this.inventory = inventory;
	}

	public void run() {
		try {
			// Any Exception the listener throws is caught and discarded, so it never leaves run.
			callback.onInventoryLoaded(result, inventory);
		} catch (Exception e) {
		}
	}
}
