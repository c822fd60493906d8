package com.garlenia.hemisphere.sharingsettings;

import android.os.Build;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.BillingActivity;
import com.garlenia.hemisphere.R;

/**
 * Displays information about the people who you're sharing with.
 * 
 */
public class FriendListActivity extends BillingActivity implements AdListener {

	/**
	 * SharingSettingsFragment reads this through getUserLocation in its onResume, which runs after this
	 * activity's onCreate has set it.
	 */
	private LatLng location;
	
	/**
	 * Returns the user's location passed in with the launching intent.
	 */
	public LatLng getUserLocation() {
		return location;
	}

	@Override
	public void onReceiveAd(Ad ad) {}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {}

	@Override
	public void onPresentScreen(Ad ad) {}

	@Override
	public void onDismissScreen(Ad ad) {}

	@Override
	public void onLeaveApplication(Ad ad) {
		EasyTracker.getTracker().sendEvent("ad_event", "ad_clicked", "friend_list_activity", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_list);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Missing extras yield the point (0, 0) rather than null.
		location = new LatLng(getIntent().getDoubleExtra("latitude", 0d), getIntent().getDoubleExtra("longitude", 0d));
		
		((AdView)findViewById(R.id.ad)).setAdListener(this);
	}
	
	@Override
	protected void onStart() {
	    // Paired with onStop below, so every start on this activity has a matching stop.
	    super.onStart();
	    
	    // Start the analytics tracking
	    EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    
	    // Stop the analytics tracking
	    EasyTracker.getInstance().activityStop(this);
	}

}
