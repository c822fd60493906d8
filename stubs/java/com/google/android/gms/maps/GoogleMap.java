// Stands in for the Google Maps Android API (GoogleMap), a renderer not rebuilt: markers are
// kept, not drawn on tiles; getMarkers tells what the screen would show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMarkerClickListener markerClickListener;
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * A tap on a marker shown on the map: the listener's answer, false without one.
	 */
	public boolean tap(Marker marker) {
		// The real GoogleMap has no such call and takes taps from its rendered view.
		return markers.contains(marker) && markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = new CameraPosition(update.target, update.zoom);
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}
}
