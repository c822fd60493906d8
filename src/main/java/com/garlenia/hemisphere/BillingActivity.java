/*
 * Decides from the in-app billing inventory whether ads are shown. On the first resume the billing
 * helper is set up through BillingSetupHandler; later resumes query the inventory directly, and
 * only once an account name is saved. The inventory callback sets adState to HIDE when
 * "remove_ads" is owned, and otherwise to SHOW and loads an ad. A purchase started in
 * purchaseRemoveAds is reported back to onPurchaseFinished, which hides the ad view on success.
 */
package com.garlenia.hemisphere;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.iab.BillingHelper;
import com.garlenia.hemisphere.iab.IabResult;
import com.garlenia.hemisphere.iab.InventoryListener;
import com.garlenia.hemisphere.iab.Inventory;
import com.garlenia.hemisphere.iab.Purchase;
import com.garlenia.hemisphere.iab.PurchaseFinishedListener;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.garlenia.hemisphere.widgets.SubscriptionDialogFragment;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

abstract public class BillingActivity extends OrmLiteBaseActivity<DatabaseHelper> implements PurchaseFinishedListener, InventoryListener {

	public static final String TAG = BillingActivity.class.getName();
	/**
	 * Stays LOADING until the first inventory result or purchase arrives, which also covers the
	 * case where no account name is saved.
	 */
	protected AdState adState = AdState.LOADING;
	/**
	 * May be null; when set, it is hidden once the subscription is found to be owned.
	 */
	protected MenuItem removeAdsItem; 

	BillingHelper billingHelper;
	boolean setupComplete = false;

	protected void showRemoveAdsDialog()
	{
		(new SubscriptionDialogFragment()).show(getFragmentManager(), null);
	}

	private void loadAd() {
		// The layout must contain a view with id ad, or findViewById returns null and loadAd
		// fails.
		AdView adView = (AdView) findViewById(R.id.ad);

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	public void purchaseRemoveAds(){
		if (this.adState.equals(AdState.HIDE))
		{
			Toast.makeText(this, R.string.subscription_already_purchased, Toast.LENGTH_SHORT).show();
			AdView adView = (AdView) findViewById(R.id.ad);
			adView.setVisibility(View.GONE);
		}
		else
		{
			// Also reached while adState is still LOADING, so a purchase can be launched before
			// ownership is known.
			billingHelper.launchPurchaseFlow(this, "remove_ads", 1001,this, "");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, including AccountActivity's picker result, passes through the billing
		// helper first.
		billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		billingHelper = new BillingHelper(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingHelper != null) billingHelper.dispose();
		billingHelper = null;
	}

	@Override
	public void onInventoryLoaded(IabResult result, Inventory inventory) {

		// A failed query is treated like a missing purchase, so ads are shown whenever ownership
		// cannot be confirmed.
		if (result.isSuccess()) {
			if (inventory.hasPurchase("remove_ads")){
				Log.e(TAG,"Remove ads subscription purchased.");
				this.adState = AdState.HIDE;
				if (this.removeAdsItem!=null) this.removeAdsItem.setVisible(false);
			}
			else {
				Log.e(TAG,"Remove ads subscription NOT purchased, showing ad.");
				this.adState = AdState.SHOW;
				this.loadAd();
			}
		}
		else {
			Log.e(TAG,"Remove ads subscription NOT purchased, showing ad.");
			this.adState = AdState.SHOW;
			this.loadAd();
		}
	}

	@Override
	public void onPurchaseFinished(IabResult result, Purchase purchase) {
		if (result.isFailure()) {
			// Handle error
			Log.e(TAG, "Error purchasing subscription: " + result);
		}

		else if (purchase.getSku().equals("remove_ads")) {
			// update the UI
			this.adState = AdState.HIDE;
			Toast.makeText(this, R.string.purchase_successful, Toast.LENGTH_SHORT).show();
			AdView adView = (AdView) findViewById(R.id.ad);
			adView.setVisibility(View.GONE);
		}
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       switch(item.getItemId()){
       case R.id.remove_ads:
    	   showRemoveAdsDialog();
          return true;
       default:
          return super.onOptionsItemSelected(item);
       }

    }

	@Override
	public void onResume() {
		super.onResume();
		// setupComplete belongs to this instance, so a new activity instance sets billing up
		// again, and a failed setup is retried on the next resume.
		if (!setupComplete) {
			billingHelper.startSetup(new BillingSetupHandler(this));
		}
		else {
			if (PreferencesHelper.hasAccountName(this))
			{
				billingHelper.queryInventory(this);
			}
		}
	}

}
