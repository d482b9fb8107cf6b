package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.ListScreens.choose;
import static com.cyterio.ipl.ipl2018.ListScreens.column;
import static com.cyterio.ipl.ipl2018.ListScreens.openFilter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.data.TeamNames;
import com.cyterio.ipl.ipl2018.model.MatchSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Results, started with the extras the 2018 and the current home tabs put. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ResultsActivityTest {

    private static ResultsActivity start(String iplVersion) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class);
        intent.putExtra("ipl_version", iplVersion);
        if ("current_ipl".equals(iplVersion)) {
            intent.putExtra("resultUrlKey", "");
        }
        return ListScreens.start(ResultsActivity.class, intent);
    }

    private static View arrow(ResultsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.results2018RV);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nextIconId);
    }

    @Test
    public void pastSeasonListsTheBundledResultsLastFirst() {
        ResultsActivity activity = start("old_ipl");
        assertEquals(Arrays.asList("Final", "Match 3", "Match 2", "Match 1"),
                column(activity, R.id.results2018RV, R.id.matchNoId));
        // The side marked "firstup" comes first.
        assertEquals(Arrays.asList("SRH", "RCB", "DD", "MI"),
                column(activity, R.id.results2018RV, R.id.team1NameId));
        assertEquals(Arrays.asList("178/6", "Overs 18.3"), Arrays.asList(
                column(activity, R.id.results2018RV, R.id.team1ScoreId).get(0),
                column(activity, R.id.results2018RV, R.id.team2OverId).get(0)));
        assertEquals(Arrays.asList(TeamNames.codesSecondary), openFilter(activity, R.id.filterBtnResults));
    }

    @Test
    public void currentSeasonListsTheRemoteResults() {
        ResultsActivity activity = start("current_ipl");
        assertEquals(Arrays.asList("Match 1", "Match 3"),
                column(activity, R.id.results2018RV, R.id.matchNoId));
        assertEquals(Arrays.asList("Chennai Super Kings won by 4 runs", "Royal Challengers won by 7 wickets"),
                column(activity, R.id.results2018RV, R.id.matchResultId));
        assertEquals(Arrays.asList(TeamNames.codesPrimary), openFilter(activity, R.id.filterBtnResults));
    }

    @Test
    public void linkableResultOpensItsScorecard() {
        ResultsActivity activity = start("current_ipl");
        ListScreens.tapRow(activity, R.id.results2018RV, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreCardHomeActivity.class.getName(), next.getComponent().getClassName());
        MatchSummary match = next.getParcelableExtra("matchSummaryKey");
        assertEquals("190001", match.getGameId());
    }

    @Test
    public void resultWithoutScorecardSaysSo() {
        ResultsActivity activity = start("current_ipl");
        ListScreens.tapRow(activity, R.id.results2018RV, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), "Scorecard not available."));
    }

    @Test
    public void filterNarrowsTheResultsAndRowsShowTheArrowOnlyWhenLinkable() {
        ResultsActivity activity = start("old_ipl");
        View finalRowArrow = arrow(activity, 0);
        assertEquals(View.VISIBLE, finalRowArrow.getVisibility());

        openFilter(activity, R.id.filterBtnResults);
        choose(activity, "kkr");
        assertEquals(Arrays.asList("Match 3"), column(activity, R.id.results2018RV, R.id.matchNoId));
        // The row that showed the final now shows a match without a scorecard.
        assertEquals(finalRowArrow, arrow(activity, 0));
        assertEquals(View.GONE, finalRowArrow.getVisibility());

        openFilter(activity, R.id.filterBtnResults);
        choose(activity, "all");
        assertEquals(4, column(activity, R.id.results2018RV, R.id.matchNoId).size());
    }
}
