/*
 * Handles item taps in the directions dialog. Item 0 opens the directions URL built by the dialog,
 * and item 1 asks the update service for a fresh location for the email held in the dialog's
 * arguments. Each item logs an analytics event.
 */
package com.garlenia.hemisphere.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.analytics.tracking.android.EasyTracker;
import com.garlenia.hemisphere.endpoints.RequestLocationUpdateService;

class DirectionsClickListener implements DialogInterface.OnClickListener {
	final DirectionsDialogFragment dialog;
	private final StringBuilder urlBuilder;
	
	DirectionsClickListener(DirectionsDialogFragment dialog, StringBuilder urlBuilder) {
		this.dialog = dialog;
		this.urlBuilder = urlBuilder;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		switch (which) {
		case 0:
			Intent i = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(urlBuilder.toString()));
			
			// Sends the intent straight to the Maps app's activity rather than letting any handler
			// of the URL open it.
			i.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			
			EasyTracker.getTracker().sendEvent("ui_action", "map_action", "get_directions", 0L);
			
			dialog.startActivity(i);
			break;
		case 1:
			RequestLocationUpdateService.requestLocationUpdate(dialog.getActivity(), dialog.getArguments().getString("email"), null);
			EasyTracker.getTracker().sendEvent("ui_action", "map_action", "ping_for_update", 0L);
			break;
		}
	}
}
