/*
 * On a successful sharing result, replaces the fragment's friend list from the broadcast and
 * installs the master switch listener.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenia.hemisphere.db.model.ShareTarget;

import java.util.ArrayList;

class SharingResultReceiver extends BroadcastReceiver {
    final SharingSettingsFragment fragment;

    SharingResultReceiver(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        boolean result = intent.getBooleanExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", false);

        // A missing or false result leaves both the list and the switch listener unchanged.
        if (result) {
            ArrayList<ShareTarget> friends = (ArrayList<ShareTarget>) intent.getSerializableExtra("com.garlenia.hemisphere.INTENT_EXTRA_RETURNED_OBJECT");
            fragment.updateFriendList(friends);
            // A new listener is created on each success, and it reaches the fragment through this
            // receiver.
            fragment.masterSwitch.setOnCheckedChangeListener(new LocationSharingSwitchListener(this));
        }
    }
}
