/*
 * Starts the play-offs screen under Robolectric with an "ipl_version" extra and lets its loading
 * finish. It then lays out the list and checks the rows against bundled past-season data or remote
 * current-season data. The first test also follows a row tap: it captures the intent the tap
 * fires, reads the parcelled MatchResult from it, and starts the scorecard screen with that same
 * intent.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.laidOut;
import static com.cyterio.ipl.ipl2018.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.model.MatchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The play-offs, opened from a season's home tile, and a play-off match's scorecard. */
@RunWith(RobolectricTestRunner.class)
public class PlayoffsActivityTest {

    /**
     * Only the "ipl_version" extra is put. Screens.start runs setup and then finishes pending
     * background loads, so the list is already filled when a test reads it.
     */
    private PlayoffsActivity open(String iplVersion) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayoffsActivity.class);
        intent.putExtra("ipl_version", iplVersion);
        return Screens.start(PlayoffsActivity.class, intent);
    }

    @Test
    public void pastSeasonListsBundledMatchesAndATapOpensTheScorecard() {
        PlayoffsActivity activity = open("old_ipl");
        // A hidden progress bar shows the load ended before any row is read.
        assertEquals(View.GONE, activity.findViewById(R.id.playoffsProgressBarId).getVisibility());
        // laidOut measures the list 480 by 20000 pixels, so all four rows get child views;
        // getChildCount counts only laid-out children.
        RecyclerView list = laidOut(activity.findViewById(R.id.playoffsRV));
        assertEquals(4, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Match 57", text(first, R.id.matchNoId));
        assertEquals("SRH", text(first, R.id.team1NameId));
        assertEquals("140/8", text(first, R.id.team2ScoreId));
        assertEquals("Chennai Super Kings won by 2 wickets", text(first, R.id.matchResultId));

        first.performClick();
        Intent scorecard = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreCardActivity.class.getName(), scorecard.getComponent().getClassName());
        MatchResult match = scorecard.getParcelableExtra("matchResult");
        assertEquals(Integer.valueOf(57), match.getMatchNo());

        // Built with setup() alone rather than Screens.start, so no pending tasks are finished
        // before its views are read.
        ScoreCardActivity scoreCardActivity = Robolectric.buildActivity(ScoreCardActivity.class, scorecard).setup().get();
        assertEquals("Match 57", text(scoreCardActivity.getWindow().getDecorView(), R.id.matchNoId));
        assertEquals("CSK", text(scoreCardActivity.getWindow().getDecorView(), R.id.team2NameId));
        assertEquals("19.1", text(scoreCardActivity.getWindow().getDecorView(), R.id.team2OverId));
        RecyclerView images = laidOut(scoreCardActivity.findViewById(R.id.scorecardRecyclerViewId));
        assertEquals(2, images.getChildCount());
    }

    @Test
    public void currentSeasonListsTheRemoteMatches() {
        // The current season reads the remote matches, which hold two rows where the bundled
        // season holds four.
        PlayoffsActivity activity = open("current_ipl");
        RecyclerView list = laidOut(activity.findViewById(R.id.playoffsRV));
        assertEquals(2, list.getChildCount());
        assertEquals("MI", text(list.getChildAt(0), R.id.team1NameId));
        assertEquals("Delhi Capitals won by 2 wickets", text(list.getChildAt(1), R.id.matchResultId));
    }
}
