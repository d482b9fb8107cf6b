/*
 * Opens the scorecard home screen with a MatchSummary extra, as the results list passes it. It
 * checks the tabs: one for match info, then one per innings named by the batting side's short
 * name. page switches the ViewPager, runs the main looper, and lays out that tab's fragment view
 * so its lists have rows. The bundled 2018 final comes from DataLoader; the refresh test rewrites
 * the scorecard JSON into a temporary folder named by "datahost.dir", and the one-innings test
 * points that property at src/test/data.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A match's scorecard, opened with the result the results list passes, its data from the data host. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardHomeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreDataFolder() {
        // Cleared after each test so a redirected data folder does not carry into the next one.
        System.clearProperty("datahost.dir");
    }

    /**
     * Set by open and read by tabs and page, so every test calls open before using either.
     */
    private ScoreCardHomeActivity activity;

    private void open(MatchSummary summary) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreCardHomeActivity.class);
        intent.putExtra("matchSummaryKey", summary);
        activity = Screens.start(ScoreCardHomeActivity.class, intent);
    }

    /** The 2018 final, the linkable row of the bundled results. */
    private static MatchSummary finalResult() {
        // Loads the bundled results with the application context and returns the first summary
        // whose event_islinkable text equals "true". If none matches, it throws instead of
        // returning null, so a data change fails at this point.
        for (MatchSummary match : DataLoader.loadMatchResults(RuntimeEnvironment.getApplication()).getMatches()) {
            if ("true".equals(match.getEventIslinkable())) {
                return match;
            }
        }
        throw new AssertionError("no linkable result");
    }

    private TabLayout tabs() {
        return activity.findViewById(R.id.scorecard_tab_layout);
    }

    /** The page of a tab, shown and laid out. */
    private View page(int position) {
        ViewPager pager = activity.findViewById(R.id.scorecard_pager);
        // Switching pages and then idling lets the pager's fragment for this position run on the
        // main looper before its view is read below.
        pager.setCurrentItem(position);
        Screens.idle();
        // getItem(position) on the screen's own pager adapter gives the fragment behind that tab,
        // whose view is then laid out tall enough for all its rows.
        return Screens.laidOut(((ScoreCardHomeActivity.ScoreCardPagerAdapter) pager.getAdapter()).getItem(position).getView());
    }

    @Test
    public void showsMatchInfoAndOneTabPerInningsNamedByTheBattingTeam() {
        open(finalResult());

        // The final has two innings, so there are three tabs: Match Info, then SRH and CSK in
        // batting order.
        assertEquals(3, tabs().getTabCount());
        assertEquals("Match Info", tabs().getTabAt(0).getText());
        assertEquals("SRH", tabs().getTabAt(1).getText());
        assertEquals("CSK", tabs().getTabAt(2).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.scorecard_main_progress_bar).getVisibility());

        View info = page(0);
        assertEquals("Final", text(info, R.id.matchNoId));
        assertEquals("Sunrisers Hyderabad", text(info, R.id.team1NameId));
        assertEquals("Player 101", text(info, R.id.mom_value));
        assertEquals("Chennai Super Kings won the toss and elected to field", text(info, R.id.toss_value));
        assertEquals(View.VISIBLE, info.findViewById(R.id.trophySecond).getVisibility());

        View innings = page(1);
        assertEquals("SRH Innings", text(innings, R.id.team_header_sc));
        // Extras are byes + leg byes + no balls + wides.
        assertEquals("8 (b 1, lb 2, nb 1, w 4)", text(innings, R.id.extra_batsman_sc_value));
        // The run rate is 178 runs / 20.0 overs = 8.90.
        assertEquals("178 (6 wickets, 20.0 overs) RR 8.90", text(innings, R.id.total_team_sc_value));
        // Fall of wickets reads as wicket-runs, then the batsman and the over in brackets.
        assertEquals("1-48 (Player One Hundred Two, 6.1ov)", text(innings, R.id.fall_of_wicket_team_sc_value));
        RecyclerView batsmen = innings.findViewById(R.id.rv_scorecard_batsman);
        assertEquals(2, batsmen.getChildCount());
        // The captain and keeper markers are appended to the batsman's name.
        assertEquals("Player One Hundred One (c) (wk)", text(batsmen.getChildAt(0), R.id.batsman_sc));
        assertEquals("c Player 202 b Player 203", text(batsmen.getChildAt(1), R.id.out_no_sc));
        RecyclerView bowlers = innings.findViewById(R.id.rv_scorecard_bowler);
        // The bowlers are the other side's players; their extras are no balls + wides.
        assertEquals("Player Two Hundred Three", text(bowlers.getChildAt(0), R.id.bowler_sc));
        assertEquals("3", text(bowlers.getChildAt(0), R.id.extras_sc));
        assertEquals("4", text(bowlers.getChildAt(0), R.id.overs_sc));

        assertEquals("CSK Innings", text(page(2), R.id.team_header_sc));
    }

    @Test
    public void tappedBatsmanOrBowlerOpensTheirProfile() {
        open(finalResult());
        View innings = page(1);

        RecyclerView batsmen = innings.findViewById(R.id.rv_scorecard_batsman);
        // The click goes to the name view inside the row, not to the row itself.
        batsmen.getChildAt(0).findViewById(R.id.batsman_sc).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The player id and name travel as string extras.
        assertEquals("101", profile.getStringExtra("playerIdKey"));
        assertEquals("Player One Hundred One", profile.getStringExtra("playerNameKey"));

        RecyclerView bowlers = innings.findViewById(R.id.rv_scorecard_bowler);
        // The second bowler row belongs to Player 202, so the profile extras below carry that id
        // and name.
        bowlers.getChildAt(1).findViewById(R.id.bowler_sc).performClick();
        profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("202", profile.getStringExtra("playerIdKey"));
        assertEquals("Player Two Hundred Two", profile.getStringExtra("playerNameKey"));
    }

    @Test
    public void refreshFetchesTheScorecardAgain() throws Exception {
        open(finalResult());
        assertNotNull(activity.<androidx.appcompat.widget.Toolbar>findViewById(R.id.scorecard_toolbar)
                .getMenu().findItem(R.id.action_refresh_menu));

        // The data host now has a new total and a new man of the match.
        String changed = new String(Files.readAllBytes(Paths.get("stubs/data/180527.json")), "UTF-8")
                .replace("\"Total\": \"178\"", "\"Total\": \"190\"")
                .replace("\"Player_Match\": \"Player 101\"", "\"Player_Match\": \"Player 202\"");
        // The replacements match the stub's exact spacing. If the stub's formatting changes,
        // replace finds nothing and the assertions at the end fail.
        Files.write(new File(folder.getRoot(), "180527.json").toPath(), changed.getBytes("UTF-8"));
        // Set after the screen has loaded once, so only the refresh reads the changed file.
        System.setProperty("datahost.dir", folder.getRoot().getAbsolutePath());

        // The refresh shows the progress bar while the fetch waits as a pending task.
        shadowOf(activity).clickMenuItem(R.id.action_refresh_menu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scorecard_main_progress_bar).getVisibility());
        // Runs the queued fetch to completion, so the screen can rebuild its pages from the
        // changed file.
        PendingTasks.finish();

        assertEquals(View.GONE, activity.findViewById(R.id.scorecard_main_progress_bar).getVisibility());
        // The count stays at three, so the refresh replaces the tabs rather than adding a second
        // set.
        assertEquals(3, tabs().getTabCount());
        assertEquals("Player 202", text(page(0), R.id.mom_value));
        // The total becomes 190 while RR stays 8.90 (190 / 20 would be 9.50), which shows the run
        // rate is read from the data, not computed from the total.
        assertEquals("190 (6 wickets, 20.0 overs) RR 8.90", text(page(1), R.id.total_team_sc_value));
    }

    @Test
    public void matchWithOneInningsHasOneInningsTab() {
        // A match in progress, as the current season's results list holds it, served from the tests' data.
        System.setProperty("datahost.dir", "src/test/data");
        // Gson builds the summary from snake_case keys. SRH is marked "firstup" and has a partial
        // score with overs in brackets, and KKR has no value.
        open(new Gson().fromJson("{\"game_id\":\"190002\",\"event_name\":\"Match 2\",\"event_islinkable\":\"true\","
                + "\"event_status_id\":\"117\",\"start_date\":\"2019-03-24T16:00+05:30\",\"venue_name\":\"Kolkata\","
                + "\"participants\":[{\"id\":\"5\",\"name\":\"Kolkata Knight Riders\",\"short_name\":\"KKR\"},"
                + "{\"id\":\"6\",\"name\":\"Sunrisers Hyderabad\",\"short_name\":\"SRH\",\"value\":\"95/2 (11.2)\","
                + "\"firstup\":\"true\"}]}", MatchSummary.class));

        // Only one innings exists, so there are two tabs: info plus SRH's innings.
        assertEquals(2, tabs().getTabCount());
        assertEquals("SRH", tabs().getTabAt(1).getText());
        assertEquals("SRH Innings", text(page(1), R.id.team_header_sc));
    }
}
