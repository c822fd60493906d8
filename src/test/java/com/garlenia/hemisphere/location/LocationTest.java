/*
 * Checks the periodic location report: when the ten-minute alarm is scheduled, what the background
 * service it starts sends and stores, the 30 m move threshold, the case without an account, and
 * the Geohash encoding the reports use. fireAt chains the steps every report test needs: set the
 * device location, schedule the alarm, fire its PendingIntent, then start
 * SendLocationBackgroundService from the intent this produced and run the queued work. It returns
 * the service so a test can check that it stopped itself. Results are read from the backend, the
 * preferences and the MyLocation table.
 */
package com.garlenia.hemisphere.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import com.garlenia.hemisphere.HostedTest;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.MyLocation;
import com.garlenia.hemisphere.map.Geohash;
import com.garlenia.hemisphere.map.MapActivity;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

public class LocationTest extends HostedTest {
    private static final String ME = "me@example.com";

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm is due 5 s from now, repeats every ten minutes and starts the background service. */
    private void assertAlarmScheduledAndCancel(long since) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The lower bound is 5 s after the time taken before scheduling and the upper bound 5 s
        // after now, so any scheduling moment in between passes; with since = 1000 the trigger
        // must fall in 6000..now+5000.
        assertTrue(alarm.triggerAtTime >= since + 5000 && alarm.triggerAtTime <= SystemClock.elapsedRealtime() + 5000);
        assertEquals(600000L, alarm.interval);
        assertEquals(SendLocationBackgroundService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        assertNull(alarms().getNextScheduledAlarm());
    }

    /** Fires the alarm with the device at the given place; returns the background service it started. */
    private SendLocationBackgroundService fireAt(double latitude, double longitude) throws Exception {
        setLastKnownLocation(latitude, longitude, 12f);
        CreateAlarmReceiver.scheduleLocationAlarm(app);
        alarms().getNextScheduledAlarm().operation.send();
        SendLocationBackgroundService service = Robolectric.buildService(SendLocationBackgroundService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        runServices();
        return service;
    }

    private List<MyLocation> myLocations() throws Exception {
        // Every getHelper is matched by releaseHelper in finally, so the helper's reference count
        // stays balanced even when the query throws.
        DatabaseHelper helper = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        try {
            return helper.getMyLocationDao().queryForAll();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    @Test
    public void resumingAScreenAndBootingScheduleTheLocationAlarm() {
        addAccount(ME);
        long since = SystemClock.elapsedRealtime();
        Robolectric.buildActivity(MapActivity.class).setup();
        // Resuming the map is the first scheduling path; the boot broadcast below is the second.
        assertAlarmScheduledAndCancel(since);

        since = SystemClock.elapsedRealtime();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Pending work is run so the boot receiver has acted before the alarm is checked.
        idle();
        assertAlarmScheduledAndCancel(since);
    }

    @Test
    public void alarmSendsMyLocationAndStops() throws Exception {
        addAccount(ME);
        PreferencesHelper.setAccountName(app, ME);
        SendLocationBackgroundService service = fireAt(57.64911, 10.40744);

        // The reported place is the 12-character geohash of the fired position, and the accuracy
        // passed to setLastKnownLocation comes through unchanged.
        assertEquals("u4pruydqqvj8", backend.locationOf(ME));
        assertEquals(12f, backend.locationAccuracy(ME), 0f);
        assertTrue(Math.abs(System.currentTimeMillis() - backend.locationTime(ME)) < 60000);
        List<MyLocation> rows = myLocations();
        assertEquals(1, rows.size());
        // The stored row carries the same timestamp the backend received.
        assertEquals((long) backend.locationTime(ME), rows.get(0).getTimestamp().getTime());
        assertEquals(57.64911, PreferencesHelper.getLastLocation(app).latitude, 0);
        // The released wake lock and the self-stopped service are checked after every report, sent
        // or not.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void onlyAMoveOfMoreThan30mIsSavedAndSent() throws Exception {
        addAccount(ME);
        PreferencesHelper.setAccountName(app, ME);
        fireAt(57.64911, 10.40744);
        String first = backend.locationOf(ME);

        // One degree of latitude is about 111320 m, so 25 / 111320.0 degrees moves the device
        // about 25 m, under the threshold.
        SendLocationBackgroundService unmoved = fireAt(57.64911 + 25 / 111320.0, 10.40744); // about 25 m north
        assertEquals(first, backend.locationOf(ME));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // On a skipped report the service still stops itself and the location client is
        // disconnected.
        assertTrue(shadowOf(unmoved).isStoppedBySelf() && !unmoved.locationClient.isConnected());
        // The saved last location stays at the first position, so the next move is measured from
        // there and not from this skipped one.
        assertEquals(57.64911, PreferencesHelper.getLastLocation(app).latitude, 0);

        // 35 m from the saved position is over the threshold, so this report is sent and saved.
        fireAt(57.64911 + 35 / 111320.0, 10.40744); // about 35 m north
        assertFalse(first.equals(backend.locationOf(ME)));
        assertEquals(57.64911 + 35 / 111320.0, PreferencesHelper.getLastLocation(app).latitude, 0);
        // After two sent reports the table still holds a single row.
        assertEquals(1, myLocations().size());
    }

    @Test
    public void withoutAnAccountTheLocationIsSavedOnly() throws Exception {
        // No account is added here, unlike the tests above.
        SendLocationBackgroundService service = fireAt(57.64911, 10.40744);

        assertEquals(10.40744, PreferencesHelper.getLastLocation(app).longitude, 0);
        assertNull(backend.locationOf(ME));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty()); // no sending, so no outcome either
        assertEquals(0, myLocations().size());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void geohashEncodesAndDecodesToTheCellCentre() {
        Geohash geohash = new Geohash();
        // Encoding gives twelve characters, the same form in which the reported location reaches
        // the backend above.
        assertEquals("u4pruydqqvj8", geohash.prepareLocation(at(57.64911, 10.40744)));
        // the edges: a point on a cell border belongs to the upper cell, the poles and the antimeridian
        assertEquals("s00000000000", geohash.prepareLocation(at(0, 0)));
        assertEquals("zzzzzzzzzzzz", geohash.prepareLocation(at(90, 180)));
        assertEquals("000000000000", geohash.prepareLocation(at(-90, -180)));

        // Decoding returns the centre of the cell; a 12-character cell is small enough that its
        // centre lies within 1e-6 degrees of the encoded point.
        LatLng full = geohash.getLocation("u4pruydqqvj8");
        assertEquals(57.64911, full.latitude, 1e-6);
        assertEquals(10.40744, full.longitude, 1e-6);
        LatLng city = geohash.getLocation("ezs42");
        // Cell centres come from halving the latitude and longitude ranges, so they are exact
        // binary fractions and compare with zero tolerance.
        assertEquals(42.60498046875, city.latitude, 0);
        assertEquals(-5.60302734375, city.longitude, 0);
        // A single "z" is the top-right of the 32 first-level cells, latitude 45..90 and longitude
        // 135..180, whose centre is 67.5, 157.5.
        LatLng corner = geohash.getLocation("z");
        assertEquals(67.5, corner.latitude, 0);
        assertEquals(157.5, corner.longitude, 0);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
