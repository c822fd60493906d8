/*
 * Chooses imperial or metric units from the SIM country code, using the default locale's country
 * when the SIM code is empty. It then formats a distance given in meters as a truncated whole
 * number with a localized unit name.
 */
package com.garlenia.hemisphere.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garlenia.hemisphere.R;

import java.util.Locale;

public enum DistanceUnit {
	IMPERIAL,
	METRIC;
	
	public static DistanceUnit unitForContext(Context context){
		String countryCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		if (countryCode.equals("")){
			return unitForLocale(Locale.getDefault());
		} else {
			return unitForCountryCode(countryCode);
		}
	}
	
	/**
	 * Matching ignores case; only the four listed codes give IMPERIAL, and any other value,
	 * including null, gives METRIC.
	 */
	public static DistanceUnit unitForCountryCode(String countryCode){
		if ("US".equalsIgnoreCase(countryCode)){ // US
            return IMPERIAL;
        } else if ("LR".equalsIgnoreCase(countryCode)){ // Liberia
        	return IMPERIAL;
        } else if ("MM".equalsIgnoreCase(countryCode)){ // Burma
        	return IMPERIAL;
        } else if ("GB".equalsIgnoreCase(countryCode)){ // UK
        	return IMPERIAL;
        } else {
        	return METRIC;
        }
	}
	
	public static DistanceUnit unitForLocale(Locale locale){
		return unitForCountryCode(locale.getCountry());
	}
	
	public static String formatDistance(Context context, float distance){
		switch (unitForContext(context)){
		case IMPERIAL:
			// Example: 2000 m gives 2000 / 1609.34 = 1.24, truncated to "1 miles"; 500 m gives 500
			// * 3.28084 = 1640 feet.
			if (distance > 1609.34F){
				return (int) (distance / 1609.34F) + " " + context.getString(R.string.miles);
			} else {
				return (int) (distance * 3.28084F) + " " + context.getString(R.string.feet);
			}
		case METRIC:
		default:
			// Example: 999.9 m gives "999 meters", and 1500 m gives 1500 / 1000 = 1.5, truncated
			// to "1 kilometers".
			if (distance < 1000){
				return (int) (distance) + " " + context.getString(R.string.meters);
			} else {
				return (int) (distance / 1000) + " " + context.getString(R.string.kilometers);
			}
		}
	}
}
