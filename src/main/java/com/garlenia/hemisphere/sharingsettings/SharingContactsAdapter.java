/*
 * Supplies the rows of the sharing list from two sources, stored friends and local contacts built
 * from friend locations. rebuildItems merges both into displayItems each time either source is
 * set. getView binds each row's name, photo or letter badge, update time, distance and sharing
 * switch, and attaches listeners that refer back to this adapter. The enabled flag, set by the
 * master switch, decides whether row switches can be used.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.endpoints.LocationGranularity;
import com.garlenia.hemisphere.util.DistanceUnit;
import com.garlenia.hemisphere.util.DistanceUtils;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.garlenia.hemisphere.widgets.BetterSwitch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SharingContactsAdapter extends BaseAdapter {
    public static final String TAG = SharingContactsAdapter.class.getName();
    /**
     * Used for resources, layout inflation, image loading and preferences. The click listener
     * checks it for null before showing a dialog.
     */
    Activity activity;
    /**
     * Only gates row clicks and is handed to the details dialog. Row distances use the stored last
     * location instead.
     */
    LatLng userLocation;
    private boolean enabled = false;
    /**
     * Derived by rebuildItems from friends and localContacts, so any direct change is lost at the
     * next rebuild.
     */
    private List<SharedContact> displayItems;
    /**
     * Holds the very list passed to setFriends, not a copy.
     */
    private List<ShareTarget> friends;
    private List<SharedContact> localContacts;

    public SharingContactsAdapter(Activity activity, boolean enabled) {
        this.activity = activity;
        this.displayItems = new ArrayList<>();
        this.friends = new ArrayList<>();
        this.localContacts = new ArrayList<>();
        this.enabled = enabled;
    }

    /**
     * Friends come first, in their given order. Each local contact then either merges into the
     * first row with an equal email, giving that row its location and time, or is appended as an
     * invitation. Example: friends a and b with local contacts b and c give three rows: a, b
     * carrying b's location and time, and an invitation for c.
     */
    private void rebuildItems() {
        displayItems.clear();
        for (ShareTarget share : friends) {
            displayItems.add(new SharedContact(this, share));
        }
        for (SharedContact localContact : localContacts) {
            boolean contactIsOnHemisphere = false;
            // The scan also covers invitations appended earlier in this loop. A second local
            // contact with the same email therefore updates that invitation instead of adding a
            // row.
            for (SharedContact contact : displayItems) {
                if (contact.getEmailAddress().equals(localContact.getEmailAddress())) {
                    contactIsOnHemisphere = true;
                    contact.location = localContact.location;
                    contact.time = localContact.time;
                    break;
                }
            }
            // no friend entry matched this contact
            if (!contactIsOnHemisphere) {
                displayItems.add(localContact);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The colour is picked by row position and wraps round the resource array: with five colours,
     * position 7 gets colour index 2. Because it follows the position, a contact's colour can
     * change when rows shift.
     */
    private int letterColour(int index) {
        String[] colours = activity.getResources().getStringArray(R.array.contact_letter_colours);
        return Color.parseColor(colours[index % colours.length]);
    }

    public SharedContact getEntry(int index) {
        return displayItems.get(index);
    }

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    public void setFriends(List<ShareTarget> friends) {
        this.friends = friends;
        rebuildItems();
    }

    public void setEnabled(boolean b) {
        enabled = b;
        notifyDataSetChanged();
    }

    /**
     * Local contacts are rebuilt from scratch on every call, and null input leaves them empty.
     */
    public void setLocalContacts(List<FriendLocation> locations) {
        if (localContacts == null) {
            localContacts = new ArrayList<>();
        } else {
            localContacts.clear();
        }
        if (locations != null) {
            for (FriendLocation location : locations) {
                localContacts.add(new SharedContact(this, location));
            }
        }
        rebuildItems();
    }

    // BaseAdapter methods
    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled view is reused as it is, so every field below must be set or hidden again for
        // each entry.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.item_shared_friend, null);
        } else {
            view = convertView;
        }

        TextView title = (TextView) view.findViewById(R.id.contact_name);
        ImageView contactPhoto = (ImageView) view.findViewById(R.id.contact_photo);
        TextView contactLetter = (TextView) view.findViewById(R.id.contact_letter);
        TextView distance = (TextView) view.findViewById(R.id.distance_label);
        TextView updated = (TextView) view.findViewById(R.id.time_delta_interval);

        SharedContact entry = getEntry(position);
        if (entry != null) {
            title.setText(entry.getContact().getDisplayName());
            String photoUrl = entry.getContact().getPhotoUri();

            // A recycled view still holds the previous contact's photo, or a pending load of it, so
            // clear it. The letter stays visible when there is no photo URL.
            Picasso.with(activity).cancelRequest(contactPhoto);
            contactPhoto.setImageBitmap(null);
            // Takes the first character of the display name, upper-cased in the default locale, so
            // the display name must not be empty.
            contactLetter.setText(String.valueOf(entry.getContact().getDisplayName().charAt(0)).toUpperCase());
            contactLetter.setBackgroundColor(letterColour(position));

            if (photoUrl != null && !photoUrl.equals("")) {
                Uri photoUri = Uri.parse(photoUrl);
                try {
                    Picasso.with(activity)
                            .load(photoUri)
                            .into(contactPhoto);
                } catch (Exception e) {
                    Log.e(TAG, "Error loading contact photo", e);
                }
            }

            if (entry.time != null) {
                updated.setVisibility(View.VISIBLE);
                // Shown relative to the current time at second resolution. A friend row has a time
                // only when a local contact matched it.
                updated.setText(String.valueOf(DateUtils.getRelativeTimeSpanString(entry.time.getTime(), new Date().getTime(), DateUtils.SECOND_IN_MILLIS)));

                if (PreferencesHelper.hasLastLocation(activity)) {
                    // Measured from the stored last location to this entry's location, then
                    // formatted by DistanceUnit.
                    distance.setText(DistanceUnit.formatDistance(activity, DistanceUtils.distanceInMeters(PreferencesHelper.getLastLocation(activity), entry.location)));
                    distance.setVisibility(View.VISIBLE);
                } else {
                    // we don't know where we are, so we can't know the distance
                    distance.setVisibility(View.GONE);
                }
            } else {
                distance.setVisibility(View.GONE);
                updated.setVisibility(View.GONE);
            }

            final BetterSwitch contactSwitch = (BetterSwitch) view.findViewById(R.id.user_switch);
            LocationGranularity storedValue = entry.getDeviceType();

            // Invitation rows always start unchecked. A friend row is on only when it is active
            // and at CITY or BEST, so an active friend at NONE shows as off. Both kinds of row
            // follow the enabled flag.
            if (entry.isInvitation) {
                contactSwitch.setCheckedSilently(false);
                contactSwitch.setEnabled(enabled);
            } else {
                contactSwitch.setCheckedSilently(entry.isActive() && (storedValue.equals(LocationGranularity.CITY) || storedValue.equals(LocationGranularity.BEST)));
                contactSwitch.setEnabled(enabled);
            }
            // Listeners are replaced on every bind, so a recycled view acts on its current entry
            // and position.
            contactSwitch.setOnCheckedChangeListener(new VisibilityToggleListener(this, entry));
            view.setOnClickListener(new ContactClickListener(this, position));
        }

        return view;
    }
}
