/*
 * Receives a broadcast carrying a list of share targets and passes it straight to the fragment to
 * replace the friend list.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenia.hemisphere.db.model.ShareTarget;

import java.util.ArrayList;

class ContactsListReceiver extends BroadcastReceiver {
    final SharingSettingsFragment fragment;

    ContactsListReceiver(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        // process the result, and display it
        ArrayList<ShareTarget> friends = (ArrayList<ShareTarget>) intent.getSerializableExtra("com.garlenia.hemisphere.INTENT_EXTRA_RETURNED_OBJECT");

        // No result flag is checked here, so a broadcast without the list extra passes null on to
        // updateFriendList.
        fragment.updateFriendList(friends);
    }
}
