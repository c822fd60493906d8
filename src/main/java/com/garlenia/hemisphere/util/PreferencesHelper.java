/*
 * Stores app settings in SharedPreferences, keeping each setting in its own private preferences
 * file named by the same key that holds the value. Each accessor goes through getPrefs, which
 * yields null for a null context; the setters then do nothing and most getters return a default.
 * Locations are kept as "latitude" and "longitude" strings, and the location readers treat 0,0 as
 * absent.
 */
package com.garlenia.hemisphere.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.android.gms.maps.model.LatLng;

public abstract class PreferencesHelper {
	
	private static final String PREFS_PREFERRED_MAP_TYPE = "prefs_preferred_map_type";
	private static final String PREFS_ACCOUNT_NAME = "prefs_account_name";
	private static final String PREFS_LAST_LOCATION = "prefs_last_location";
	private static final String PREFS_SHARING_ENABLED = "prefs_sharing_enabled";
	private static final String PREFS_PING_RESPOND_ENABLED = "prefs_ping_respond_enabled";
	private static final String PREFS_DISPLAY_ADD_FRIENDS_HELPER = "prefs_display_add_friends_helper";
	private static final String PREFS_USER_SET_LOCATION = "prefs_user_set_location";
	
	/**
	 * Uses the application context; returns null when the context or its application context is
	 * null.
	 */
	private static SharedPreferences getPrefs(Context context, String prefsKey){
		if (context != null && context.getApplicationContext() != null){
			return context.getApplicationContext().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
		}
		return null;
	}
	
	public static void setPreferredMapType(Context context, int mapId){
		SharedPreferences prefs = getPrefs(context, PREFS_PREFERRED_MAP_TYPE);
		if (prefs != null){
			Editor editor = prefs.edit();
			editor.putInt(PREFS_PREFERRED_MAP_TYPE, mapId);
			// commit writes synchronously, so the caller blocks until the value is on disk.
			editor.commit();
		}
	}
	
	public static void saveLastLocation(Context context, LatLng location){
		SharedPreferences prefs = getPrefs(context, PREFS_LAST_LOCATION);
		if (prefs != null){
			Editor editor = prefs.edit();
			// SharedPreferences has no double type, so coordinates go in as strings;
			// String.valueOf keeps the full double precision.
			editor.putString("latitude", String.valueOf(location.latitude));
			editor.putString("longitude", String.valueOf(location.longitude));
			editor.commit();
		}
	}
	
	public static void setAccountName(Context context, String account){
		SharedPreferences prefs = getPrefs(context, PREFS_ACCOUNT_NAME);
		if (prefs != null){
			Editor editor = prefs.edit();
			editor.putString(PREFS_ACCOUNT_NAME, account);
			editor.commit();
		}
	}
	
	public static void setSharingEnabled(Context context, boolean enabled){
		SharedPreferences prefs = getPrefs(context, PREFS_SHARING_ENABLED);
		if (prefs != null){
			Editor editor = prefs.edit();
			editor.putBoolean(PREFS_SHARING_ENABLED, enabled);
			editor.commit();
		}
	}
	
	public static boolean hasAccountName(Context context){
		// Only the key's presence is checked, so a stored empty name still counts; a null context
		// makes getPrefs return null here.
		return getPrefs(context, PREFS_ACCOUNT_NAME).contains(PREFS_ACCOUNT_NAME);
	}
	
	public static String getAccountName(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_ACCOUNT_NAME);
		if (prefs != null){
			// Returns an empty string when no name is stored.
			return prefs.getString(PREFS_ACCOUNT_NAME, "");
		}
		return "";
	}
	
	public static void setPingRespondEnabled(Context context, boolean enabled){
		SharedPreferences prefs = getPrefs(context, PREFS_PING_RESPOND_ENABLED);
		if (prefs != null){
			Editor editor = prefs.edit();
			editor.putBoolean(PREFS_PING_RESPOND_ENABLED, enabled);
			editor.commit();
		}
	}
	
	public static LatLng getUserSetLocation(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_USER_SET_LOCATION);
		LatLng location = null;
		if (prefs != null){
			// Example: when nothing is stored, both values parse as 0, so the method returns null.
			double lat = Double.parseDouble(prefs.getString("latitude", "0"));
			double lng = Double.parseDouble(prefs.getString("longitude", "0"));
			if (!(lat == 0 && lng == 0)){
				location = new LatLng(lat, lng);
			}
		} else {
			// A null context yields 0,0 here, unlike the null returned when nothing is stored.
			location = new LatLng(0, 0);
		}
		return location;
	}
	
	public static boolean isSharingEnabled(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_SHARING_ENABLED);
		if (prefs != null){
			// Sharing counts as enabled until it is explicitly set.
			return prefs.getBoolean(PREFS_SHARING_ENABLED, true);
		}
		return true;
	}
	
	public static boolean isPingRespondEnabled(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_PING_RESPOND_ENABLED);
		if (prefs != null){
			return prefs.getBoolean(PREFS_PING_RESPOND_ENABLED, true);
		}
		// A null context gives false, while an unset value gives true.
		return false;
	}
	
	public static int getPreferredMapType(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_PREFERRED_MAP_TYPE);
		if (prefs != null){
			// Map type 1 is the default when nothing is stored or the context is null.
			return prefs.getInt(PREFS_PREFERRED_MAP_TYPE, 1);
		}
		return 1;
	}
	
	public static boolean hasLastLocation(Context context){
		boolean hasLocation = false;
		SharedPreferences prefs = getPrefs(context, PREFS_LAST_LOCATION);
		if (prefs != null){
			// The "-1" sentinel detects only absence; a real coordinate of -1 is saved as "-1.0",
			// so it does not collide with it.
			String lat = prefs.getString("latitude", "-1");
			String lng = prefs.getString("longitude", "-1");
			if (!lat.equals("-1") && !lng.equals("-1")){
				hasLocation = true;
			}
		}
		return hasLocation;
	}
	
	public static LatLng getLastLocation(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_LAST_LOCATION);
		LatLng location = null;
		if (prefs != null){
			double lat = Double.parseDouble(prefs.getString("latitude", "0"));
			double lng = Double.parseDouble(prefs.getString("longitude", "0"));
			// A stored point of exactly 0,0 is indistinguishable from absence and yields null.
			if (!(lat == 0 && lng == 0)){
				location = new LatLng(lat, lng);
			}
		} else {
			location = new LatLng(0, 0);
		}
		return location;
	}
	
	public static boolean shouldDisplayAddFriendsHelper(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_DISPLAY_ADD_FRIENDS_HELPER);
		if (prefs != null){
			// The helper is shown until hideAddFriendsHelper stores false.
			return prefs.getBoolean(PREFS_DISPLAY_ADD_FRIENDS_HELPER, true);
		}
		return true;
	}
	
	public static void hideAddFriendsHelper(Context context){
		SharedPreferences prefs = getPrefs(context, PREFS_DISPLAY_ADD_FRIENDS_HELPER);
		if (prefs != null){
			Editor editor = prefs.edit();
			editor.putBoolean(PREFS_DISPLAY_ADD_FRIENDS_HELPER, false);
			editor.commit();
		}
	}
}
