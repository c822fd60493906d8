// Stands in for the Google Maps Android API utility library (IconGenerator's colour styles), a
// renderer not rebuilt: markers are kept, not drawn on tiles.
package com.google.maps.android.ui;

public class b {
	public static final int DEFAULT = 1;
	public static final int WHITE = 2;
	public static final int RED = 3;
	public static final int BLUE = 4;
	public static final int GREEN = 5;
	public static final int PURPLE = 6;
	public static final int ORANGE = 7;
}
