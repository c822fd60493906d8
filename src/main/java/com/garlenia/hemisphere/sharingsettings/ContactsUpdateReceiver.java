/*
 * Gives a broadcast list of friend locations to the fragment's adapter as its local contacts, but
 * only when the broadcast reports success.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenia.hemisphere.db.model.FriendLocation;

import java.util.ArrayList;

class ContactsUpdateReceiver extends BroadcastReceiver {
    final SharingSettingsFragment fragment;

    ContactsUpdateReceiver(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        boolean result = intent.getBooleanExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", false);

        // A missing list extra still reaches setLocalContacts as null. That empties the local
        // contacts and rebuilds the rows without any invitations.
        if (result) {
            fragment.friendAdapter.setLocalContacts((ArrayList<FriendLocation>) intent.getSerializableExtra("com.garlenia.hemisphere.INTENT_EXTRA_RETURNED_OBJECT"));
        }
    }
}
