/*
 * Converts between a location and a 12-character geohash by halving a longitude range and a
 * latitude range again and again, one bit per halving, five bits to a character. prepareLocation
 * writes the bits from a Location, and getLocation replays them in the same order. Decoding
 * returns the midpoint of the final cell, so a round trip gives the cell centre rather than the
 * exact point.
 */
package com.garlenia.hemisphere.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Encodes locations as base-32 geohashes and decodes a geohash to the centre of its cell. A
 * shorter hash names a larger cell, so a cut hash gives a coarser location.
 */
public class Geohash {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    /**
     * Twelve characters are 60 bits, 30 for each axis, so each range is halved 30 times.
     */
    private static final int PRECISION = 12;

    public String prepareLocation(Location location) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder hash = new StringBuilder();
        // Bits alternate between longitude and latitude, longitude first; five bits make a
        // character.
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < PRECISION) {
            double[] range = even ? lng : lat;
            double value = even ? location.getLongitude() : location.getLatitude();
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            // A value exactly on the midpoint goes to the upper half and sets the bit; e.g.
            // longitude 0 against the first midpoint 0 gives bit 1 and the range [0, 180].
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            // After five bits ch holds 0 to 31, which is the index of the character to append.
            if (++bit == 5) {
                hash.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }

    public LatLng getLocation(String hash) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        boolean even = true;
        for (char c : hash.toCharArray()) {
            // indexOf gives -1 for a character outside the alphabet, and -1 has every bit set, so
            // every mask test then takes the upper half.
            int cd = BASE32.indexOf(c);
            // Masks 16, 8, 4, 2, 1 read the five bits most significant first, the order
            // prepareLocation shifted them in.
            for (int mask = 16; mask > 0; mask >>= 1) {
                double[] range = even ? lng : lat;
                double mid = (range[0] + range[1]) / 2;
                if ((cd & mask) != 0) {
                    range[0] = mid;
                } else {
                    range[1] = mid;
                }
                even = !even;
            }
        }
        return new LatLng((lat[0] + lat[1]) / 2, (lng[0] + lng[1]) / 2);
    }
}
