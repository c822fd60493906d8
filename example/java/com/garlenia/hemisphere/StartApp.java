/*
 * Drives a full app start under Robolectric and reports what the user would see. The HostedTest
 * helpers add an account, a last location and the billing service before the activity is built, so
 * that state is already in place when setup runs. MapActivity is then built and set up, and queued
 * work is run. Afterwards the test only reads: the title and login state, the map markers, the
 * texts of visible views and the menu items, followed by a 480×800 drawing of the decor view.
 */
package com.garlenia.hemisphere;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlenia.hemisphere.map.HemisphereMapFragment;
import com.garlenia.hemisphere.map.MapActivity;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts Hemisphere as a device would: the host's part only (backend stand-in, one Google account,
 * a last known location, the billing service), then the launcher activity, and runs what the app
 * starts. Prints the screen and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends HostedTest {

    @Test
    public void start() throws Exception {
        addAccount("ana@example.com");
        setLastKnownLocation(48.8584, 2.2945, 12f);
        installBillingService();

        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the options menu and view tree exist before they are read below.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // These run after setup so that whatever the activity queued when it started is processed
        // before anything is printed.
        runServices();
        fireAlarm();
        idleFor(300);

        System.out.println("== " + activity.getTitle() + (app.isLoggedIn() ? ", logged in as ana@example.com" : ", NOT logged in"));
        // The cast checks that the map slot holds the app's HemisphereMapFragment; any other
        // MapFragment there throws ClassCastException.
        MapFragment map = (HemisphereMapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
        for (Marker marker : map.getMap().getMarkers()) {
            System.out.println("marker  " + marker.getTitle() + " at " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        printTexts(activity.getWindow().getDecorView());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The menu is null when no options menu was created; the null test then ends the loop
        // before any item is read.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("menu    " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Measures and lays out at exactly 480×800 so the drawing fills the bitmap whatever size
        // the window had before.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(bitmap));
        // Opening fails if the target directory is missing; try-with-resources closes the stream
        // even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture target/start-screen.png");
    }

    /**
     * Walks the view tree depth first and prints every non-empty TextView text, including buttons
     * and other TextView subclasses; a view that is not VISIBLE is skipped together with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text    " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
