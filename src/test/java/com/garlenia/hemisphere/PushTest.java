/*
 * Drives the push-messaging paths against the test backend: registering the device on first
 * sign-in, skipping a registration id the backend already holds, falling back when the insert
 * fails, deleting a device on unregistration, and answering location pings. Each test signs an
 * account in and then either triggers the app or hands an intent straight to GCMIntentService. It
 * runs the queued services before reading the backend and the app's registration state.
 */
package com.garlenia.hemisphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.garlenia.backend.BackendStandIn;
import com.garlenia.hemisphere.map.MapActivity;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PushTest extends HostedTest {
    private static final String ANA = "ana@example.com";

    private void signIn() {
        addAccount(ANA);
        app.setAccountName(ANA, true);
    }

    /** Hands an intent to GCMIntentService as the push service does. */
    private void push(String action, String extra, String value) throws Exception {
        // The explicit component routes the intent to GCMIntentService whatever its action, and
        // runServices follows so the backend is read only after the service has handled it.
        app.startService(new Intent(action).setComponent(new ComponentName(app, GCMIntentService.class)).putExtra(extra, value));
        runServices();
    }

    @Test
    public void firstLoginRegistersTheDevice() throws Exception {
        addAccount(ANA);
        Robolectric.buildActivity(MapActivity.class).setup();
        runServices();
        List<String> devices = backend.devicesOf(ANA);
        assertEquals(1, devices.size());
        assertTrue(backend.deviceName(devices.get(0)).contains(Build.PRODUCT));
        assertEquals(RegistrationState.REGISTERED, app.registrationState);
    }

    @Test
    public void knownIdIsNotInsertedAgain() throws Exception {
        signIn();
        app.registerForGcm();
        // The id is read from the intent registerForGcm queued, before any service runs, so the
        // backend can hold that id first; the name then staying "old phone" shows the device row
        // was not rewritten.
        String id = shadowOf(app).peekNextStartedService().getStringExtra("registration_id");
        backend.registerDevice(ANA, id, "old phone");
        runServices();
        assertEquals("old phone", backend.deviceName(id));
        assertEquals(RegistrationState.REGISTERED, app.registrationState);
    }

    @Test
    public void failedInsertFallsBackToUnregistered() throws Exception {
        signIn();
        // The property is saved before stopping and set again afterwards, so the app still aims at
        // a backend that no longer answers and the insert fails.
        String root = System.getProperty(BackendStandIn.ROOT_URL_PROPERTY);
        backend.stop();
        System.setProperty(BackendStandIn.ROOT_URL_PROPERTY, root); // still pointing at the stopped backend
        app.registerForGcm();
        // REGISTERING is set as soon as registration starts; only after the services run does the
        // failed insert move it to UNREGISTERED.
        assertEquals(RegistrationState.REGISTERING, app.registrationState);
        runServices();
        assertEquals(RegistrationState.UNREGISTERED, app.registrationState);
    }

    @Test
    public void unregisteringDeletesTheDevice() throws Exception {
        signIn();
        backend.registerDevice(ANA, "reg-7", "phone");
        push(GCMBaseIntentService.ACTION_REGISTRATION, "unregistered", "reg-7");
        assertTrue(backend.devicesOf(ANA).isEmpty());
    }

    @Test
    public void pingSendsTheUnmovedLocationOnlyWhenRespondingToPings() throws Exception {
        signIn();
        setLastKnownLocation(48.8584, 2.2945, 12f);
        // The saved last location equals the current one, so this ping must send even an unmoved
        // position, unlike the alarm path that skips moves under 30 m.
        PreferencesHelper.saveLastLocation(app, new LatLng(48.8584, 2.2945));
        PreferencesHelper.setPingRespondEnabled(app, false);
        // Three pings in turn: with responding off nothing is sent, with it on but the text under
        // another extra key nothing is sent, and only the third, with both, reaches the backend.
        push(GCMBaseIntentService.ACTION_MESSAGE, "message", "gcm_request_location_update");
        assertNull(backend.locationOf(ANA));
        PreferencesHelper.setPingRespondEnabled(app, true);
        push(GCMBaseIntentService.ACTION_MESSAGE, "other", "gcm_request_location_update"); // no message text
        assertNull(backend.locationOf(ANA));
        push(GCMBaseIntentService.ACTION_MESSAGE, "message", "gcm_request_location_update");
        // The stored location is a geohash, checked here only by its prefix for the saved place.
        assertTrue(backend.locationOf(ANA).startsWith("u09tunq"));
    }
}
