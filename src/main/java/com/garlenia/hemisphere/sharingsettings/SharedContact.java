/*
 * A row of the sharing list: a share target plus an optional last location and time, with a flag
 * that sets invitation rows apart from friend rows. One constructor copies a stored friend. The
 * other wraps a friend location as an invitation row.
 */
package com.garlenia.hemisphere.sharingsettings;

import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.HemisphereApplication;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.endpoints.LocationGranularity;

import java.util.Date;

class SharedContact extends ShareTarget {
    final boolean isInvitation;
    final SharingContactsAdapter adapter;
    LatLng location;
    Date time;

    /**
     * Friend rows start with no location or time. rebuildItems copies these in from a local
     * contact whose email address matches.
     */
    public SharedContact(SharingContactsAdapter adapter, ShareTarget share) {
        super(share.getName(), share.getEmailAddress(), share.getDeviceType(), share.isActive(), share.isNotified(), share.getContact(), share.isPending());
        this.adapter = adapter;
        location = null;
        time = null;
        isInvitation = false;
    }

    public SharedContact(SharingContactsAdapter adapter, FriendLocation friendLocation) {
        // The location's name becomes this row's email address, which is the key rebuildItems
        // matches against friends. The row is fixed as active, notified, pending and BEST, and its
        // position comes from the map manager by friend id.
        super("", friendLocation.getName(), LocationGranularity.BEST, true, true, friendLocation.getContact(), true);
        this.adapter = adapter;
        isInvitation = true;
        location = HemisphereApplication.getMapManager().getLocation(friendLocation.getFriendId());
        time = friendLocation.getTimestamp();
    }
}
