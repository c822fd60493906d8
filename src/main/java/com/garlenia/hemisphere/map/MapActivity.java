/*
 * The app's main screen. onCreate finds the HemisphereMapFragment, registers this activity as a
 * login listener with the application (removed again in onDestroy), warns when Google Play
 * services are missing and centres on a requested friend. While the activity is resumed, a
 * receiver reloads the fragment on friend-locations-updated and location-sent broadcasts. Resuming
 * also reloads, and when logged in it asks UpdateFriendLocationsService to refresh, passing an
 * intent with the action that receiver listens for. Login and logout events and the menu lead into
 * the same reload and refresh paths.
 */
package com.garlenia.hemisphere.map;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.AccountActivity;
import com.garlenia.hemisphere.AdState;
import com.garlenia.hemisphere.HemisphereApplication;
import com.garlenia.hemisphere.LoginListener;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.ContactInfo;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.endpoints.UpdateFriendLocationsService;
import com.garlenia.hemisphere.sharingsettings.FriendListActivity;
import com.garlenia.hemisphere.util.PreferencesHelper;

/**
 * The main screen: the map of friends and the ad. An extra "target" (a FriendLocation) centres the
 * map on that friend.
 */
public class MapActivity extends AccountActivity implements LoginListener {

	/**
	 * Looked up from the layout in onCreate; every other method relies on it being set.
	 */
	private HemisphereMapFragment mapFragment;

	/**
	 * Reloads the map when friend locations were refreshed or the user's location was sent.
	 */
	private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs only between onResume and onPause, the span in which the receiver is
			// registered.
			mapFragment.reload();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mapFragment = (HemisphereMapFragment) getFragmentManager().findFragmentById(R.id.map);
		HemisphereApplication.getInstance().addListener(this);

		// The check only warns: the activity carries on and the map is still set up. The dialog is
		// shown through a DialogHolderFragment rather than directly.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
			DialogHolderFragment holder = new DialogHolderFragment();
			holder.setDialog(new AlertDialog.Builder(this)
					.setMessage(R.string.map_play_services_unavailable)
					.setPositiveButton(android.R.string.ok, null)
					.create());
			holder.show(getFragmentManager(), null);
		}

		// The target's position is looked up by friend id in the map manager, the same source
		// refreshMarkers uses, so the camera lands where that friend's marker is drawn.
		FriendLocation target = (FriendLocation) getIntent().getSerializableExtra("target");
		if (target != null)
			mapFragment.centerOn(HemisphereApplication.getMapManager().getLocation(target.getFriendId()));
	}

	@Override
	protected void onDestroy() {
		HemisphereApplication.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(getString(R.string.INTENT_FRIEND_LOCATIONS_UPDATED));
		filter.addAction(getString(R.string.INTENT_LOCATION_SENT));
		// Registered on every resume and unregistered on every pause, so broadcasts sent while
		// paused are missed; the reload that follows makes up for them.
		registerReceiver(reloadReceiver, filter);

		mapFragment.reload();
		// A logged-out user only gets a reload of stored data; onLogin starts the refresh once
		// login completes.
		if (HemisphereApplication.getInstance().isLoggedIn())
			refreshFriendLocations();
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(reloadReceiver);
	}

	private void refreshFriendLocations() {
		UpdateFriendLocationsService.startRefresh(this, new Intent(getString(R.string.INTENT_FRIEND_LOCATIONS_UPDATED)));
	}

	@Override
	public void onLogin(ContactInfo contactInfo) {
		refreshFriendLocations();
		mapFragment.reload();
	}

	@Override
	public void onLogout() {
		mapFragment.reload();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.map, menu);
		// Kept in the inherited removeAdsItem field, and hidden at once when the inherited adState
		// is already HIDE.
		removeAdsItem = menu.findItem(R.id.remove_ads);
		if (adState == AdState.HIDE)
			removeAdsItem.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.friends:
			// 0,0 stands for an unknown location, as FriendListActivity reads it.
			LatLng me = PreferencesHelper.getLastLocation(this);
			Intent i = new Intent(this, FriendListActivity.class);
			i.putExtra("latitude", me != null ? me.latitude : 0d);
			i.putExtra("longitude", me != null ? me.longitude : 0d);
			startActivity(i);
			return true;
		case R.id.refresh:
			// The menu refresh runs whether or not the user is logged in, unlike the refresh in
			// onResume.
			refreshFriendLocations();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
