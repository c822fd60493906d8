// Stands in for the Google Maps Android API (BitmapDescriptor), a renderer not rebuilt: markers
// are kept, not drawn on tiles; the descriptor keeps its bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	private final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
