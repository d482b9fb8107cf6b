/*
 * Starts the team list with an "ipl_version" extra, taps a team, and starts the team's details
 * screen with the exact intent the list fired. It then checks the squad rows and the
 * player-profile intent a squad tap fires. 2018 reads the bundled assets, while the current season
 * reads the data host. The "datahost.dir" property redirects that host to an empty temporary
 * folder to simulate missing data, or to one holding a two-team list; the @After step clears it.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.rows;
import static com.cyterio.ipl.ipl2018.Screens.shows;
import static com.cyterio.ipl.ipl2018.Screens.start;
import static com.cyterio.ipl.ipl2018.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.adapter.PlayerAdapter;
import com.cyterio.ipl.ipl2018.model.Team;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The team list and a team's squad, started as the home tiles and the team list start them: the
 * current season from the data host, 2018 from the bundled assets.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreDataFolder() {
        // Cleared so a redirected or empty data folder does not affect later tests.
        System.clearProperty("datahost.dir");
    }

    /**
     * The intent carries only the version extra, as the home tiles put it.
     */
    private static AllTeamsActivity teams(String iplVersion) {
        Intent intent = new Intent();
        intent.putExtra("ipl_version", iplVersion);
        return start(AllTeamsActivity.class, intent);
    }

    /** Taps a team and opens the details screen with the intent the team list started. */
    private static TeamDetailsActivity openTeam(AllTeamsActivity teams, int position) {
        // The tap's intent is recorded rather than launched; openTeam checks its target and then
        // starts the details screen from it.
        rows(teams.findViewById(R.id.recyclerViewAllTeamsId)).get(position).performClick();
        Intent next = shadowOf(teams).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Starting from the captured intent means the details screen sees exactly the extras the
        // list put, such as "ipl_version" and "TEAM", which the tests check afterwards.
        return start(TeamDetailsActivity.class, next);
    }

    @Test
    public void teams2018ShowTheBundledTeamsAndSquad() {
        AllTeamsActivity teams = teams("old_ipl");
        List<View> rows = rows(teams.findViewById(R.id.recyclerViewAllTeamsId));
        // The 2018 assets hold eight teams, with Chennai Super Kings first.
        assertEquals(8, rows.size());
        assertEquals("Chennai Super Kings", text(rows.get(0), R.id.teamNameTextView));
        assertEquals("MS Dhoni", text(rows.get(0), R.id.teamCaptainNameTV));

        TeamDetailsActivity csk = openTeam(teams, 0);
        assertEquals("old_ipl", csk.getIntent().getStringExtra("ipl_version"));
        assertEquals("Chennai Super Kings", text(csk.getWindow().getDecorView(), R.id.teamNameTextView));
        assertEquals("Stephen Fleming", text(csk.getWindow().getDecorView(), R.id.teamCoachNameTV));
        List<View> squad = rows(csk.findViewById(R.id.playersRecyclerViewId));
        assertEquals(4, squad.size());
        assertEquals("CSK Player A", text(squad.get(0), R.id.playerNameId));
        // For 2018, a missing base price shows as "-" next to the final price.
        assertEquals("Base: -, Final: 15 Crore", text(squad.get(0), R.id.playerPrice));
        // The first player is retained and shows the marker; the second hides it with GONE.
        assertEquals(View.VISIBLE, squad.get(0).findViewById(R.id.reatined).getVisibility());
        assertEquals(View.GONE, squad.get(1).findViewById(R.id.reatined).getVisibility());
        assertEquals("CSK Player B", text(squad.get(1), R.id.playerNameId));

        squad.get(1).performClick();
        Intent next = shadowOf(csk).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped player's id travels as a string, here "1002" for the second squad row.
        assertEquals("1002", next.getStringExtra("playerIdKey"));
        assertEquals("CSK Player B", next.getStringExtra("playerNameKey"));
    }

    @Test
    public void currentTeamsShowTheRemoteTeamsAndSquad() {
        AllTeamsActivity teams = teams("current_ipl");
        List<View> rows = rows(teams.findViewById(R.id.recyclerViewAllTeamsId));
        // The data host lists two current teams, with Mumbai Indians at index 1.
        assertEquals(2, rows.size());
        assertEquals("Mumbai Indians", text(rows.get(1), R.id.teamNameTextView));

        TeamDetailsActivity mi = openTeam(teams, 1);
        assertEquals("current_ipl", mi.getIntent().getStringExtra("ipl_version"));
        // The "TEAM" extra is a parcelled Team whose code is lower case.
        assertEquals("mi", ((Team) mi.getIntent().getParcelableExtra("TEAM")).getTeam());
        List<View> squad = rows(mi.findViewById(R.id.playersRecyclerViewId));
        assertEquals(3, squad.size());
        assertEquals("Player 201", text(squad.get(0), R.id.playerNameId));
        // Current-season prices show a single figure with no Base and Final parts, and the
        // retained marker reads "Retained".
        assertEquals("11.0 Crore", text(squad.get(0), R.id.playerPrice));
        assertEquals("Retained", text(squad.get(0), R.id.reatined));
        assertEquals(View.GONE, squad.get(1).findViewById(R.id.reatined).getVisibility());

        squad.get(0).performClick();
        Intent next = shadowOf(mi).getNextStartedActivity();
        assertEquals("201", next.getStringExtra("playerIdKey"));
        assertEquals("Player 201", next.getStringExtra("playerNameKey"));
    }

    @Test
    public void offlineTeamsAndSquadStopLoadingAndSaySo() {
        // This list loads from the default data host, so the captured squad intent carries real
        // team data before the host is emptied.
        AllTeamsActivity online = teams("current_ipl");
        rows(online.findViewById(R.id.recyclerViewAllTeamsId)).get(1).performClick();
        Intent squadIntent = shadowOf(online).getNextStartedActivity();
        // From here on, every current-season load looks in an empty folder and finds no file.
        System.setProperty("datahost.dir", folder.getRoot().getAbsolutePath());

        AllTeamsActivity teams = teams("current_ipl");
        // A failed load must still hide the progress bar as well as show its message.
        assertEquals(View.GONE, teams.findViewById(R.id.allTeamsProgressBarId).getVisibility());
        assertTrue(shows(teams.getWindow().getDecorView(), "Teams not available."));
        // The squad screen starts from the intent captured while online, then fails to load the
        // players from the empty folder.
        TeamDetailsActivity squad = start(TeamDetailsActivity.class, squadIntent);
        assertEquals(View.GONE, squad.findViewById(R.id.teamProgressBarId).getVisibility());
        assertTrue(shows(squad.getWindow().getDecorView(), "Players not available."));
    }

    @Test
    public void playerWithoutIdShowsNotFoundInsteadOfOpening() {
        TeamDetailsActivity csk = openTeam(teams("old_ipl"), 0);
        RecyclerView list = csk.findViewById(R.id.playersRecyclerViewId);
        // rows lays the list out first, so row 2 exists. The player behind it then gets an empty
        // id directly in the adapter's data, which the click reads.
        List<View> squad = rows(list);
        ((PlayerAdapter) list.getAdapter()).getPlayer(2).setId("");

        squad.get(2).performClick();
        // Runs whatever the click posted on the main looper before the window is searched for the
        // message.
        Screens.idle();
        assertNull(shadowOf(csk).getNextStartedActivity());
        assertTrue(shows(csk.getWindow().getDecorView(), "Player details not found."));
    }

    @Test
    public void reusedTeamCardShowsTheTrophyAgain() throws Exception {
        // Two teams are written: "dc" with an empty "won" and "csk" with "3".
        Files.write(new File(folder.getRoot(), "allTeamsV1.min.js").toPath(), ("["
                + "{\"team\":\"dc\",\"won\":\"\",\"captain\":\"A\",\"coach\":\"B\",\"owner\":\"C\",\"venue\":\"D\"},"
                + "{\"team\":\"csk\",\"won\":\"3\",\"captain\":\"E\",\"coach\":\"F\",\"owner\":\"G\",\"venue\":\"H\"}"
                + "]").getBytes("UTF-8"));
        System.setProperty("datahost.dir", folder.getRoot().getAbsolutePath());
        // The card is created and bound by hand instead of through layout, to copy how a recycled
        // card is bound to another team.
        RecyclerView list = teams("current_ipl").findViewById(R.id.recyclerViewAllTeamsId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(list, 0);

        // A team with an empty "won" hides the trophy as INVISIBLE.
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.INVISIBLE, card.itemView.findViewById(R.id.trophyImageView).getVisibility());
        // Rebinding the same holder to a team with wins must set the trophy VISIBLE again, or a
        // recycled card would keep the hidden trophy.
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.trophyImageView).getVisibility());
    }
}
