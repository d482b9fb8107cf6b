package com.cyterio.ipl.ipl2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

    private static Intent click(MainActivity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<? extends Activity> screen, String iplVersion) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(iplVersion, intent.getStringExtra("ipl_version"));
    }

    @Test
    public void finalResultCardOpensTheFinalsScorecard() {
        MainActivity activity = Home.startLoaded();
        ViewGroup content = Home.page(activity, MainFragment.class).findViewById(R.id.contentMainLinearLayout2018Id);

        Intent intent = click(activity, content.getChildAt(0));
        assertEquals(ScoreCardHomeActivity.class.getName(), intent.getComponent().getClassName());
        MatchSummary summary = intent.getParcelableExtra("matchSummaryKey");
        assertEquals("180527", summary.getGameId());
    }

    @Test
    public void tilesOpenTheLastSeasonsScreens() {
        MainActivity activity = Home.startLoaded();
        View page = Home.page(activity, MainFragment.class);
        assertOpens(click(activity, page.findViewById(R.id.playoffsMainLayoutId)), PlayoffsActivity.class, "old_ipl");
        assertOpens(click(activity, page.findViewById(R.id.pointsTableMainLayoutId)), PointsTableActivity.class, "old_ipl");
        assertOpens(click(activity, page.findViewById(R.id.auctionMainLayoutId)), AuctionsHomeActivity.class, "old_ipl");
        assertOpens(click(activity, page.findViewById(R.id.teamMainLayoutId)), AllTeamsActivity.class, "old_ipl");
        assertOpens(click(activity, page.findViewById(R.id.allresults)), ResultsActivity.class, "old_ipl");
        assertOpens(click(activity, page.findViewById(R.id.fixturesLayoutId)), Fixtures2018Activity.class, null);
    }
}
