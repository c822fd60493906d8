/*
 * Maps the first character of a name to one of the maps utility icon generator's marker styles;
 * null or empty names get the default style.
 */
package com.garlenia.hemisphere.map;

import android.content.Context;

public class ColoredIconGenerator extends com.google.maps.android.ui.IconGenerator {

	public ColoredIconGenerator(Context context) {
		super(context);
	}
	
	/**
	 * Sets the color of the marker based on the initial of the user's name.
	 */
	public void setColorForName(String name) {
		if (name == null || name.length() == 0)
			this.setStyle(STYLE_DEFAULT);
		else {
			char initial = name.charAt(0);
			// Thresholds compare raw char codes in ascending order, so 'A' gets red, 'a' purple
			// and digits white.
			if (initial < '<')
				this.setStyle(STYLE_WHITE);
			else if (initial < 'H')
				this.setStyle(STYLE_RED);
			else if (initial < 'T')
				this.setStyle(STYLE_BLUE);
			else if (initial < '`')
				this.setStyle(STYLE_GREEN);
			else if (initial < 'l')
				this.setStyle(STYLE_PURPLE);
			else
				this.setStyle(STYLE_ORANGE);
		}
	}

}
