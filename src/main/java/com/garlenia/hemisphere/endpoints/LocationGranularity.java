/*
 * Three location-sharing levels, each tied to a lowercase label that toString returns and
 * fromLabel maps back.
 */
package com.garlenia.hemisphere.endpoints;

import java.io.Serializable;

public enum LocationGranularity implements Serializable {
    NONE	("none"),
    CITY("city"),
    BEST("best");

    private String label;

    LocationGranularity(String s) {
        this.label = s;
    }

    /**
     * Matches labels exactly, so "city" gives CITY while "City" or any unknown label gives null.
     */
    public static LocationGranularity fromLabel(String label) {
        if(label.equals(LocationGranularity.BEST.toString())){
            return LocationGranularity.BEST;
        } else if(label.equals(LocationGranularity.CITY.toString())){
            return LocationGranularity.CITY;
        } else if(label.equals(LocationGranularity.NONE.toString())){
            return LocationGranularity.NONE;
        }
        return null;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
