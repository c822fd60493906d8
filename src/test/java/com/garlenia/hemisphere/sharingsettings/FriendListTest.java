/*
 * Tests the friend list screen, reached as a user would reach it. openFriendList fills the backend
 * with shares, locations and a device, signs in on the map, sends one location report and follows
 * the map's friends menu item into FriendListActivity. Rows are read from the ListView, whose
 * first two children are the sharing and ping-respond header rows, so names and row skip them.
 * text returns null for hidden labels, which lets tests check which labels a row shows. The tests
 * cover the merged list, the header switches, the per-friend switch, the friend dialogs, refresh
 * and the add hint, loads finishing after the screen is gone, the switch widget and the distance
 * unit.
 */
package com.garlenia.hemisphere.sharingsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.garlenia.hemisphere.HemisphereApplication;
import com.garlenia.hemisphere.HostedTest;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.endpoints.LocationGranularity;
import com.garlenia.hemisphere.map.MapActivity;
import com.garlenia.hemisphere.sharingsettings.contacts.ContactPickerActivity;
import com.garlenia.hemisphere.util.DistanceUnit;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.garlenia.hemisphere.widgets.BetterSwitch;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The friend list as the user opens it from the map's menu: bob shares with me and I with him,
 * I share with carol (in my address book, not sharing back), and dave shares with me alone.
 */
@Config(qualifiers = "h2000dp") // tall enough for every row to be laid out
public class FriendListTest extends HostedTest {
    private static final String ME = "ana@example.com", BOB = "bob@example.com", CAROL = "carol@example.com",
            DAVE = "dave@example.com", BOB_HASH = "u09tvqxnnuw";
    private ActivityController<FriendListActivity> controller;
    private FriendListActivity activity;

    private void openFriendList() throws Exception {
        long now = System.currentTimeMillis();
        backend.share(BOB, ME, "best");
        // Bob's time is five minutes before now and Dave's an hour before, the two intervals the
        // rows show.
        backend.setLocation(BOB, BOB_HASH, now - 5 * 60000, 10f);
        backend.registerDevice(BOB, "bob-phone", "Pixel");
        backend.share(ME, BOB, "best");
        backend.share(ME, CAROL, "city");
        addContact(1, "Carol Smith", CAROL);
        backend.share(DAVE, ME, "best");
        backend.setLocation(DAVE, "u09tunquc", now - 3600000, 10f);
        addAccount(ME);
        setLastKnownLocation(48.8584, 2.2945, 12f);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        runServices();
        fireAlarm(); // the first location report saves my location for distances and directions
        shadowOf(map).clickMenuItem(R.id.friends);
        Intent intent = shadowOf(map).getNextStartedActivity();
        controller = Robolectric.buildActivity(FriendListActivity.class, intent).setup();
        activity = controller.get();
        // Runs the backend requests the list started, so the tests see the merged rows.
        runServices();
    }

    private ListView list() {
        return activity.findViewById(R.id.list);
    }

    /** The shown rows' names, after the two header rows. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Index 2 is the first friend row; rows 0 and 1 are the header switches.
        for (int i = 2; i < list().getChildCount(); i++) {
            names.add(text(list().getChildAt(i), R.id.contact_name));
        }
        return names;
    }

    private View row(String name) {
        // An unknown name gives indexOf -1 and so child 1, the ping-respond header row.
        return list().getChildAt(names().indexOf(name) + 2);
    }

    /** A label's text, or null when it is hidden. */
    private static String text(View row, int id) {
        TextView label = row.findViewById(id);
        // Hidden labels read as null, so a row's absent time or distance can be asserted with
        // assertNull.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
    }

    private static Switch rowSwitch(View row) {
        return row.findViewById(R.id.user_switch);
    }

    private ShareTarget storedTarget(String email) throws Exception {
        // Reads the ShareTarget row stored for an e-mail address; it is null once the friend has
        // been removed.
        return activity.getHelper().getShareTargetDao().queryBuilder().where().eq("email_address", email).queryForFirst();
    }

    /** Clicks the friend's row and checks its dialog offers the given options. */
    private AlertDialog openDetails(String name, int options) {
        row(name).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's items are compared with the whole string array, so both the choices and
        // their order are fixed by options.
        String[] items = new String[dialog.getListView().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = dialog.getListView().getItemAtPosition(i).toString();
        }
        assertArrayEquals(activity.getResources().getStringArray(options), items);
        return dialog;
    }

    @Test
    public void listShowsMyTargetsMergedWithFriendsLocations() throws Exception {
        backend.share(ME, "eve@example.com", "none");
        openFriendList();

        assertEquals(List.of("eve@example.com", BOB, "Carol Smith", DAVE), names());
        View bob = row(BOB), carol = row("Carol Smith"), dave = row(DAVE);
        assertEquals("C", text(carol, R.id.contact_letter));
        String[] colours = activity.getResources().getStringArray(R.array.contact_letter_colours);
        assertEquals(Color.parseColor(colours[2]), ((ColorDrawable) carol.findViewById(R.id.contact_letter).getBackground()).getColor());
        // Bob's location is five minutes old and its distance is measured from my reported place;
        // Carol has no location, so both of her labels are hidden.
        assertEquals("5 minutes ago", text(bob, R.id.time_delta_interval));
        assertEquals("2 miles", text(bob, R.id.distance_label));
        assertNull(text(carol, R.id.time_delta_interval));
        assertNull(text(carol, R.id.distance_label));
        assertEquals("1 hour ago", text(dave, R.id.time_delta_interval));
        assertTrue(rowSwitch(bob).isChecked() && rowSwitch(carol).isChecked());
        assertFalse(rowSwitch(row("eve@example.com")).isChecked() || rowSwitch(dave).isChecked());
        // The stored target's display name is the contact name when the address book has one and
        // the e-mail address otherwise.
        assertEquals("Carol Smith", storedTarget(CAROL).getContact().getDisplayName());
        assertEquals(BOB, storedTarget(BOB).getContact().getDisplayName());

        // Opened again, the stored friends show before the backend answers.
        activity = Robolectric.buildActivity(FriendListActivity.class, activity.getIntent()).setup().get();
        assertEquals(List.of("eve@example.com", BOB, "Carol Smith", DAVE), names());
    }

    @Test
    public void masterSwitchTurnsSharingOff() throws Exception {
        openFriendList();
        Switch master = list().getChildAt(0).findViewById(R.id.master_switch);

        // The preference and the disabled row switches change right away; the backend changes only
        // once the services run.
        master.performClick();
        idle();
        assertFalse(PreferencesHelper.isSharingEnabled(activity));
        assertFalse(rowSwitch(row(BOB)).isEnabled());
        runServices();
        assertFalse(backend.isSharing(ME));
        // With sharing off, the row switches also show unchecked.
        assertFalse(rowSwitch(row(BOB)).isChecked());

        master.performClick();
        runServices();
        assertTrue(backend.isSharing(ME));
        // Turning sharing back on restores Bob's row to enabled and checked.
        assertTrue(rowSwitch(row(BOB)).isEnabled() && rowSwitch(row(BOB)).isChecked());
    }

    @Test
    public void rowSwitchSetsTheFriendsLevel() throws Exception {
        openFriendList();

        // Carol was shared at city level; switching off sets none and switching on sets best, not
        // her earlier city.
        rowSwitch(row("Carol Smith")).performClick();
        runServices();
        assertEquals("none", backend.shareLevel(ME, CAROL));
        assertEquals(LocationGranularity.NONE, storedTarget(CAROL).getDeviceType());

        rowSwitch(row("Carol Smith")).performClick();
        runServices();
        assertEquals("best", backend.shareLevel(ME, CAROL));
        assertEquals(LocationGranularity.BEST, storedTarget(CAROL).getDeviceType());
    }

    @Test
    public void respondToPingsSwitchSavesThePreference() throws Exception {
        openFriendList();
        // Row 1 holds the ping-respond switch, under the same view id as the sharing switch in row
        // 0.
        list().getChildAt(1).findViewById(R.id.master_switch).performClick();
        assertFalse(PreferencesHelper.isPingRespondEnabled(activity));
    }

    @Test
    public void friendNotSharingBackCanBeInvitedOrRemoved() throws Exception {
        openFriendList();

        // Carol does not share back, so her dialog offers the non-user options: invite first,
        // remove second.
        shadowOf(openDetails("Carol Smith", R.array.friend_options_non_user)).clickOnItem(0);
        runServices();
        String[] invitation = backend.invitations().get(0);
        // Index 2 of the recorded invitation is not compared.
        assertArrayEquals(new String[] {ME, CAROL, activity.getString(R.string.invitation_subject), activity.getString(R.string.invitation_body)},
                new String[] {invitation[0], invitation[1], invitation[3], invitation[4]});
        // A toast confirms the invitation once the request has run.
        assertEquals(activity.getString(R.string.hemisphere_invitation_sent), ShadowToast.getTextOfLatestToast());

        shadowOf(openDetails("Carol Smith", R.array.friend_options_non_user)).clickOnItem(1);
        runServices();
        // dave's row then reuses carol's view, whose switch was on: turning it off must not share with her again
        assertNull(backend.shareLevel(ME, CAROL));
        // Removing deletes both her share on the backend and her stored target, and the list keeps
        // only Bob and Dave.
        assertNull(storedTarget(CAROL));
        assertEquals(List.of(BOB, DAVE), names());
    }

    @Test
    public void friendSharingBackCanBeSeenDirectedToAndPinged() throws Exception {
        backend.share("frank@example.com", ME, "best");
        backend.share(ME, "frank@example.com", "best");
        openFriendList();

        // Bob shares back, so his dialog offers the reciprocated options: show on map, directions,
        // then request location.
        shadowOf(openDetails(BOB, R.array.friend_options_reciprocated)).clickOnItem(0);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries Bob's FriendLocation as the "target" extra.
        assertEquals(BOB, ((FriendLocation) map.getSerializableExtra("target")).getName());

        shadowOf(openDetails(BOB, R.array.friend_options_reciprocated)).clickOnItem(1);
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // The expected destination is decoded from Bob's geohash; the start is my reported place.
        LatLng bob = HemisphereApplication.getMapManager().getLocation(BOB_HASH);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?saddr=48.8584,2.2945&daddr=" + bob.latitude + "," + bob.longitude, directions.getDataString());

        shadowOf(openDetails(BOB, R.array.friend_options_reciprocated)).clickOnItem(2);
        runServices();
        // The location request pushes the update message to Bob's one registered device.
        assertArrayEquals(new String[] {"bob-phone", "gcm_request_location_update"}, backend.pushes().get(0));

        shadowOf(openDetails("frank@example.com", R.array.friend_options_reciprocated)).clickOnItem(0);
        // Frank shares back but has no location, so showing him on the map gives a toast instead
        // of starting an activity.
        assertEquals(String.format(activity.getString(R.string.unknown_location), "frank@example.com"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addHintHidesOnceAddIsUsedAndRefreshReloadsFriends() throws Exception {
        openFriendList();
        View hint = activity.findViewById(R.id.add_friends_indicator);
        // The add hint shows while the add action has not been used.
        assertEquals(View.VISIBLE, hint.getVisibility());

        backend.share("gina@example.com", ME, "city");
        backend.setLocation("gina@example.com", "u09tunquc", System.currentTimeMillis(), 10f);
        shadowOf(activity).clickMenuItem(R.id.refresh_friends_list);
        // Refresh shows a toast at once, and the reload completes once the services run.
        assertEquals(activity.getString(R.string.refreshing), ShadowToast.getTextOfLatestToast());
        runServices();
        assertTrue(names().contains("gina@example.com"));

        shadowOf(activity).clickMenuItem(R.id.add_new_shared_friend);
        assertEquals(ContactPickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After add has been used, a pause and resume hides the hint.
        controller.pause().resume();
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void leavingBeforeTheStoredFriendsLoadLoadsNothing() throws Exception {
        openFriendList();
        List<Runnable> loads = new ArrayList<>();
        // From here AsyncTask work is collected instead of run, so the loads can be held until the
        // screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        controller.pause().resume();
        controller.pause().stop().destroy();
        // Exactly two loads are expected to be queued between the override and the destroy.
        assertEquals(2, loads.size());
        for (Runnable load : loads) {
            // The loads run only after the activity is destroyed; the test has no assertion after
            // this and passes as long as finishing them raises no exception.
            load.run();
        }
        idle();
    }

    @Test
    public void rowSwitchReportsToItsLatestListener() {
        BetterSwitch toggle = new BetterSwitch(app);
        List<String> heard = new ArrayList<>();
        toggle.setOnCheckedChangeListener((view, checked) -> heard.add("first"));
        toggle.setOnCheckedChangeListener((view, checked) -> heard.add("second"));
        // Setting the state silently reaches no listener.
        toggle.setCheckedSilently(true);
        toggle.toggle();
        // Only the second listener hears the toggle, so a new listener replaces the earlier one.
        assertEquals(List.of("second"), heard);
    }

    @Test
    public void distanceUnitFollowsTheSimCountryThenTheLocale() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        Locale.setDefault(Locale.GERMANY);
        // Distances are truncated, not rounded: 999.9 m shows as 999 meters and 1500 m as 1
        // kilometers.
        assertEquals("999 meters", DistanceUnit.formatDistance(app, 999.9f));
        assertEquals("1 kilometers", DistanceUnit.formatDistance(app, 1500f));
        Locale.setDefault(Locale.UK);
        // Under the UK locale 1000 m is 3280.84 feet, shown as 3280, and 2000 m is about 1.24
        // miles, shown as 1.
        assertEquals("3280 feet", DistanceUnit.formatDistance(app, 1000f));
        assertEquals("1 miles", DistanceUnit.formatDistance(app, 2000f));
        shadowOf(telephony).setSimCountryIso("de");
        // A SIM country overrides the locale: with the UK locale, a German SIM gives kilometers.
        assertEquals("1 kilometers", DistanceUnit.formatDistance(app, 1500f));
        Locale.setDefault(Locale.GERMANY);
        // With a German locale, each of these SIM countries gives miles.
        for (String country : new String[] {"us", "lr", "mm", "gb"}) {
            shadowOf(telephony).setSimCountryIso(country);
            assertEquals(country, "1 miles", DistanceUnit.formatDistance(app, 2000f));
        }
    }
}
