/*
 * Opens PlayerDetailsActivity with the playerIdKey and playerNameKey extras and checks the bio,
 * best performances, rankings and career list. It also checks the bottom stats navigation, whose
 * tabs swap the fragment in player_performance_stats_container. Data comes from the data host, or
 * from a temporary folder named by the datahost.dir property that holds an edited profile. The
 * name shown comes from the profile data ("Player 101"), not from the playerNameKey extra.
 */
package com.cyterio.ipl.ipl2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.fragment.PlayerBattingFragment;
import com.cyterio.ipl.ipl2018.fragment.PlayerBowlingFragment;
import com.cyterio.ipl.ipl2018.fragment.PlayerPerformanceFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** A player's profile, opened with the extras a scorecard row puts, its data from the data host. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by open, which every test calls before reading views.
     */
    private PlayerDetailsActivity activity;

    @After
    public void restoreDataFolder() {
        // The property is JVM-wide, so it is cleared to keep the edited profile away from later
        // tests.
        System.clearProperty("datahost.dir");
    }

    private void open(String playerId, String playerName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailsActivity.class);
        intent.putExtra("playerIdKey", playerId);
        intent.putExtra("playerNameKey", playerName);
        activity = Screens.start(PlayerDetailsActivity.class, intent);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ViewGroup navigation() {
        return activity.findViewById(R.id.stats_navigation);
    }

    private Fragment stats() {
        // The stats fragment is looked up afresh each time, because a tab tap replaces whatever
        // sits in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.player_performance_stats_container);
    }

    /** The stats list's row for the IPL, laid out. */
    private View iplStatsRow() {
        // The list passes through Screens.laidOut before its children are read; it must hold two
        // children, and the IPL row is at index 1.
        RecyclerView list = Screens.laidOut(stats().getView().findViewById(R.id.player_performance_rv));
        assertEquals(2, list.getChildCount());
        return list.getChildAt(1);
    }

    @Test
    public void showsBioBestPerformancesRankingsAndCareer() {
        open("101", "Player One Hundred One");

        assertEquals(View.GONE, activity.findViewById(R.id.player_details_main_progress_bar).getVisibility());
        // The extra's name differs from the one shown, so this proves the title comes from the
        // profile data.
        assertEquals("Player 101", text(R.id.player_name));
        assertEquals("WK-Batsman", text(R.id.player_short_desc));
        assertEquals("1 January 1990, Somewhere", text(R.id.born_value));
        assertEquals("India", text(R.id.country_value));
        assertEquals("92*, vs MI, Chennai", text(R.id.best_performance_batting_ipl_value));
        assertEquals("3/22, vs MI, Mumbai", text(R.id.best_performance_bowling_ipl_value));
        assertEquals("10", text(R.id.t20i_rank_batting));
        assertEquals("40", text(R.id.t20i_rank_bowling));

        RecyclerView career = Screens.laidOut(activity.findViewById(R.id.playerCareerRV));
        assertEquals(1, career.getChildCount());
        View row = career.getChildAt(0);
        assertEquals("IPL", Screens.text(row, R.id.tournament_type_label));
        assertEquals("2015 - 2019", Screens.text(row, R.id.tournament_span_value));
        assertEquals("Match 1, 2015", Screens.text(row, R.id.tournament_debut_value));
        assertEquals("Match 1, 2019", Screens.text(row, R.id.tournament_last_value));
    }

    @Test
    public void eachNavigationTabPutsItsStatsInPlace() {
        open("101", "Player One Hundred One");
        // Player 101 has three stats tabs, while player 102 has two.
        assertEquals(3, navigation().getChildCount());

        assertTrue(stats() instanceof PlayerBattingFragment);
        // Batting is the stats fragment in place before any tab is tapped.
        assertEquals("1200", Screens.text(iplStatsRow(), R.id.runs));
        assertEquals("92*", Screens.text(iplStatsRow(), R.id.highScore));

        navigation().getChildAt(1).performClick();
        // Screens.idle runs after each tab tap, before the container's new fragment is read.
        Screens.idle();
        assertTrue(stats() instanceof PlayerBowlingFragment);
        View bowling = iplStatsRow();
        // Overs keep one decimal place ("100.0"), and further down the win percentage keeps two
        // ("60.00").
        assertEquals("100.0", Screens.text(bowling, R.id.overs));
        assertEquals("800", Screens.text(bowling, R.id.runs));
        assertEquals("28", Screens.text(bowling, R.id.wickets));

        navigation().getChildAt(2).performClick();
        Screens.idle();
        assertTrue(stats() instanceof PlayerPerformanceFragment);
        assertEquals("12", Screens.text(iplStatsRow(), R.id.win));
        assertEquals("60.00", Screens.text(iplStatsRow(), R.id.winPerc));
    }

    @Test
    public void profileWithoutOverallStatsShowsTheRestAndEmptyStatTabs() throws Exception {
        // Reads player 102's profile from stubs/data, relative to the working directory, and
        // removes element 1 of its data array.
        JsonObject profile = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/data/102_json_profile.json")), "UTF-8")).getAsJsonObject();
        profile.getAsJsonArray("data").remove(1);
        // The edited profile is written to the temporary folder under the same file name, and
        // datahost.dir points there before the screen opens.
        Files.write(new File(folder.getRoot(), "102_json_profile.json").toPath(), profile.toString().getBytes("UTF-8"));
        System.setProperty("datahost.dir", folder.getRoot().getAbsolutePath());
        open("102", "Player One Hundred Two");

        // The career list still has its one row without that element.
        assertEquals(1, Screens.laidOut((RecyclerView) activity.findViewById(R.id.playerCareerRV)).getChildCount());
        navigation().getChildAt(1).performClick();
        Screens.idle();
        assertTrue(stats() instanceof PlayerBowlingFragment);
        // The bowling tab opens but its stats list has no rows.
        assertEquals(0, Screens.laidOut((RecyclerView) stats().getView().findViewById(R.id.player_performance_rv)).getChildCount());
    }

    @Test
    public void playerWithoutCaptaincyDataHasNoCaptaincyTab() {
        open("102", "Player One Hundred Two");

        assertEquals("Player 102", text(R.id.player_name));
        // Player 102 has only two navigation tabs, and batting is still the first fragment shown.
        assertEquals(2, navigation().getChildCount());
        assertTrue(stats() instanceof PlayerBattingFragment);
    }
}
