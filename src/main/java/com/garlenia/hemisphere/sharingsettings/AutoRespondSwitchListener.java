/*
 * Records the auto-respond switch. Each change is first reported as an analytics event and then
 * saved as the ping-respond preference for the fragment's activity.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.widget.CompoundButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.garlenia.hemisphere.util.PreferencesHelper;

class AutoRespondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SharingSettingsFragment fragment;

    AutoRespondSwitchListener(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean newVal) {
        // The event value carries the new state as a number: 1 for on and 0 for off, so switching
        // off sends 0.
        EasyTracker.getTracker().sendEvent("ui_action", "switch_change", "auto_respond_location_update_requests", Long.valueOf(newVal ? 1L : 0L));
        PreferencesHelper.setPingRespondEnabled(fragment.getActivity(), newVal);
    }
}
