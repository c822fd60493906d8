/*
 * Handles taps in the details dialog for a notified friend. Items 0 and 1 look up the
 * FriendLocation row whose name column equals the friend's email. Item 0 opens MapActivity with
 * that row. Item 1 builds a Google Maps directions URL from the user's coordinates in the dialog
 * arguments to the friend's position. Either item shows a toast when the location is unknown. Item
 * 2 requests a location update, and every item logs an analytics event.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.HemisphereApplication;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.endpoints.RequestLocationUpdateService;
import com.garlenia.hemisphere.map.MapActivity;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;

class ReciprocatedFriendClickListener implements DialogInterface.OnClickListener {
	final FriendDetailsDialogFragment dialog;
	
	ReciprocatedFriendClickListener(FriendDetailsDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		LatLng latLng;
		Intent i;
		switch(which) {
		case 0: //see on map
			FriendLocation friendLocation = null;
			
			try {
				// Matches the name column against the email address and takes the first row if
				// several match.
				friendLocation = ((OrmLiteBaseActivity<DatabaseHelper>)dialog.getActivity()).getHelper()
			    		.getDao(FriendLocation.class)
			    		.queryBuilder()
			    		.where()
			    		.eq("name", dialog.friend.getEmailAddress())
			    		.queryForFirst();
			} catch (SQLException e) {
				//location stays unknown
			}
			
			if (friendLocation != null) {
				//display location
				i = new Intent(dialog.getActivity(), MapActivity.class);
				i.putExtra("target", friendLocation);
				dialog.getActivity().startActivity(i);
			} else
				Toast.makeText(dialog.getActivity(), String.format(dialog.getString(R.string.unknown_location), dialog.friend.getEmailAddress()), Toast.LENGTH_SHORT).show();
			
			// The event is sent whether or not a location was found.
			EasyTracker.getTracker().sendEvent("ui_action", "friend_action", "view_on_map", 0L);
			break;
		case 1: //get directions
			FriendLocation friendLocation2 = null;
			try {
				friendLocation2 = ((OrmLiteBaseActivity<DatabaseHelper>)dialog.getActivity()).getHelper()
			    		.getDao(FriendLocation.class)
			    		.queryBuilder()
			    		.where()
			    		.eq("name", dialog.friend.getEmailAddress())
			    		.queryForFirst();
			} catch (SQLException e) {
				//location stays unknown
			}
			
			// Missing coordinates default to -1, which the check below treats as unknown, as it
			// also treats a real latitude or longitude of exactly -1.
			double startLatitude = dialog.getArguments().getDouble("my_lat", -1);
			double startLongitude = dialog.getArguments().getDouble("my_lon", -1);
			if (friendLocation2 != null && startLatitude != -1 && startLongitude != -1) {
				double latitude = 0d;
				double longitude = 0d;
		    	
		    	//grab location for this user
				latLng = HemisphereApplication.getMapManager().getLocation(friendLocation2.getFriendId());
				latitude = latLng.latitude;
				longitude = latLng.longitude;
				
				//build url
				StringBuilder url = new StringBuilder();
				// Same format as DirectionsDialogFragment; for example, start 1.0,2.0 and
				// destination 3.0,4.0 give saddr=1.0,2.0&daddr=3.0,4.0.
				url.append("http://maps.google.com/maps?saddr=")
					.append(startLatitude).append(",").append(startLongitude).append("&daddr=")
					.append(latitude).append(",").append(longitude);
				
				i = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url.toString()));
				
				i.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				
				dialog.startActivity(i);
			} else
				Toast.makeText(dialog.getActivity(), String.format(dialog.getString(R.string.unknown_location), dialog.friend.getEmailAddress()), Toast.LENGTH_SHORT).show();
			
			EasyTracker.getTracker().sendEvent("ui_action", "friend_action", "get_directions", 0L);
			break;
		case 2: //request location update
			RequestLocationUpdateService.requestLocationUpdate(dialog.getActivity(), dialog.friend.getEmailAddress(), null);
			EasyTracker.getTracker().sendEvent("ui_action", "friend_action", "ping_for_update", 0L);
			break;
		}
	}

}
