// Stands in for the Google Maps Android API utility library (IconGenerator), a renderer not
// rebuilt: markers are kept, not drawn on tiles. An icon is a small bitmap in the style's colour.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class IconGenerator {
	public static final int STYLE_DEFAULT = 1;
	public static final int STYLE_WHITE = 2;
	public static final int STYLE_RED = 3;
	public static final int STYLE_BLUE = 4;
	public static final int STYLE_GREEN = 5;
	public static final int STYLE_PURPLE = 6;
	public static final int STYLE_ORANGE = 7;

	// Indexed by style, STYLE_DEFAULT (1) to STYLE_ORANGE (7).
	private static final int[] COLOURS = { 0, 0xFFEEEEEE, 0xFFFFFFFF, 0xFFCC0000, 0xFF0099CC, 0xFF669900, 0xFF9933CC, 0xFFFF8800 };

	private int style = STYLE_DEFAULT;

	public IconGenerator(Context context) {
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * The width grows with the text, as the bubble around the label would.
	 */
	public Bitmap makeIcon(String text) {
		// No text is drawn: the bitmap is only filled with the style colour, where the real
		// generator renders the label in a bubble.
		Bitmap icon = Bitmap.createBitmap(16 + 8 * (text == null ? 0 : text.length()), 24, Bitmap.Config.ARGB_8888);
		icon.eraseColor(COLOURS[style]);
		return icon;
	}
}
