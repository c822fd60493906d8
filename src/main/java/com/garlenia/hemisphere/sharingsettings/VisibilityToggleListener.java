/*
 * Turns one row's switch into a visibility request for that row's contact: on asks for BEST and
 * off asks for NONE. The request is sent through the service with the adapter's activity and no
 * callback intent.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.widget.CompoundButton;

import com.garlenia.hemisphere.endpoints.LocationGranularity;
import com.garlenia.hemisphere.endpoints.ModifyLocationVisibilityService;

class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SharingContactsAdapter adapter;
    private final SharedContact entry;

    VisibilityToggleListener(SharingContactsAdapter adapter, SharedContact entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean newValue) {
        LocationGranularity levelToSet;
        if (newValue) {
            levelToSet = LocationGranularity.BEST;
        } else {
            levelToSet = LocationGranularity.NONE;
        }
        // The entry is the row's SharedContact, so toggling an invitation row also sends a request
        // for that invitation.
        ModifyLocationVisibilityService
                .modifyVisibility(adapter.activity, levelToSet, entry, null);
    }
}
