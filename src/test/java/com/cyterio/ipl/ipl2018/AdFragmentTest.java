/*
 * Starts the home screen with its data loaded, moves the pager to index 2 and waits for the apps
 * fragment to hide its spinner. It then checks the rendered rows and checks that tapping the
 * second row fires a VIEW intent for that app's store address.
 */
package com.cyterio.ipl.ipl2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "More", the third tab: the recommended apps from the data host's list, each opening its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFragmentTest {

    @Test
    public void recommendedAppsShowAndOpenTheirStorePage() {
        MainActivity activity = Home.startLoaded();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Polls until the spinner is gone; counting children any earlier could see an empty list.
        Home.waitUntil(() -> Home.page(activity, AdFragment.class).findViewById(R.id.adsProgressBarId)
                .getVisibility() == View.GONE);
        RecyclerView apps = Home.page(activity, AdFragment.class).findViewById(R.id.recyclerViewAds);

        // The list keeps only the apps marked visible.
        assertEquals(2, apps.getChildCount());
        assertEquals("Cricket Quiz", ((TextView) apps.getChildAt(0).findViewById(R.id.appNameId)).getText());
        assertEquals("Fantasy Picks", ((TextView) apps.getChildAt(1).findViewById(R.id.appNameId)).getText());

        apps.getChildAt(1).performClick();
        // Robolectric records started activities instead of launching them, so the click is
        // checked through the shadow's queue.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.fantasypicks", store.getDataString());
    }
}
