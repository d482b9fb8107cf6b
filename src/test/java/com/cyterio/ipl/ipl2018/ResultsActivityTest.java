/*
 * Starts the results screen with the extras the 2018 and current home tabs put, and reads each
 * row's text for one view id through Screens.column. It also checks which team codes the filter
 * dialog lists for each season. Taps on current-season rows check that a linkable result opens the
 * scorecard home with its MatchSummary, while a result without a scorecard shows a message and
 * starts nothing. Two tests rewrite the data host's results file into a temporary folder and point
 * "datahost.dir" at it before starting the screen.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.choose;
import static com.cyterio.ipl.ipl2018.Screens.column;
import static com.cyterio.ipl.ipl2018.Screens.openFilter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyterio.ipl.ipl2018.data.TeamNames;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Consumer;

/** Results, started with the extras the 2018 and the current home tabs put. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ResultsActivityTest {

    /**
     * Each test gets a fresh directory that is removed afterwards; serveResultsWithChanged writes
     * its edited results file there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreDataFolder() {
        // Cleared after every test, including tests that never set it, so an edited data folder
        // cannot leak into the next test.
        System.clearProperty("datahost.dir");
    }

    /**
     * The current season also gets a "resultUrlKey" extra, here empty; the past season gets only
     * the version.
     */
    private static ResultsActivity start(String iplVersion) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class);
        intent.putExtra("ipl_version", iplVersion);
        if ("current_ipl".equals(iplVersion)) {
            intent.putExtra("resultUrlKey", "");
        }
        return Screens.start(ResultsActivity.class, intent);
    }

    @Test
    public void pastSeasonListsTheBundledResultsLastFirst() {
        ResultsActivity activity = start("old_ipl");
        // The bundled results show last first: the Final, then Match 3 down to Match 1.
        assertEquals(Arrays.asList("Final", "Match 3", "Match 2", "Match 1"),
                column(activity, R.id.results2018RV, R.id.matchNoId));
        // The side marked "firstup" comes first.
        assertEquals(Arrays.asList("SRH", "RCB", "DD", "MI"),
                column(activity, R.id.results2018RV, R.id.team1NameId));
        // Only the first row is checked here; its overs field carries an "Overs " prefix, as in
        // "Overs 18.3".
        assertEquals(Arrays.asList("178/6", "Overs 18.3"), Arrays.asList(
                column(activity, R.id.results2018RV, R.id.team1ScoreId).get(0),
                column(activity, R.id.results2018RV, R.id.team2OverId).get(0)));
        // The past season's filter lists TeamNames.codesSecondary, while the current season's
        // lists codesPrimary.
        assertEquals(Arrays.asList(TeamNames.codesSecondary), openFilter(activity, R.id.filterBtnResults));
    }

    @Test
    public void currentSeasonListsTheRemoteResults() {
        ResultsActivity activity = start("current_ipl");
        // The remote results hold two matches, Match 1 and Match 3, in that order.
        assertEquals(Arrays.asList("Match 1", "Match 3"),
                column(activity, R.id.results2018RV, R.id.matchNoId));
        assertEquals(Arrays.asList("Chennai Super Kings won by 4 runs", "Royal Challengers won by 7 wickets"),
                column(activity, R.id.results2018RV, R.id.matchResultId));
        assertEquals(Arrays.asList(TeamNames.codesPrimary), openFilter(activity, R.id.filterBtnResults));
    }

    @Test
    public void linkableResultOpensItsScorecard() {
        ResultsActivity activity = start("current_ipl");
        // tapRow lays the list out, clicks the row at that adapter position, and settles, so
        // anything the click starts or posts has run.
        Screens.tapRow(activity, R.id.results2018RV, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreCardHomeActivity.class.getName(), next.getComponent().getClassName());
        MatchSummary match = next.getParcelableExtra("matchSummaryKey");
        assertEquals("190001", match.getGameId());
    }

    @Test
    public void resultWithoutScorecardSaysSo() {
        ResultsActivity activity = start("current_ipl");
        Screens.tapRow(activity, R.id.results2018RV, 1);
        // A null next intent means no screen was launched; the message is then found by searching
        // every TextView under the window's decor view.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), "Scorecard not available."));
    }

    /** Serves the data host's results with one side of one match (by list index) changed. */
    private void serveResultsWithChanged(int match, int side, Consumer<JsonObject> change) throws Exception {
        // The path is relative to the working directory, so these tests must run from the
        // directory that holds stubs/data.
        JsonObject results = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/data/fixtures_results.min.js")), "UTF-8")).getAsJsonObject();
        // match indexes the "matches" array and side indexes that match's "participants" array.
        // change edits the participant in place, so the tree written out below already holds the
        // edit.
        change.accept(results.getAsJsonArray("matches").get(match).getAsJsonObject()
                .getAsJsonArray("participants").get(side).getAsJsonObject());
        // The file keeps its original name, so the screen finds it in the temporary folder exactly
        // where it would look in the default folder.
        Files.write(new File(folder.getRoot(), "fixtures_results.min.js").toPath(),
                results.toString().getBytes("UTF-8"));
        // Set only after the file is written and before the screen starts, because the screen
        // reads its data when it starts.
        System.setProperty("datahost.dir", folder.getRoot().getAbsolutePath());
    }

    @Test
    public void scoreWithoutOversStillShowsBothScores() throws Exception {
        // The first side of the first match gets a score with no overs part; the row must still
        // show that score, an empty overs text, and the other side's score.
        serveResultsWithChanged(0, 0, csk -> csk.addProperty("value", "150/5"));
        View row = Screens.rows(start("current_ipl").findViewById(R.id.results2018RV)).get(0);
        assertEquals("150/5", Screens.text(row, R.id.team1ScoreId));
        assertEquals("", Screens.text(row, R.id.team1OverId));
        assertEquals("146/8", Screens.text(row, R.id.team2ScoreId));
    }

    @Test
    public void filterRebindsARowWithTheOtherMatchsArrowScoresAndTrophies() throws Exception {
        // The data host's Match 3 becomes a no-result match in which RCB did not bat.
        serveResultsWithChanged(1, 1, rcb -> {
            // With "value" gone, the row is expected to show an empty score and overs for RCB;
            // with "highlight" gone, neither trophy is expected to show.
            rcb.remove("value");
            rcb.remove("highlight");
        });

        ResultsActivity activity = start("current_ipl");
        View firstRow = Screens.rows(activity.findViewById(R.id.results2018RV)).get(0);
        // Before filtering, the first row shows Match 1 with its arrow and trophy visible, which
        // is the state the rebind must clear.
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.nextIconId).getVisibility());
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.trophyFirst).getVisibility());

        openFilter(activity, R.id.filterBtnResults);
        choose(activity, "rcb");
        assertEquals(Arrays.asList("Match 3"), column(activity, R.id.results2018RV, R.id.matchNoId));
        // The row that showed Match 1 now shows Match 3: no scorecard, no RCB score, no trophy.
        assertEquals(firstRow, Screens.rows(activity.findViewById(R.id.results2018RV)).get(0));
        // The same row view is reused for the other match, so binding must reset the arrow, both
        // scores, the overs and both trophies rather than leave Match 1's values.
        assertEquals(View.GONE, firstRow.findViewById(R.id.nextIconId).getVisibility());
        assertEquals("140/6", Screens.text(firstRow, R.id.team1ScoreId));
        assertEquals("", Screens.text(firstRow, R.id.team2ScoreId));
        assertEquals("", Screens.text(firstRow, R.id.team2OverId));
        // The trophies are hidden as INVISIBLE, not GONE, so they keep their place in the layout.
        assertEquals(View.INVISIBLE, firstRow.findViewById(R.id.trophyFirst).getVisibility());
        assertEquals(View.INVISIBLE, firstRow.findViewById(R.id.trophySecond).getVisibility());

        openFilter(activity, R.id.filterBtnResults);
        // Choosing "all" brings back both matches.
        choose(activity, "all");
        assertEquals(2, column(activity, R.id.results2018RV, R.id.matchNoId).size());
    }
}
