/*
 * Tests the 2019 home tab as the app starts it. By default it uses the data host's init data;
 * otherwise serveInit writes init data into a temporary folder and points the datahost.dir system
 * property at it, with fixture dates computed from today. Each test starts the screen with
 * Home.startLoaded. It then checks the content rows, the top label, the promoted-app block, the
 * update dialog, the tile intents, or the data tag kept in SharedPreferences. The @After clears
 * the property so later tests read the default data again.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Home.assertOpens;
import static com.cyterio.ipl.ipl2018.Home.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The 2019 home as the app starts it, with the init data from the data host (fixtures of 2019,
 * so the season is over) or with init data chosen here around today's date.
 */
@RunWith(RobolectricTestRunner.class)
public class IPL2019MainFragmentTest {

    /**
     * TemporaryFolder gives each test fresh folders and deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreDataFolder() {
        // The property is JVM-wide, so leaving it set would feed this test's data to every later
        // test in the run.
        System.clearProperty("datahost.dir");
    }

    private static String fixture(int matchNo, String team1, String team2, int daysFromToday) {
        // The day is moved by daysFromToday and the time is fixed at 20:00 in the default time
        // zone, so 0 means later today, -1 yesterday and 1 tomorrow.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        day.set(Calendar.HOUR_OF_DAY, 20);
        day.set(Calendar.MINUTE, 0);
        // Locale.US keeps ASCII digits whatever the default locale is; XXX writes the zone offset,
        // or Z for UTC.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.US).format(day.getTime());
        // The JSON is built by concatenation without escaping, so team names must not contain
        // quotes. For example, fixture(2, "kkr", "srh", 0) gives
        // {"team1":"kkr","team2":"srh","matchNo":2,"matchDateStr":"<today>T20:00<offset>","venue":"Venue
        // 2"}.
        return "{\"team1\":\"" + team1 + "\",\"team2\":\"" + team2 + "\",\"matchNo\":" + matchNo
                + ",\"matchDateStr\":\"" + date + "\",\"venue\":\"Venue " + matchNo + "\"}";
    }

    /** Serves init data with these fixtures (and the data host's other files are gone). */
    private void serveInit(String extra, String... fixtures) throws Exception {
        File dir = folder.newFolder();
        // extra goes straight before "fixtures", so it must be empty or end with a comma;
        // "\"version\":41," gives {"version":41,"fixtures":[...]}.
        String json = "{" + extra + "\"fixtures\":[" + String.join(",", fixtures) + "]}";
        Files.write(new File(dir, "initV3.min.js").toPath(), json.getBytes("UTF-8"));
        // Each call makes a new folder and repoints the property, so the next start in the same
        // test reads only the newest fixtures.
        System.setProperty("datahost.dir", dir.getAbsolutePath());
    }

    private static ViewGroup content(MainActivity activity) {
        return Home.page(activity, IPL2019MainFragment.class).findViewById(R.id.contentMainLinearLayoutId2019);
    }

    /**
     * team1 and team2 are string resource ids, resolved through the row's context so the check
     * follows whatever strings the app shows.
     */
    private static void assertMatchRow(View row, String matchNo, int team1, int team2, String venue) {
        Context context = row.getContext();
        assertEquals(matchNo, ((TextView) row.findViewById(R.id.matchNoId)).getText().toString());
        assertEquals(context.getString(team1), ((TextView) row.findViewById(R.id.team1Name)).getText().toString());
        assertEquals(context.getString(team2), ((TextView) row.findViewById(R.id.team2Name)).getText().toString());
        assertEquals(venue, ((TextView) row.findViewById(R.id.matchVenueMain)).getText().toString());
    }

    private static String label(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.topLabelMainId)).getText().toString();
    }

    @Test
    public void afterTheSeasonTheLastMatchAndThePromotedAppShow() {
        MainActivity activity = Home.startLoaded();
        ViewGroup content = content(activity);

        // With the default data, no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.findViewById(R.id.todaysMatchCV).getVisibility());
        assertEquals(2, content.getChildCount());
        // The first row is the season's last match, Match 3.
        assertMatchRow(content.getChildAt(0), "Match 3", R.string.dc, R.string.rcb, "Delhi");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adMainLayout).getVisibility());
        assertEquals("Cricket Quiz", ((TextView) activity.findViewById(R.id.adMainNameId)).getText().toString());

        // Tapping the promoted app opens its store page through a market: URI; the close image
        // then hides the whole block.
        activity.findViewById(R.id.adMainLayout).performClick();
        assertEquals("market://details?id=com.example.cricketquiz",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.adCloseImage).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.adMainLayout).getVisibility());
    }

    @Test
    public void todaysMatchesFollowTheSeason() throws Exception {
        // Before the season: its first match under the card.
        serveInit("", fixture(1, "csk", "mi", 1), fixture(2, "kkr", "srh", 2));
        MainActivity before = Home.startLoaded();
        // Both fixtures are in the future, so the today card is shown and the row at index 1 is
        // the first match.
        assertEquals(View.VISIBLE, before.findViewById(R.id.todaysMatchCV).getVisibility());
        assertEquals(2, content(before).getChildCount());
        assertMatchRow(content(before).getChildAt(1), "Match 1", R.string.csk, R.string.mi, "Venue 1");

        // In the season, two matches today: both, with a rule between them; a side not yet
        // decided shows as TBD.
        serveInit("", fixture(1, "csk", "mi", -1), fixture(2, "kkr", "srh", 0),
                fixture(3, "dc", "tbd", 0), fixture(4, "rr", "kxip", 1));
        // The fixtures are 1 day ago, today, today and tomorrow, so matches 2 and 3 are today's:
        // two match rows plus the row between them give four children.
        MainActivity twoToday = Home.startLoaded();
        ViewGroup content = content(twoToday);
        assertEquals(twoToday.getString(R.string.today_match), label(twoToday));
        assertEquals(4, content.getChildCount());
        assertMatchRow(content.getChildAt(1), "Match 2", R.string.kkr, R.string.srh, "Venue 2");
        // The row between the two matches has no match number view.
        assertNull(content.getChildAt(2).findViewById(R.id.matchNoId));
        // The side "tbd" is shown with the team_unknown string.
        assertMatchRow(content.getChildAt(3), "Match 3", R.string.dc, R.string.team_unknown, "Venue 3");

        // In the season, no match today.
        serveInit("", fixture(1, "csk", "mi", -1), fixture(2, "kkr", "srh", 1));
        // Fixtures 1 day ago and tomorrow leave today empty, so the label reads no_match_today and
        // the content keeps one child.
        MainActivity noneToday = Home.startLoaded();
        assertEquals(noneToday.getString(R.string.no_match_today), label(noneToday));
        assertEquals(1, content(noneToday).getChildCount());
    }

    @Test
    public void newerVersionInTheInitDataOffersTheUpdate() throws Exception {
        // The init data carries version 41, an install message and a package name. The test
        // expects a dialog showing installMessage whose positive button opens the store page for
        // packageName.
        serveInit("\"version\":41,\"installMessage\":\"Please update\",\"packageName\":\"com.example.next\",",
                fixture(1, "csk", "mi", -1));
        MainActivity activity = Home.startLoaded();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.next", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tilesOpenTheirScreensOnceTheInitDataIsIn() {
        MainActivity activity = Home.startLoaded();
        // The current season's tiles pass ipl_version "current_ipl"; past winners, news and
        // fixtures pass no such extra.
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.playoffsMainLayoutId), PlayoffsActivity.class, "current_ipl");
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.pastWinnersMainLayoutId), PastWinnersActivity.class, null);
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.newsLayoutId), NewsActivity.class, null);
        Intent points = click(activity, IPL2019MainFragment.class, R.id.pointsTableMainLayoutId);
        assertOpens(points, PointsTableActivity.class, "current_ipl");
        assertEquals("Y", points.getStringExtra("points_available"));
        Intent auction = click(activity, IPL2019MainFragment.class, R.id.auctionMainLayoutId);
        assertOpens(auction, AuctionsHomeActivity.class, "current_ipl");
        assertEquals("true", auction.getStringExtra("show_auction"));
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.teamMainLayoutId), AllTeamsActivity.class, "current_ipl");
        Intent results = click(activity, IPL2019MainFragment.class, R.id.allresults);
        assertOpens(results, ResultsActivity.class, "current_ipl");
        // With the default init data the results source key is the empty string; the next test
        // sets isYa and gets yASource instead.
        assertEquals("", results.getStringExtra("resultUrlKey"));
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.fixturesLayoutId), Fixtures2019Activity.class, null);
    }

    @Test
    public void resultsTileCarriesTheInitDataSourceWhenItIsMeant() throws Exception {
        serveInit("\"isYa\":true,\"yASource\":\"results-source\",", fixture(1, "csk", "mi", -1));
        MainActivity activity = Home.startLoaded();
        assertEquals("results-source", click(activity, IPL2019MainFragment.class, R.id.allresults).getStringExtra("resultUrlKey"));
    }

    @Test
    public void tilesThatNeedTheInitDataSayDownloadingUntilItIsIn() throws Exception {
        // An empty data folder means no init data, so the test uses Home.start and does not wait
        // on the progress bar.
        System.setProperty("datahost.dir", folder.newFolder().getAbsolutePath());
        MainActivity activity = Home.start();
        View root = activity.findViewById(android.R.id.content);
        // The promoted-app block stays hidden without init data.
        assertEquals(View.GONE, activity.findViewById(R.id.adMainLayout).getVisibility());
        Set<TextView> shown = new HashSet<>();
        for (int tile : new int[]{R.id.playoffsMainLayoutId, R.id.pastWinnersMainLayoutId, R.id.newsLayoutId,
                R.id.pointsTableMainLayoutId, R.id.allresults, R.id.fixturesLayoutId}) {
            // Without init data these six tiles start no screen.
            assertNull(click(activity, IPL2019MainFragment.class, tile));
            // Advances the main looper clock by one second before the message is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView message = Screens.findText(root, "Downloading! Please wait.");
            assertNotNull(message);
            // Set.add returns true only for a TextView not seen before, so each tap must produce
            // its own message view.
            assertTrue(shown.add(message));
        }
        // The team and auction tiles still open their screens without init data.
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.teamMainLayoutId), AllTeamsActivity.class, "current_ipl");
        assertOpens(click(activity, IPL2019MainFragment.class, R.id.auctionMainLayoutId), AuctionsHomeActivity.class, "current_ipl");
    }

    @Test
    public void dataTagIsLookedUpWhenOldAndNeverBelow33() {
        MainActivity activity = Home.startLoaded();
        SharedPreferences tags = activity.getSharedPreferences("tagPref", Context.MODE_PRIVATE);
        // First start: nothing stored, so the data host's latest release is looked up and kept.
        assertEquals("1.0.40", tags.getString("tagName", null));
        assertEquals(40L, tags.getLong("tagId", 0));
        long stamp = tags.getLong("timestamp", 0);
        assertTrue(stamp > 0);

        // A tag younger than the refresh interval is kept without a look-up.
        tags.edit().putString("tagName", "1.0.35").putLong("tagId", 35).commit();
        // commit() writes synchronously, so the next start reads 1.0.35. Its timestamp is still
        // recent, so the tag and timestamp stay as they are.
        Home.startLoaded();
        assertEquals("1.0.35", tags.getString("tagName", null));
        assertEquals(stamp, tags.getLong("timestamp", 0));

        // A tag below 33 is raised to 1.0.33.
        tags.edit().putString("tagName", "1.0.20").putLong("tagId", 20).commit();
        Home.startLoaded();
        // Tag 20 is below the floor, so it is raised to name 1.0.33 and id 33.
        assertEquals("1.0.33", tags.getString("tagName", null));
        assertEquals(33L, tags.getLong("tagId", 0));

        // An old tag is looked up again.
        tags.edit().putLong("timestamp", 1).commit();
        // A timestamp of 1 ms is older than any refresh interval, so the lookup runs again,
        // restores 1.0.40 and renews the timestamp.
        Home.startLoaded();
        assertEquals("1.0.40", tags.getString("tagName", null));
        assertTrue(tags.getLong("timestamp", 0) >= stamp);
    }
}
