/*
 * Tests MainActivity after Home.startLoaded or Home.launch. It covers the three pager tabs and
 * their fragments, the drawer's share, rate and privacy intents, the night-mode choice saved in
 * "dayNightPref" and restored on launch, and the refresh menu restarting the screen. It also
 * covers AppRater's launch count and week-long wait, kept in "apprater" preferences. The @After
 * resets the process-wide default night mode so other tests start in follow-system mode.
 */
package com.cyterio.ipl.ipl2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyterio.ipl.ipl2018.data.AppRater;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * The home screen itself: its tabs, drawer, options menu and the rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Milliseconds per day as a long, so 30 * DAY = 2,592,000,000 does not overflow the int limit
     * of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void resetNightMode() {
        // setDefaultNightMode is static, so without this reset a mode set here would carry into
        // later tests in the same JVM.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void tabsShowTheTwoSeasonsAndMore() {
        MainActivity activity = Home.startLoaded();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();

        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.app_name), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.app_name_2018), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.more), tabs.getTabAt(2).getText());
        // The cast fails the test if the pager's adapter is not MainActivity.SectionsPagerAdapter;
        // item 0 is the 2019 home, 1 the 2018 home and 2 AdFragment.
        MainActivity.SectionsPagerAdapter adapter = (MainActivity.SectionsPagerAdapter) pages;
        assertTrue(adapter.getItem(0) instanceof IPL2019MainFragment);
        assertTrue(adapter.getItem(1) instanceof MainFragment);
        assertTrue(adapter.getItem(2) instanceof AdFragment);
    }

    @Test
    public void drawerItemsStartTheirIntents() {
        MainActivity activity = Home.startLoaded();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

        // performIdentifierAction with flags 0 runs the same handler as tapping the drawer item.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the shared text is pinned: the store details path for this app's
        // package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.cyterio.ipl.ipl2018"));

        menu.performIdentifierAction(R.id.nav_rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.cyterio.ipl.ipl2018", rate.getDataString());

        menu.performIdentifierAction(R.id.nav_privacy, 0);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // For privacy, only the https scheme of the opened page is checked.
        assertEquals("https", privacy.getData().getScheme());
    }

    /**
     * A night-mode change recreates every live activity; earlier tests leave theirs alive, so
     * they are forgotten first, as in a fresh process.
     */
    private static void forgetEarlierActivities() throws Exception {
        // Reads AppCompatDelegate's private static collection of activity delegates by reflection;
        // clearing it means the night-mode change below recreates no activity left over from
        // earlier tests.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void nightModeChoiceIsSavedAndRestoredOnTheNextLaunch() throws Exception {
        // This must run before the launch so that only the new activity is live when the mode
        // changes.
        forgetEarlierActivities();
        ActivityController<MainActivity> controller = Home.launch();
        // clickMenuItem goes through the activity's options-item handling, as a tap on the toolbar
        // menu does.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_night_mode_night);
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = controller.get().getSharedPreferences("dayNightPref", Context.MODE_PRIVATE);
        // The -1 default tells a missing key apart from any night-mode constant.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("nightMode", -1));

        // A new process starts with the default mode; the launch brings the saved one back.
        controller.pause().stop().destroy();
        // Setting MODE_NIGHT_NO stands in for a fresh process's default, so the next assertion
        // proves the launch itself restored MODE_NIGHT_YES from preferences.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActivityController<MainActivity> next = Home.launch();
        // This is checked right after launch and before idling, so the saved mode is applied
        // during the activity's setup.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Idling runs posted work before the toolbar menu's checked items are read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) next.get().findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_night_mode_night).isChecked());
        assertFalse(menu.findItem(R.id.menu_night_mode_system).isChecked());
        next.pause().stop().destroy();
    }

    @Test
    public void refreshStartsTheHomeScreenAgain() {
        MainActivity activity = Home.startLoaded();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Refresh finishes this activity and starts a new MainActivity.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void ratingPromptCountsLaunchesAndWaitsAWeek() {
        // now is taken before the start, so a first-launch date at or after it proves this launch
        // set it.
        long now = System.currentTimeMillis();
        MainActivity activity = Home.startLoaded();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

        // The launch is counted and starts the week.
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertTrue(prefs.getLong("date_firstlaunch", 0) >= now);

        // Six launches are not enough, however long ago the first was.
        prefs.edit().putLong("launch_count", 5).putLong("date_firstlaunch", now - 30 * DAY).commit();
        // Resetting ShadowDialog makes a null latest dialog mean that this showIfDue call showed
        // nothing.
        ShadowDialog.reset();
        AppRater.showIfDue(activity);
        // showIfDue counts a launch, raising 5 to 6, and six launches show nothing even 30 days
        // after the first.
        assertEquals(6, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // Many launches within the first week are not enough either.
        prefs.edit().putLong("launch_count", 20).putLong("date_firstlaunch", now - 6 * DAY).commit();
        // This call raises the count to 21, but first launch only 6 days ago still shows nothing.
        AppRater.showIfDue(activity);
        assertNull(ShadowDialog.getLatestDialog());

        // "Remind Later" starts the week again.
        prefs.edit().putLong("date_firstlaunch", now - 8 * DAY).commit();
        // With more than 20 launches and a first launch 8 days ago, the dialog appears.
        AppRater.showIfDue(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral "Remind Later" button moves the first-launch date to now or later,
        // restarting the week.
        assertTrue(prefs.getLong("date_firstlaunch", 0) >= now);

        // "No Thanks" and "Rate Now" stop counting, and "Rate Now" opens the store page.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Clearing dontshowagain and ageing the first launch make the dialog due again for
            // each button.
            prefs.edit().putBoolean("dontshowagain", false).putLong("date_firstlaunch", now - 8 * DAY).commit();
            ShadowDialog.reset();
            AppRater.showIfDue(activity);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The count is read after the click, so an unchanged count with no dialog on the next
            // call shows that counting has stopped.
            long count = prefs.getLong("launch_count", 0);
            ShadowDialog.reset();
            AppRater.showIfDue(activity);
            assertEquals(count, prefs.getLong("launch_count", 0));
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The store page intent started by "Rate Now" is the one checked here.
        assertEquals("market://details?id=com.cyterio.ipl.ipl2018",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
