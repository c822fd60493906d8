/*
 * Handles the end of billing setup. On success it marks the owning activity's setup as complete
 * and queries the inventory if an account name is saved; on failure it only logs, so setupComplete
 * stays false and setup is retried on the next resume.
 */
package com.garlenia.hemisphere;

import android.util.Log;

import com.garlenia.hemisphere.iab.IabResult;
import com.garlenia.hemisphere.iab.OperationFinishedListener;
import com.garlenia.hemisphere.util.PreferencesHelper;

class BillingSetupHandler implements OperationFinishedListener {
	final BillingActivity owner;
	 
	BillingSetupHandler(BillingActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onOperationFinished(IabResult result) {
		if (result.isSuccess()) {
			Log.e(BillingActivity.TAG, "IabSetupComplete!");
			this.owner.setupComplete = true;						

			if (PreferencesHelper.hasAccountName(this.owner))
			{
				owner.billingHelper.queryInventory(this.owner);
			}
		}
		else {
			// handle setup error
			Log.e(BillingActivity.TAG, "error setting up in app billing: " + result);
		}

	}

	}
