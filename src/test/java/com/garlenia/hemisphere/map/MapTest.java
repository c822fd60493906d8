/*
 * Exercises the map screen through a shared setup. In it Bob, an address-book contact, shares his
 * best location with me, my account signs in and one location report is sent from a fixed place.
 * The tests then read the markers on the map fragment's map and tap Bob's marker to reach the
 * dialog offering directions and a location request. They also check the intents the activity
 * starts, its menu items, icon colours, opening on a target friend and the error shown without
 * Play services. marker, colourFor and tapBob are the lookups most assertions go through.
 */
package com.garlenia.hemisphere.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.garlenia.hemisphere.HostedTest;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.sharingsettings.FriendListActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MapTest extends HostedTest {
    private static final String ME = "me@example.com";
    private static final String BOB = "bob@example.com";
    private MapActivity activity;
    private HemisphereMapFragment map;

    /** Bob shares his best location with me; I log in on the map and my location is sent. */
    private void openMap() throws Exception {
        addAccount(ME);
        addContact(1, "Bob Stone", BOB);
        backend.share(BOB, ME, "best");
        // Bob's position is the geohash that decodes to 57.64911, 10.40744, the point the marker
        // assertions below expect.
        backend.setLocation(BOB, "u4pruydqqvj8", 1000L, 10f);
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // The services queued by the screen's setup run before the location report is fired.
        runServices();
        setLastKnownLocation(48.8584, 2.2945, 12f);
        fireAlarm();
        map = (HemisphereMapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
    }

    private Marker marker(String title) {
        for (Marker marker : map.getMap().getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // A missing title fails the test with the title in the message instead of returning null.
        throw new AssertionError("no marker " + title);
    }

    private static void assertAt(double latitude, double longitude, LatLng position) {
        assertEquals(latitude, position.latitude, 1e-6);
        assertEquals(longitude, position.longitude, 1e-6);
    }

    private int colourFor(String name) {
        // A fresh generator given the same name yields the expected colour, read from the icon's
        // top-left pixel just as for the marker icons.
        ColoredIconGenerator generator = new ColoredIconGenerator(app);
        generator.setColorForName(name);
        return generator.makeIcon(name).getPixel(0, 0);
    }

    /** Taps Bob's marker and returns the directions dialog. */
    private AlertDialog tapBob() {
        map.getMap().tap(marker("Bob Stone"));
        // Pending main-thread work runs first, so the latest dialog is the one the tap opened.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void seeingFriendsOnTheMap() throws Exception {
        backend.share("carl@example.com", ME, "best");
        backend.setLocation("carl@example.com", "ezs42", 2000L, 500f);
        openMap();

        // Three markers: mine and one for each friend sharing with me.
        assertEquals(3, map.getMap().getMarkers().size());
        // My marker is first in the list and placed at the reported location.
        Marker me = map.getMap().getMarkers().get(0);
        assertAt(48.8584, 2.2945, me.getPosition());
        Marker bob = marker("Bob Stone");
        assertAt(57.64911, 10.40744, bob.getPosition());
        // Bob is titled with his contact name and Carl, who is not in the address book, with his
        // e-mail address; each icon's colour follows its title.
        assertEquals(colourFor("Bob Stone"), bob.getIcon().getBitmap().getPixel(0, 0));
        Marker carl = marker("carl@example.com");
        // Carl's five-character geohash is shown at its cell centre, the same point the Geohash
        // test decodes.
        assertAt(42.60498046875, -5.60302734375, carl.getPosition());
        assertEquals(colourFor("carl@example.com"), carl.getIcon().getBitmap().getPixel(0, 0));
    }

    @Test
    public void iconColourFollowsTheInitialsRange() {
        // Each adjacent pair of names sits on both sides of a boundary between styles, e.g. "G"
        // gets 3 and "H" gets 4, so moving any boundary by one character changes an expected
        // style; null and "" both get style 1.
        String[] names = {null, "", ";", "<", "G", "H", "S", "T", "_", "`", "k", "l", "~"};
        int[] styles = {1, 1, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7};
        final int[] style = new int[1];
        // The override records the chosen style instead of applying it; a one-element array is
        // used because the anonymous class can only capture an effectively final local.
        ColoredIconGenerator generator = new ColoredIconGenerator(app) {
            @Override
            public void setStyle(int s) {
                style[0] = s;
            }
        };
        for (int i = 0; i < names.length; i++) {
            generator.setColorForName(names[i]);
            // The name is the assertion message, so a failure names its input.
            assertEquals(names[i], styles[i], style[0]);
        }
    }

    @Test
    public void directionsFromMeToATappedFriend() throws Exception {
        openMap();
        AlertDialog dialog = tapBob();
        assertEquals("Bob Stone", shadowOf(dialog).getTitle());

        // Item 0 asks for directions from my reported location to Bob's marker.
        shadowOf(dialog).clickOnItem(0);
        Intent directions = shadowOf(activity).getNextStartedActivity();
        LatLng bob = marker("Bob Stone").getPosition();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The expected query is built from the marker position itself, so it matches whatever
        // double the decoding produced.
        assertEquals("saddr=48.8584,2.2945&daddr=" + bob.latitude + "," + bob.longitude, directions.getData().getQuery());
    }

    @Test
    public void requestingALocationUpdatePingsTheFriendsDevices() throws Exception {
        openMap();
        backend.registerDevice(BOB, "bob-phone", "Bob's phone");
        // Item 1 requests Bob's location, which here becomes a single push to the one device
        // registered for him.
        shadowOf(tapBob()).clickOnItem(1);
        runServices();

        assertEquals(1, backend.pushes().size());
        assertEquals("bob-phone", backend.pushes().get(0)[0]);
    }

    @Test
    public void openingOnATargetFriendCentresTheMap() throws Exception {
        openMap();
        FriendLocation target = activity.getHelper().getFriendLocationDao().queryForAll().get(0);

        // A second screen is opened with the stored FriendLocation as its target, and no services
        // run after it.
        activity = Robolectric.buildActivity(MapActivity.class, new Intent(app, MapActivity.class).putExtra("target", target)).setup().get();
        map = (HemisphereMapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
        // The camera is centred on the target friend's position.
        assertAt(57.64911, 10.40744, map.getMap().getCameraPosition().target);
        // the stored markers are back on resume, before any refresh has run
        assertEquals(2, map.getMap().getMarkers().size());
    }

    @Test
    public void menuOpensFriendsRefreshesAndOffersRemovingAds() throws Exception {
        openMap();
        shadowOf(activity).clickMenuItem(R.id.friends);
        Intent friends = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendListActivity.class.getName(), friends.getComponent().getClassName());
        // The friends screen receives my last reported position as extras.
        assertEquals(48.8584, friends.getDoubleExtra("latitude", 0), 0);
        assertEquals(2.2945, friends.getDoubleExtra("longitude", 0), 0);

        backend.setLocation(BOB, "ezs42", 3000L, 10f);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        runServices();
        // After the backend moves Bob and a refresh runs, his marker sits at the new cell centre.
        assertAt(42.60498046875, -5.60302734375, marker("Bob Stone").getPosition());

        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.remove_ads));
    }

    @Test
    public void withoutPlayServicesTheMapShowsTheError() {
        // With the Play services package removed, the screen shows its error dialog.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        addAccount(ME);
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();

        DialogHolderFragment holder = null;
        // The error dialog is held by a DialogHolderFragment found among the activity's fragments;
        // the last matching one is kept.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogHolderFragment) {
                holder = (DialogHolderFragment) fragment;
            }
        }
        assertEquals(activity.getString(R.string.map_play_services_unavailable),
                shadowOf((AlertDialog) holder.getDialog()).getMessage());
        assertTrue(holder.getDialog().isShowing());
    }
}
