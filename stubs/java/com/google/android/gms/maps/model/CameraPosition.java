// Stands in for the Google Maps Android API (CameraPosition), a renderer not rebuilt: markers are
// kept, not drawn on tiles.
package com.google.android.gms.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
