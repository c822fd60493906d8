package com.garlenia.hemisphere.iab;

/**
 * Callback for operations that only report a result
 */
public interface OperationFinishedListener {
	/**
	 * Callback notifying completion of an operation
	 */
	void onOperationFinished(IabResult result);
}
