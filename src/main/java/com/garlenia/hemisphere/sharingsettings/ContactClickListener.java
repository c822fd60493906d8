/*
 * Opens the details dialog for one list row, built from that row's entry and the adapter's current
 * user location.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final SharingContactsAdapter adapter;
    private final int position;

    ContactClickListener(SharingContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a user location has been set, and the dialog is shown only while
        // the adapter still holds an activity. The entry is looked up by the position captured
        // when the row was bound.
        if (adapter.userLocation != null) {
            FriendDetailsDialogFragment fddf = FriendDetailsDialogFragment.newInstance(
                    adapter.getEntry(position), adapter.userLocation);
            if (adapter.activity != null) {
                fddf.show(adapter.activity.getFragmentManager(), null);
            }
        }
    }
}
