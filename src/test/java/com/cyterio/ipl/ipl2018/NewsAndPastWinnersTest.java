/*
 * Starts NewsActivity and PastWinnersActivity directly with Screens.start and no extras. Each test
 * reads a text column from the screen's RecyclerView with Screens.column and compares it with the
 * expected data. The h1200dp qualifier runs every test on a 1200dp-high screen, so the lists have
 * room for more rows than a default screen gives.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** News and past winners, started as the current home tab starts them (no extras). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NewsAndPastWinnersTest {

    @Test
    public void newsListsTheRemoteItemsAndATapOpensTheItemInACustomTab() {
        NewsActivity activity = Screens.start(NewsActivity.class);
        // Headlines and sources are compared in list order, one entry per news item.
        assertEquals(Arrays.asList("Season opens in Chennai", "Squads complete after the auction"),
                column(activity, R.id.recyclerViewNewsId, R.id.newsHeadlinesTVId));
        assertEquals(Arrays.asList("Example News", "Example Sport"),
                column(activity, R.id.recyclerViewNewsId, R.id.newsSourceTVId));

        // Row 1 is the second item, the auction story, whose URL the custom tab must open.
        Screens.tapRow(activity, R.id.recyclerViewNewsId, 1);
        // The ForResult variant also returns the start options that the tab was launched with.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent tab = started.intent;
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://example.com/news/auction"), tab.getData());
        // The colour and both animations are part of the launched tab.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary),
                tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE,
                tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
        assertNotNull(tab.getBundleExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE));
        // A non-null options bundle shows that an enter animation was passed when the tab was
        // started.
        assertNotNull(started.options);
    }

    @Test
    public void pastWinnersListTheBundledFinals() {
        PastWinnersActivity activity = Screens.start(PastWinnersActivity.class);
        // The years appear newest first.
        assertEquals(Arrays.asList("2018", "2017", "2016", "2009"),
                column(activity, R.id.pastWinnersRV, R.id.finalYearId));
        assertEquals(Arrays.asList("Chennai Super Kings", "Mumbai Indians", "Sunrisers Hyderabad",
                "Deccan Chargers"), column(activity, R.id.pastWinnersRV, R.id.team1Name));
        // Index 3 is the 2009 final, and its venue text carries the "Venue: " prefix.
        assertEquals("Venue: Wanderers, Johannesburg",
                column(activity, R.id.pastWinnersRV, R.id.matchVenueMain).get(3));
    }
}
