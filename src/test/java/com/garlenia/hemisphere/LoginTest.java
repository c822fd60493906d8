/*
 * Checks how the main screen logs the user in: which account is used (a single account, one picked
 * in the chooser, or none), the API version check that runs before login, what the application's
 * login listeners hear, and how LoginService retries when the backend cannot be reached. Each test
 * sets up accounts and backend users, launches MapActivity through launch, then runs the started
 * services with runServices so the login chain finishes before anything is asserted.
 */
package com.garlenia.hemisphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garlenia.backend.BackendStandIn;
import com.garlenia.hemisphere.db.model.ContactInfo;
import com.garlenia.hemisphere.endpoints.CheckApiVersionService;
import com.garlenia.hemisphere.endpoints.LoginService;
import com.garlenia.hemisphere.map.MapActivity;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.garlenia.hemisphere.widgets.LoginErrorDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends HostedTest {
    private static final String ANA = "ana@example.com";
    /**
     * Filled in order by the listener that launch adds: "name <address>" for a login and "logout"
     * for a logout.
     */
    private final List<String> heard = new ArrayList<>();

    /** Starts the main screen and records what the application's LoginListeners hear. */
    private MapActivity launch() {
        // Added before the activity is built, so nothing the activity sets off is missed.
        app.addListener(new LoginListener() {
            @Override
            public void onLogin(ContactInfo info) {
                heard.add(info.name + " <" + info.address + ">");
            }

            @Override
            public void onLogout() {
                heard.add("logout");
            }
        });
        return Robolectric.buildActivity(MapActivity.class).setup().get();
    }

    @Test
    public void oneAccountIsTakenAndSaved() {
        addAccount(ANA);
        MapActivity activity = launch();
        // With one account no chooser is started, and the account is saved at once.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(ANA, PreferencesHelper.getAccountName(app));
    }

    @Test
    public void chooserPicksOneOfSeveralAccountsAndLogsIn() throws Exception {
        addAccount(ANA);
        addAccount("bruno@example.com");
        backend.addUser("bruno@example.com", "Bruno Sá");
        MapActivity activity = launch();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 marks the account chooser's result.
        assertEquals(1, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "bruno@example.com"));
        // The chosen account starts the login services; they run here, with their broadcasts
        // delivered in between.
        runServices();
        assertEquals("bruno@example.com", PreferencesHelper.getAccountName(app));
        assertTrue(app.isLoggedIn());
        assertEquals(List.of("Bruno Sá <bruno@example.com>"), heard);
    }

    @Test
    public void leavingTheChooserWithoutAnAccountCloses() {
        MapActivity activity = launch();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.account_choose_required), ShadowToast.getTextOfLatestToast());
        // Cancelling the chooser with no saved account shows a toast saying an account is required
        // and finishes the screen.
        assertTrue(activity.isFinishing());
        assertFalse(PreferencesHelper.hasAccountName(app));
    }

    @Test
    public void loginWithTheSavedAccount() throws Exception {
        addAccount(ANA);
        backend.addUser(ANA, "Ana Lima");
        app.setAccountName(ANA, true);
        launch();
        // With the account saved beforehand there is no chooser, and the API version check is the
        // first service started.
        assertEquals(CheckApiVersionService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        runServices();
        assertTrue(app.isLoggedIn());
        assertEquals(List.of("Ana Lima <" + ANA + ">"), heard);
    }

    @Test
    public void otherApiVersionShowsLoginErrorInsteadOfLogin() throws Exception {
        addAccount(ANA);
        app.setAccountName(ANA, true);
        backend.setApiVersion(2);
        MapActivity activity = launch();
        runServices();
        // With the backend reporting API version 2, the check shows LoginErrorDialog and stops
        // before login, so the listeners hear neither a login nor a logout.
        assertTrue(activity.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginErrorDialog));
        assertFalse(app.isLoggedIn());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void refusedLoginStaysLoggedOut() throws Exception {
        app.setAccountName(ANA, true); // saved, but no longer on the device: no token
        launch();
        runServices();
        assertFalse(app.isLoggedIn());
        // A refused login is reported to the listeners as a logout.
        assertEquals(List.of("logout"), heard);
    }

    @Test
    public void failedCallIsRetriedThreeTimesThenReportsFailure() throws Exception {
        addAccount(ANA);
        app.setAccountName(ANA, true);
        String root = System.getProperty(BackendStandIn.ROOT_URL_PROPERTY);
        backend.stop();
        // The property is restored after stop so the service still calls the stopped backend's
        // address, and every call fails.
        System.setProperty(BackendStandIn.ROOT_URL_PROPERTY, root); // still pointing at the stopped backend
        List<Intent> callbacks = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callbacks.add(intent);
            }
        }, new IntentFilter("test.LOGIN_DONE"));
        LoginService.start(app, new Intent("test.LOGIN_DONE"));
        int runs = 0;
        // Services are run by hand rather than through runServices so each start can be counted;
        // every retry arrives as a new start of LoginService.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; runs++) {
            Robolectric.buildIntentService(LoginService.class, intent).create().handleIntent().destroy();
            idle();
        }
        // Four runs: the first call plus three retries.
        assertEquals(4, runs);
        assertEquals(1, callbacks.size());
        // Only the final failure sends the callback, with the result extra set to false; reading
        // it with a default of true makes a missing extra fail the check.
        assertFalse(callbacks.get(0).getBooleanExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", true));
    }
}
