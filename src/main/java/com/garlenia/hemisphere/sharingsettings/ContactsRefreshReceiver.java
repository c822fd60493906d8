/*
 * On a successful refresh broadcast, reloads the friend list from the database in the background.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactsRefreshReceiver extends BroadcastReceiver {
    final SharingSettingsFragment fragment;

    ContactsRefreshReceiver(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean result = intent.getBooleanExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", false);

        // A missing result extra counts as false, so only an explicit true starts a
        // LoadFriendsTask.
        if (result) {
            new LoadFriendsTask(fragment).execute();
        }
    }
}
