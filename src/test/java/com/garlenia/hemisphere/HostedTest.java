package com.garlenia.hemisphere;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.android.vending.billing.BillingServiceStandIn;
import com.garlenia.backend.BackendStandIn;
import com.garlenia.hemisphere.sharingsettings.contacts.ContactPickerActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part in a Robolectric run: the backend stand-in, accounts, Google Play services,
 * the address book, the last known location, and running the services, alarms and broadcasts the
 * app starts, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    protected BackendStandIn backend;
    protected HemisphereApplication app;
    /**
     * Each row is id, lookup key, name, a null column, email, then the id again, the order
     * addContact fills them in; the name at index 2 is used for sorting and the email at index 4
     * for filtering.
     */
    private static final List<String[]> addressBook = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        backend = BackendStandIn.start();
        app = (HemisphereApplication) RuntimeEnvironment.getApplication();
        // doInBackground runs at once on the calling thread, but results are still queued on the
        // main looper until idle runs it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Only the package name is set, so the app finds a Google Play services package installed.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // Cleared here because the list is static and would otherwise carry contacts from one test
        // into the next.
        addressBook.clear();
        // Registered under the contacts authority so the app's contact queries reach AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
    }

    @After
    public void stopHost() {
        backend.stop();
        // a helper an undestroyed activity or service still holds would carry this database into the next test
        OpenHelperManager.setHelper(null);
    }

    protected void addAccount(String name) {
        // Accounts are of the Google account type. LoginTest shows that one account is taken
        // without a chooser, while two or more bring the chooser up.
        shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
    }

    /** The store's billing service, as the store app on a device provides it. */
    protected BillingServiceStandIn installBillingService() {
        BillingServiceStandIn billing = new BillingServiceStandIn(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, billing);
        return billing;
    }

    /** Waits for work the app runs on its own threads (the billing inventory) to reach the main thread. */
    protected static void idleFor(long millis) throws InterruptedException {
        // Polls in a loop, sleeping 10 ms between passes, rather than idling once, because work on
        // other threads can post to the main thread at any point within the window.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
    }

    /** A contact ("" for no email); rows come back sorted by name when asked, as the provider sorts them. */
    protected static void addContact(long id, String name, String email) {
        // The default lookup key is "lookup" followed by the id, e.g. "lookup7" for id 7.
        addContact(id, "lookup" + id, name, email);
    }

    /** A contact with the given lookup key (null for none, which leaves it without a photo). */
    protected static void addContact(long id, String lookupKey, String name, String email) {
        addressBook.add(new String[] {String.valueOf(id), lookupKey, name, null, email, String.valueOf(id)});
    }

    protected void setLastKnownLocation(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // Stamped with the current time so the location is not older than the test.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Delivers what is queued on the main thread: broadcasts, posted callbacks, AsyncTask results. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs every service the app starts, and those they start, until none is left. */
    @SuppressWarnings("unchecked")
    protected void runServices() throws Exception {
        idle();
        // The loop step idles after each service, so broadcasts a finished service sent are
        // delivered, and any service they start is picked up on the next pass. The loop ends only
        // when no started intent is left.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; idle()) {
            if (intent.getComponent() == null) {
                continue; // a bindService call, not a start
            }
            // The component's class is loaded by reflection, so only explicit intents naming
            // classes on the test classpath can be run.
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                // An IntentService handles its one intent and is destroyed; any other service gets
                // onStartCommand with flags 0 and start id 1 and is left running.
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Fires the next scheduled alarm and runs what it starts. */
    protected void fireAlarm() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Requires at least one scheduled alarm; sending its PendingIntent records the service
        // start, which runServices then runs.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        runServices();
    }

    /** The device's address book: email rows with the columns ContactPickerActivity asks for. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns the picker's projection, whatever projection was asked for.
            MatrixCursor cursor = new MatrixCursor(ContactPickerActivity.PROJECTION);
            List<String[]> rows = new ArrayList<>(addressBook);
            // Any sort order sorts by name, ignoring case; e.g. rows named "bo" and "Al" come back
            // "Al", then "bo".
            if (sortOrder != null) rows.sort((a, b) -> a[2].compareToIgnoreCase(b[2]));
            for (String[] row : rows) {
                // Any selection is treated as the non-empty-email filter, so a contact added with
                // "" for email is left out only when a selection is given.
                if (selection == null || !row[4].isEmpty()) cursor.addRow(row); // "data1 <> ''"
            }
            return cursor;
        }

        /**
         * The provider is read-only: type, insert, delete and update all do nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
