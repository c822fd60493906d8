/*
 * Handles the master sharing switch. It stores the new state as a preference, then asks the
 * visibility service for the matching granularity with no contact given and a callback intent.
 * Last, it enables or disables the adapter's per-row switches to match. It reaches the fragment
 * through the result receiver that installed it.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.Intent;
import android.widget.CompoundButton;

import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.endpoints.LocationGranularity;
import com.garlenia.hemisphere.endpoints.ModifyLocationVisibilityService;
import com.garlenia.hemisphere.util.PreferencesHelper;

class LocationSharingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SharingResultReceiver receiver;

    LocationSharingSwitchListener(SharingResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean newValue) {

        // On maps to BEST and off maps to NONE; these are the only two levels this switch ever
        // sets.
        LocationGranularity levelToSet;
        if (newValue) {
            levelToSet = LocationGranularity.BEST;
        } else {
            levelToSet = LocationGranularity.NONE;
        }
        PreferencesHelper.setSharingEnabled(receiver.fragment.getActivity(), newValue);

        // The action of this callback intent comes from a string resource, and the intent is
        // passed to the service together with a null contact.
        Intent callback = new Intent(receiver.fragment.getString(R.string.INTENT_TOGGLE_SHARING_CALLBACK));
        ModifyLocationVisibilityService
                .modifyVisibility(receiver.fragment.getActivity(), levelToSet, null, callback);

        // Row switches follow the master switch, so turning sharing off disables every row switch
        // at the next redraw.
        receiver.fragment.friendAdapter.setEnabled(newValue);
    }
}
