// Stands in for the Google Maps Android API (Marker), a renderer not rebuilt: markers are kept,
// not drawn on tiles.
package com.google.android.gms.maps.model;

public final class Marker {
	private final LatLng position;
	private final String title;
	private final BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
		icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Null for the default marker.
	 */
	public BitmapDescriptor getIcon() {
		return icon;
	}
}
