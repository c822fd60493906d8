/*
 * Wraps Location.distanceBetween to get meters between two points, and decides whether a new fix
 * lies more than 30 meters from the location saved in preferences.
 */
package com.garlenia.hemisphere.util;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class DistanceUtils {
	public static float distanceInMeters(double lat1, double lng1, double lat2, double lng2){
		float[] results = new float[3];
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		// Index 0 holds the distance; the remaining slots receive bearings, which are ignored.
		return results[0];
	}
	
	public static float distanceInMeters(LatLng first, LatLng second){
		return distanceInMeters(first.latitude, first.longitude, second.latitude, second.longitude);
	}
	
	public static boolean isOutsideSavedLocation(Context context, Location newLocation){
		if (newLocation != null){
			LatLng lastLocation = PreferencesHelper.getLastLocation(context);
			// A missing saved location counts as outside, so the first fix always qualifies;
			// getLastLocation also returns null when 0,0 is stored.
			return (lastLocation == null 
					|| DistanceUtils.distanceInMeters(lastLocation.latitude, 
														lastLocation.longitude, 
														newLocation.getLatitude(), 
														newLocation.getLongitude()) > 30.0);
		}
		// A null new location never counts as outside.
		return false;
	}
}
