// Stand-in for the analytics SDK's Tracker (analytics services are not rebuilt): it logs events.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    /**
     * Only logs; unlike the real Tracker, no event is sent.
     */
    public void sendEvent(String category, String action, String label, Long value) {
        Log.i("Tracker", category + "/" + action + "/" + label + "/" + value);
    }
}
