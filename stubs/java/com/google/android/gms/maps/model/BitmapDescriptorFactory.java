// Stands in for the Google Maps Android API (BitmapDescriptorFactory), a renderer not rebuilt:
// markers are kept, not drawn on tiles.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromBitmap(Bitmap image) {
		return new BitmapDescriptor(image);
	}
}
