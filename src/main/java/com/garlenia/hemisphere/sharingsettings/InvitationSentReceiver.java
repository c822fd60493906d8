/*
 * Shows a short "invitation sent" toast whenever its broadcast arrives.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garlenia.hemisphere.R;

class InvitationSentReceiver extends BroadcastReceiver {
    final SharingSettingsFragment fragment;

    InvitationSentReceiver(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are not read, so every broadcast this receiver gets produces the
        // same toast.
        Toast.makeText(context, R.string.hemisphere_invitation_sent, Toast.LENGTH_SHORT).show();
    }
}
