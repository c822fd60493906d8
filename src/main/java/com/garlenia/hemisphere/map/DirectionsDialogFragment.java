/*
 * Shows a two-item dialog, titled with a friend's name, that offers directions from the user's
 * position to the friend's or a location update request. newInstance keeps name, email and both
 * coordinate pairs in the arguments bundle so they survive recreation. onCreateDialog reads them
 * back, builds a Google Maps directions URL and passes it with the fragment to
 * DirectionsClickListener.
 */
package com.garlenia.hemisphere.map;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.R;

public class DirectionsDialogFragment extends DialogFragment {

	/**
	 * Both LatLng values must be non-null because their fields are read here.
	 */
	public static DirectionsDialogFragment newInstance(String name, String email, LatLng myLocation, LatLng location) {
		DirectionsDialogFragment frag = new DirectionsDialogFragment();
		Bundle args = new Bundle();
		args.putString("name", name);
		args.putString("email", email);
		args.putDouble("my_latitude", myLocation.latitude);
		args.putDouble("my_longitude", myLocation.longitude);
		args.putDouble("latitude", location.latitude);
		args.putDouble("longitude", location.longitude);
		
		frag.setArguments(args);
		return frag;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		
		// The order of the options must match the indexes 0 and 1 handled by
		// DirectionsClickListener.
		String[] options = new String[] {
				getString(R.string.get_directions),
				getString(R.string.request_location_update)
		};
		
		double startLatitude = getArguments().getDouble("my_latitude");
		double startLongitude = getArguments().getDouble("my_longitude");
		double latitude = getArguments().getDouble("latitude");
		double longitude = getArguments().getDouble("longitude");
		
		//build url
		StringBuilder url = new StringBuilder();
		// For example, start 1.5,2.0 and destination 3.0,4.0 give saddr=1.5,2.0&daddr=3.0,4.0.
		url.append("http://maps.google.com/maps?saddr=")
			.append(startLatitude).append(",").append(startLongitude).append("&daddr=")
			.append(latitude).append(",").append(longitude);
		
		dialogBuilder
				.setItems(options, new DirectionsClickListener(this, url))
				.setTitle(getArguments().getString("name"))
				.setCancelable(true)
				.setNeutralButton(R.string.cancel, null);
		
		return dialogBuilder.create();
	}
}
