// Stands in for the Google Maps Android API utility library (IconGenerator), a renderer not
// rebuilt: markers are kept, not drawn on tiles. An icon is a small bitmap in the style's colour.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {
	// Indexed by style, b.DEFAULT (1) to b.ORANGE (7).
	private static final int[] COLOURS = { 0, 0xFFEEEEEE, 0xFFFFFFFF, 0xFFCC0000, 0xFF0099CC, 0xFF669900, 0xFF9933CC, 0xFFFF8800 };

	private int style = b.DEFAULT;

	public a_2(Context context) {
	}

	public void a(int style) {
		this.style = style;
	}

	/**
	 * The width grows with the text, as the bubble around the label would.
	 */
	public Bitmap makeIcon(String text) {
		Bitmap icon = Bitmap.createBitmap(16 + 8 * (text == null ? 0 : text.length()), 24, Bitmap.Config.ARGB_8888);
		icon.eraseColor(COLOURS[style]);
		return icon;
	}
}
