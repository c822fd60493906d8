/*
 * Each start holds a partial wake lock for at most 45 seconds. If the start intent carries a
 * location, it is handed straight to SendMyLocationService. Otherwise a Play Services
 * LocationClient connects and reads the last known location. That location is saved only when
 * forced or when it is more than 30 meters from the saved one, and it is sent only when an account
 * name is stored. The completion paths end in finishWork, which disconnects the client, releases
 * the wake lock and stops the current start id.
 */
package com.garlenia.hemisphere.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.endpoints.SendMyLocationService;
import com.garlenia.hemisphere.util.DistanceUtils;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseService;

/**
 * Background service that connects to Google Play Services to send a last known user location.
 */
public class SendLocationBackgroundService extends OrmLiteBaseService<DatabaseHelper> implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
	public static final String CLASS_NAME = SendLocationBackgroundService.class.getName();
	/**
	 * Read from the "force_update" extra on each start; when true, onConnected skips the 30-meter
	 * distance check.
	 */
	private boolean forceUpdate = false;
	/**
	 * Latest start id; stopSelf(int) stops the service only if no newer start has arrived since.
	 */
	private int startId;
	LocationClient locationClient;
	private PowerManager.WakeLock wakeLock;

	private boolean isPlayServicesAvailable(){
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
	}

	/**
	 * Exceptions are swallowed so that a failing disconnect or release cannot crash the service
	 * during cleanup.
	 */
	private void finishWork(){
		try {
			if (locationClient != null && locationClient.isConnected()){
				locationClient.disconnect();
			}
			releaseWakeLock();
			stopSelf(startId);
		} catch (Exception e){}
	}

	private void acquireWakeLock(){
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake_lock_tag");
		// The timeout is 45 * 1000 = 45000 ms, so the lock lapses by itself if no Play Services
		// callback ever arrives.
		wakeLock.acquire(45 * 1000);
	}

	private void releaseWakeLock(){
		try {
			// A timed lock may already have expired, and releasing a lock that is not held throws,
			// hence the isHeld check.
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception e){}
	}

	// Play Services disconnected
	@Override
	public void onDisconnected() {
		try {
			finishWork();
		} catch (Exception e) {}
	}

	// Play Services connected
	@Override
	public void onConnected(Bundle bundle) {
		Location location;
		try {
			// getLastLocation throws IllegalStateException when the client is not connected; this
			// path returns without calling finishWork.
			location = locationClient.getLastLocation();
		} catch (IllegalStateException e) { 
			return;
		}
		// Example: not forced, saved point 20 m away, so the check fails and work finishes without
		// saving; at 40 m, or with no saved point, the location is saved.
		if (location != null && (forceUpdate || DistanceUtils.isOutsideSavedLocation(this, location))){
			// The save happens before the account check, so the stored location is updated even
			// when nothing is sent.
			PreferencesHelper.saveLastLocation(this, new LatLng(location.getLatitude(), location.getLongitude()));
			if (PreferencesHelper.hasAccountName(this)){
				Intent resultIntent = new Intent("com.example.hemisphere.INTENT_LOCATION_SENT_CALLBACK");
				SendMyLocationService.startSending(this, location, resultIntent);
				finishWork();
			} else {
				finishWork();
			}
		} else {
			finishWork();
		}
	}

	// Play Services connection failed
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		finishWork();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		this.startId = startId;
		acquireWakeLock();

		// A null intent gives false.
		forceUpdate = intent != null && intent.getBooleanExtra("force_update", false);
		// With no carried location, a fresh one is requested from Play Services.
		if (intent == null || intent.getParcelableExtra("com.example.hemisphere.SendLocationService.LOCATION") == null){
			if (isPlayServicesAvailable()){
				locationClient = new LocationClient(this, this, this);
				locationClient.connect();
			} else {
				finishWork();
			}
		} else {
			SendMyLocationService.startSending(this, intent.getParcelableExtra("com.example.hemisphere.SendLocationService.LOCATION"), new Intent(getString(R.string.INTENT_LOCATION_SENT)));
			finishWork();
		}
		// If the process dies before stopSelf, the system restarts the service and redelivers the
		// last intent.
		return START_REDELIVER_INTENT;
	}

}
