package com.garlenia.hemisphere.iab;

/**
 * Callback for operations that load the inventory
 */
public interface InventoryListener {
	/**
	 * Callback notifying completion of an operation that returns inventory
	 */
	void onInventoryLoaded(IabResult result, Inventory inv);
}
