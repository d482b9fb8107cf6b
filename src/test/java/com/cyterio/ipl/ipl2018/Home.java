/*
 * Helpers for Robolectric tests that start MainActivity with the launcher's MAIN/LAUNCHER intent
 * and spin the main looper until a condition holds. They also tap a view inside a chosen fragment
 * page and check the intent that the tap started. startLoaded is start followed by waitUntil on
 * the home progress bar going GONE, so tests that read bound init data call startLoaded rather
 * than start.
 */
package com.cyterio.ipl.ipl2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Test support: starts the home screen as the launcher does and waits for its background loads.
 */
final class Home {

    private Home() {
    }

    static ActivityController<MainActivity> launch() {
        // MAIN with the LAUNCHER category matches the intent a launcher sends; setup() then drives
        // the activity through create, start, resume and visible.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    static MainActivity start() {
        return launch().get();
    }

    /** Starts the home screen and waits until the 2019 home has bound its init data. */
    static MainActivity startLoaded() {
        final MainActivity activity = start();
        waitUntil(() -> activity.findViewById(R.id.homeProgressBarId).getVisibility() == View.GONE);
        return activity;
    }

    static void waitUntil(BooleanSupplier done) {
        // Polls at most 400 times with a 25 ms sleep, so about 10 seconds plus idle time. A
        // condition that never holds raises nothing here, and the caller's assertions fail
        // instead. Each pass idles the main looper so results posted back from background threads
        // are delivered.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Turning interruption into an AssertionError fails the test instead of letting it
                // continue with a half-loaded screen.
                throw new AssertionError(e);
            }
        }
        // Runs anything posted after the last check, whether the condition became true or the loop
        // ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the home page and gives the screen it starts, or null. */
    static Intent click(MainActivity activity, Class<? extends Fragment> type, int viewId) {
        page(activity, type).findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so consecutive clicks
        // each see only their own intent; it is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, Class<? extends Activity> screen, String iplVersion) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null iplVersion asserts that the extra is absent.
        assertEquals(iplVersion, intent.getStringExtra("ipl_version"));
    }

    static View page(MainActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the requested type; if no such fragment is
        // held, it fails with the type's simple name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
