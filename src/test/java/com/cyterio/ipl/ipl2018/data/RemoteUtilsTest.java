package com.cyterio.ipl.ipl2018.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyterio.ipl.ipl2018.model.AdModel;
import com.cyterio.ipl.ipl2018.model.Fixtures;
import com.cyterio.ipl.ipl2018.model.IPLInits;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.PlayOffMatch;
import com.cyterio.ipl.ipl2018.model.Player;
import com.cyterio.ipl.ipl2018.model.TagModel;
import com.cyterio.ipl.ipl2018.model.Team;
import com.cyterio.ipl.ipl2018.yodel.MatchScoreDetails;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

/**
 * The remote jobs against the data host stand-in, which serves stubs/data (or the folder named by
 * datahost.dir) by file name.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteUtilsTest {

    private static final String TAG = "1.0.40";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreDataFolder() {
        System.clearProperty("datahost.dir");
    }

    private void serveFrom(File dir) {
        System.setProperty("datahost.dir", dir.getAbsolutePath());
    }

    @Test
    public void tagComesFromTheLatestRelease() {
        TagModel tag = RemoteUtils.getTag();
        assertEquals("1.0.40", tag.getTagName());
        assertEquals(Long.valueOf(40), tag.getTagId());
    }

    @Test
    public void tagFallsBackToTheTagFileThenToNull() throws Exception {
        serveFrom(folder.getRoot());
        assertNull(RemoteUtils.getTag());

        Files.write(new File(folder.getRoot(), "tag.min.js").toPath(),
                "{\"tagId\":41,\"tagName\":\"1.0.41\"}".getBytes("UTF-8"));
        TagModel tag = RemoteUtils.getTag();
        assertEquals("1.0.41", tag.getTagName());
        assertEquals(Long.valueOf(41), tag.getTagId());
    }

    @Test
    public void missingFileTriesTheBackupThenGivesNull() {
        serveFrom(folder.getRoot());
        ShadowLog.clear();
        assertNull(RemoteUtils.getNewsFromRemote(TAG));
        boolean backupTried = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            backupTried |= item.msg.contains("RemoteUtils.getNewsFromBackupRemote");
        }
        assertTrue(backupTried);

        assertNull(RemoteUtils.getFixturesResults(TAG));
        assertNull(RemoteUtils.getMatchScoreDetails("190001", "League 2019"));
        assertNull(RemoteUtils.getPlayerProfile("101", "Player 101"));
    }

    @Test
    public void initHoldsFlagsFixturesAndPromotedApp() {
        IPLInits inits = RemoteUtils.getInitFromRemote(TAG);
        assertTrue(inits.isHasPointTable());
        assertEquals(40, inits.getVersion());
        assertEquals(3, inits.getFixtures().size());
        assertEquals("csk", inits.getFixtures().get(0).getTeam1());
        assertEquals("com.example.cricketquiz", inits.getAds().get(0).getPackageName());
    }

    @Test
    public void adsKeepOnlyVisibleOnes() {
        List<AdModel> ads = RemoteUtils.getAdsFromRemote(TAG);
        assertEquals(2, ads.size());
        for (AdModel ad : ads) {
            assertEquals("Y", ad.getVisible());
        }
    }

    @Test
    public void teamsAreListed() {
        List<Team> teams = RemoteUtils.getTeamsFromRemote(TAG);
        assertEquals(2, teams.size());
        assertEquals("csk", teams.get(0).getTeam());
    }

    @Test
    public void teamPlayersComeHighestPriceFirst() {
        List<Player> players = RemoteUtils.getTeamPlayersFromRemote(TAG, "csk");
        assertEquals(3, players.size());
        assertEquals("101", players.get(0).getId());
        assertEquals("102", players.get(1).getId());
        assertEquals("103", players.get(2).getId());
    }

    @Test
    public void newsIsRead() {
        assertEquals("Example News", RemoteUtils.getNewsFromRemote(TAG).get(0).getSource());
    }

    @Test
    public void fixturesAreRead() {
        List<Fixtures> fixtures = RemoteUtils.getFixturesFromRemote(TAG);
        assertEquals(4, fixtures.size());
        assertEquals("2019-04-03T20:00+05:30", fixtures.get(3).getMatchDateStr());
    }

    @Test
    public void playOffsAreRead() {
        List<PlayOffMatch> playOffs = RemoteUtils.getPlayOffsFromRemote(TAG);
        assertEquals(2, playOffs.size());
        assertEquals("mi", playOffs.get(0).getTeam1());
        assertEquals(Integer.valueOf(57), playOffs.get(0).getMatchNo());
    }

    @Test
    public void resultsLeadToTheScorecard() {
        List<MatchSummary> matches = RemoteUtils.getFixturesResults(TAG);
        assertEquals(2, matches.size());
        MatchSummary linkable = matches.get(0);
        assertEquals("true", linkable.getEventIslinkable());
        assertEquals("CSK", linkable.getParticipants().get(0).getShortName());

        MatchScoreDetails score = RemoteUtils.getMatchScoreDetails(linkable.getGameId(), linkable.getSeriesName());
        assertEquals(2, score.getInnings().size());
        assertEquals("1", score.getInnings().get(0).getBattingteam());
        assertEquals("CSK", score.getTeamsScorecard().get("1").getNameShort());
        assertEquals("Player One Hundred One",
                score.getTeamsScorecard().get("1").getPlayerDetailsScorecard().get("101").getNameFull());
    }

    @Test
    public void playerProfileHoldsItsDataArray() {
        JsonObject profile = RemoteUtils.getPlayerProfile("101", "Player 101");
        JsonObject first = profile.get("data").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Player 101",
                first.get("profile").getAsJsonObject().get("Bio").getAsJsonObject().get("Player_Name").getAsString());
    }

    @Test
    public void matchDateBecomesItsSlug() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("7th-april-2018", RemoteUtils.formatMatchDate("2018-04-07T20:00+05:30"));
            assertEquals("", RemoteUtils.formatMatchDate("7 April 2018"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
