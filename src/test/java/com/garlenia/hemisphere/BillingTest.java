package com.garlenia.hemisphere;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.vending.billing.BillingServiceStandIn;
import com.garlenia.hemisphere.map.MapActivity;
import com.garlenia.hemisphere.widgets.FAQActivity;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends HostedTest {

    private MapActivity openMap() throws Exception {
        // With a single account, login takes it without starting the account chooser, which leaves
        // getNextStartedActivityForResult free for the purchase intent.
        addAccount("ana@example.com");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // 300 ms of polling lets the inventory query, run on another thread, post its result
        // before the tests read adState.
        idleFor(300);
        return map;
    }

    /** Taps "Remove ads" in the map's menu, then the dialog's button. */
    private static void removeAdsDialog(MapActivity map, int button) {
        shadowOf(map).clickMenuItem(R.id.remove_ads);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static boolean logged(String text) {
        // Only messages under BillingActivity.TAG count, and they are matched by substring, so the
        // expected text can be a fragment of the message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BillingActivity.TAG)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void showTheAdUntilRemoveAdsIsBought() throws Exception {
        installBillingService();
        MapActivity map = openMap();
        assertEquals(AdState.SHOW, map.adState);
        // The AdView's child count stands for whether an ad was put in it: one when shown, zero
        // when hidden or when billing never came up.
        assertEquals(1, ((AdView) map.findViewById(R.id.ad)).getChildCount());
        assertTrue(shadowOf(map).getOptionsMenu().findItem(R.id.remove_ads).isVisible());
    }

    @Test
    public void hideTheAdWhenRemoveAdsIsOwned() throws Exception {
        installBillingService().grantPurchase("remove_ads");
        MapActivity map = openMap();
        assertEquals(AdState.HIDE, map.adState);
        assertEquals(0, ((AdView) map.findViewById(R.id.ad)).getChildCount());
        assertFalse(shadowOf(map).getOptionsMenu().findItem(R.id.remove_ads).isVisible());
    }

    @Test
    public void goOnWithoutABillingService() throws Exception {
        MapActivity map = openMap();
        // Without a bound service, billing setup fails and is only logged; the screen stays open
        // and no ad is added.
        assertTrue(logged("error setting up in app billing"));
        assertFalse(map.isFinishing());
        assertEquals(0, ((AdView) map.findViewById(R.id.ad)).getChildCount());
    }

    @Test
    public void buyRemoveAds() throws Exception {
        BillingServiceStandIn billing = installBillingService();
        MapActivity map = openMap();
        removeAdsDialog(map, AlertDialog.BUTTON_POSITIVE);
        IntentForResult purchase = shadowOf(map).getNextStartedActivityForResult();
        assertEquals("remove_ads", purchase.intent.getStringExtra("sku"));

        // The grant is made before the result is delivered, so the item is already owned when the
        // activity reacts to the result.
        billing.grantPurchase("remove_ads");
        shadowOf(map).receiveResult(purchase.intent, Activity.RESULT_OK, billing.purchaseResult("remove_ads"));
        assertEquals(map.getString(R.string.purchase_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.findViewById(R.id.ad).getVisibility());

        // A second attempt is refused with a toast and starts no store activity.
        removeAdsDialog(map, AlertDialog.BUTTON_POSITIVE);
        assertEquals(map.getString(R.string.subscription_already_purchased), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(map).getNextStartedActivityForResult());
    }

    @Test
    public void unpaidOrCancelledPurchaseKeepsTheAd() throws Exception {
        BillingServiceStandIn billing = installBillingService();
        MapActivity map = openMap();
        removeAdsDialog(map, AlertDialog.BUTTON_POSITIVE);
        Intent purchase = shadowOf(map).getNextStartedActivityForResult().intent;
        // A result delivered without granting the purchase first makes the purchase fail, as the
        // logged message shows.
        shadowOf(map).receiveResult(purchase, Activity.RESULT_OK, billing.purchaseResult("remove_ads"));
        assertTrue(logged("Error purchasing subscription: IabResult: Problem purchasing item."));

        removeAdsDialog(map, AlertDialog.BUTTON_POSITIVE);
        purchase = shadowOf(map).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data intent.
        shadowOf(map).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        assertTrue(logged("Error purchasing subscription: IabResult: User canceled."));
        assertEquals(AdState.SHOW, map.adState);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ad).getVisibility());
        // Neither failure shows a toast, unlike a successful purchase.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void readTheFaq() throws Exception {
        installBillingService();
        MapActivity map = openMap();
        removeAdsDialog(map, AlertDialog.BUTTON_NEUTRAL);
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());

        // The intent the dialog started is used to build the FAQ activity, as the system would
        // deliver it.
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        WebView web = faq.findViewById(R.id.web_view);
        assertEquals("http://app-help.example/faq.html", shadowOf(web).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Below 100 the title reads the loading string; at 100 it switches to the FAQ title.
        chrome.onProgressChanged(web, 40);
        assertEquals(faq.getString(R.string.loading), faq.getTitle().toString());
        chrome.onProgressChanged(web, 100);
        assertEquals(faq.getString(R.string.faq), faq.getTitle().toString());
    }
}
