package com.garlenia.hemisphere.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a block of information about in-app items.
 * This class is intended only to store the IAP data
 */
public class Inventory {
	Map<String, SkuDetails> skuDetailsMap;
	Map<String, Purchase> purchaseMap;

	Inventory() {
		skuDetailsMap = new HashMap<>();
		purchaseMap = new HashMap<>();
	}

	void addPurchase(Purchase p) {
		// Keyed by SKU, so a second purchase with the same SKU replaces the first.
		purchaseMap.put(p.getSku(), p);
	}

	void addSkuDetails(SkuDetails d) {
		skuDetailsMap.put(d.getProductId(), d);
	}

	public boolean hasPurchase(String sku) {
		return purchaseMap.containsKey(sku);
	}

	/**
	 * Returns a new list, empty if nothing matches; its order follows HashMap iteration, not
	 * insertion order.
	 */
	List<String> getSkusByType(String itemType) {
		List<String> skus = new ArrayList<>();
		for (Purchase purchase : purchaseMap.values()) {
			if (purchase.getItemType().equals(itemType)) {
				skus.add(purchase.getSku());
			}
		}
		return skus;
	}
}
