package com.garlenia.hemisphere.map;

import android.content.Context;

public class ColoredIconGenerator extends com.google.maps.android.ui.a_2 {

	public ColoredIconGenerator(Context context) {
		super(context);
	}
	
	/**
	 * Sets the color of the marker based on the initial of the user's name.
	 */
	public void setColorForName(String name) {
		// The comparison is on the raw char, so case matters. "Alice" ('A') lands in the RED range
		// and "alice" ('a') in PURPLE. Digits fall below '<' and get WHITE, and 'l' and everything
		// above it get ORANGE.
		if (name == null || name.length() == 0)
			this.a(com.google.maps.android.ui.b.DEFAULT);
		else {
			char initial = name.charAt(0);
			if (initial < '<')
				this.a(com.google.maps.android.ui.b.WHITE);
			else if (initial < 'H')
				this.a(com.google.maps.android.ui.b.RED);
			else if (initial < 'T')
				this.a(com.google.maps.android.ui.b.BLUE);
			else if (initial < '`')
				this.a(com.google.maps.android.ui.b.GREEN);
			else if (initial < 'l')
				this.a(com.google.maps.android.ui.b.PURPLE);
			else
				this.a(com.google.maps.android.ui.b.ORANGE);
		}
	}

}
