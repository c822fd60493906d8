// Stands in for the Google Maps Android API (CameraUpdateFactory), a renderer not rebuilt:
// markers are kept, not drawn on tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
