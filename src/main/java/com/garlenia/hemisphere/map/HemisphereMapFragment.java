/*
 * Draws the map's markers. reload starts a MapDataLoadTask with this fragment, and refreshMarkers
 * clears the map and redraws everything: the user's marker at the last saved location, then one
 * coloured marker per friend, each recorded in friendMarkers. A marker tap looks its friend up in
 * friendMarkers to open a directions dialog, so that map has to be rebuilt every time the map is
 * cleared.
 */
package com.garlenia.hemisphere.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garlenia.hemisphere.HemisphereApplication;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.db.model.MyLocation;
import com.garlenia.hemisphere.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a marker for the user and one for each friend. MapDataLoadTask fills myLocation and
 * friends, then calls refreshMarkers on the UI thread.
 */
public class HemisphereMapFragment extends MapFragment implements GoogleMap.OnMarkerClickListener {

	public static final String TAG = HemisphereMapFragment.class.getName();
	/**
	 * Zoom level used only by centerOn.
	 */
	static final float ZOOM = 14f;

	MyLocation myLocation;
	/**
	 * Starts empty, so a refresh before the first load draws no friends.
	 */
	List<FriendLocation> friends = new ArrayList<FriendLocation>();

	/**
	 * The friend behind each marker shown; the user's own marker is not in it.
	 */
	private final Map<Marker, FriendLocation> friendMarkers = new HashMap<Marker, FriendLocation>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Set once per view; refreshMarkers clears markers but does not register the listener
		// again.
		getMap().setOnMarkerClickListener(this);
	}

	void reload() {
		new MapDataLoadTask(this).execute();
	}

	void refreshMarkers() {
		// The load may finish after the activity is gone.
		if (getActivity() == null)
			return;
		GoogleMap map = getMap();
		// Clearing both together keeps friendMarkers from pointing at markers that are no longer
		// on the map.
		map.clear();
		friendMarkers.clear();

		LatLng me = PreferencesHelper.getLastLocation(getActivity());
		// With no saved location the user gets no marker; the title falls back to the map_me
		// string when the load found no MyLocation.
		if (me != null)
			map.addMarker(new MarkerOptions().position(me)
					.title(myLocation != null ? myLocation.getName() : getString(R.string.map_me)));

		ColoredIconGenerator iconGenerator = new ColoredIconGenerator(getActivity());
		for (FriendLocation friend : friends) {
			String title = friend.getContact().getDisplayName();
			// A friend with no address-book display name is titled by the name stored with the
			// location. The icon colour is chosen from this same title before makeIcon draws it.
			if (TextUtils.isEmpty(title))
				title = friend.getName();
			iconGenerator.setColorForName(title);
			Marker marker = map.addMarker(new MarkerOptions()
					.position(HemisphereApplication.getMapManager().getLocation(friend.getFriendId()))
					.title(title)
					.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(title))));
			friendMarkers.put(marker, friend);
		}
	}

	void centerOn(LatLng location) {
		getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM));
	}

	/**
	 * A friend's marker offers directions from the user's last location, once that is known.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// The user's own marker is absent from friendMarkers, so friend is null for it and nothing
		// opens.
		FriendLocation friend = friendMarkers.get(marker);
		LatLng me = PreferencesHelper.getLastLocation(getActivity());
		if (friend != null && me != null)
			DirectionsDialogFragment.newInstance(marker.getTitle(), friend.getName(), me, marker.getPosition())
					.show(getFragmentManager(), null);
		// Returning true for every tap consumes it, so the map's default action of showing the
		// info window and moving the camera does not run.
		return true;
	}
}
