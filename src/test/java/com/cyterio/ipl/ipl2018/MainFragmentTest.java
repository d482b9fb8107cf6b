/*
 * Tests the 2018 home tab (MainFragment) after Home.startLoaded. The first content card opens
 * ScoreCardHomeActivity with the MatchSummary of game 180527. Each tile opens its screen with
 * ipl_version "old_ipl", except fixtures, which opens Fixtures2018Activity with no such extra.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Home.assertOpens;
import static com.cyterio.ipl.ipl2018.Home.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.cyterio.ipl.ipl2018.model.MatchSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 2018 home (second tab) as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Test
    public void finalResultCardOpensTheFinalsScorecard() {
        MainActivity activity = Home.startLoaded();
        ViewGroup content = Home.page(activity, MainFragment.class).findViewById(R.id.contentMainLinearLayout2018Id);

        // Child 0 of the 2018 content list is the final's result card.
        content.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreCardHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The summary is read back through the intent as a Parcelable under matchSummaryKey.
        MatchSummary summary = intent.getParcelableExtra("matchSummaryKey");
        assertEquals("180527", summary.getGameId());
    }

    @Test
    public void tilesOpenTheLastSeasonsScreens() {
        MainActivity activity = Home.startLoaded();
        // The same tile ids on the 2019 tab pass "current_ipl", so the page type decides which
        // season a tile opens.
        assertOpens(click(activity, MainFragment.class, R.id.playoffsMainLayoutId), PlayoffsActivity.class, "old_ipl");
        assertOpens(click(activity, MainFragment.class, R.id.pointsTableMainLayoutId), PointsTableActivity.class, "old_ipl");
        assertOpens(click(activity, MainFragment.class, R.id.auctionMainLayoutId), AuctionsHomeActivity.class, "old_ipl");
        assertOpens(click(activity, MainFragment.class, R.id.teamMainLayoutId), AllTeamsActivity.class, "old_ipl");
        assertOpens(click(activity, MainFragment.class, R.id.allresults), ResultsActivity.class, "old_ipl");
        assertOpens(click(activity, MainFragment.class, R.id.fixturesLayoutId), Fixtures2018Activity.class, null);
    }
}
