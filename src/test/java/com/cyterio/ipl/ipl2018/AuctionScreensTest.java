/*
 * Drives the auction screens directly through Screens.start with hand-built intents. It checks
 * both what the lists render and which screen each tap would open. The tap helper reads the next
 * started activity from Robolectric's record instead of launching it, so each test stays on one
 * screen. Rows come from Screens.rows and their texts from Screens.text. collapsedTitle collapses
 * the app bar before it reads the title. Several tests assert that the same player id and name
 * reach PlayerDetailsActivity from different lists.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.rows;
import static com.cyterio.ipl.ipl2018.Screens.shows;
import static com.cyterio.ipl.ipl2018.Screens.start;
import static com.cyterio.ipl.ipl2018.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The auction hub and the player lists it opens, started with the extras their callers put: the
 * current season from the bundled 2019 lists (pre-auction from the data host), 2018 from the
 * bundled 2018 lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionScreensTest {

    /**
     * Puts both extras in as strings: the tests pass "current_ipl" or "old_ipl", and "true",
     * "false" or null.
     */
    private static AuctionsHomeActivity hub(String iplVersion, String showAuction) {
        Intent intent = new Intent();
        intent.putExtra("ipl_version", iplVersion);
        intent.putExtra("show_auction", showAuction);
        return start(AuctionsHomeActivity.class, intent);
    }

    /** Taps the card and gives the screen it starts, or null. */
    private static Intent tap(Activity activity, int cardId) {
        // Each call takes one entry off the started-activity queue, so successive taps each read
        // their own intent.
        activity.findViewById(cardId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Collapses the bar without animation, then forces layout and drains the looper so the title
     * reflects the collapsed state before it is read. String.valueOf turns a null title into
     * "null" instead of throwing.
     */
    private static String collapsedTitle(Activity activity, int appBarId, int toolbarId) {
        ((AppBarLayout) activity.findViewById(appBarId)).setExpanded(false, false);
        Screens.laidOut(activity.getWindow().getDecorView());
        Screens.idle();
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(toolbarId)).getTitle());
    }

    @Test
    public void currentHubShowsFourCardsAndOpensTheCurrentLists() {
        // With the flag "true", all four cards must be visible and every tap must start a screen.
        AuctionsHomeActivity hub = hub("current_ipl", "true");
        for (int card : new int[] {R.id.soldPlayerCardId, R.id.unsoldPlayerCardId,
                R.id.preAuctionCardId, R.id.allPlayersAuctionCardId}) {
            assertEquals(View.VISIBLE, hub.findViewById(card).getVisibility());
        }

        assertEquals(SoldPlayersActivity.class.getName(),
                tap(hub, R.id.soldPlayerCardId).getComponent().getClassName());
        // The unsold and all-players cards open the same activity; only the "unsold" extra, set to
        // "unsold" or absent, tells them apart.
        Intent unsold = tap(hub, R.id.unsoldPlayerCardId);
        assertEquals(AllPlayersInAuctionActivity.class.getName(), unsold.getComponent().getClassName());
        assertEquals("unsold", unsold.getStringExtra("unsold"));
        Intent all = tap(hub, R.id.allPlayersAuctionCardId);
        assertEquals(AllPlayersInAuctionActivity.class.getName(), all.getComponent().getClassName());
        assertNull(all.getStringExtra("unsold"));
        assertEquals(PreAuctionActivity.class.getName(),
                tap(hub, R.id.preAuctionCardId).getComponent().getClassName());
        assertEquals("Auction", collapsedTitle(hub, R.id.appbar_auction_home_2018,
                R.id.collapsing_toolbar_auction_home_2018));
    }

    @Test
    public void hub2018HidesTheCurrentCardsAndOpensThe2018Lists() {
        // The show flag is null here, yet both 2018 cards still open their lists.
        AuctionsHomeActivity hub = hub("old_ipl", null);
        assertEquals(View.GONE, hub.findViewById(R.id.preAuctionCardId).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.allPlayersAuctionCardId).getVisibility());
        assertEquals(SoldPlayersActivity2018.class.getName(),
                tap(hub, R.id.soldPlayerCardId).getComponent().getClassName());
        assertEquals(UnSoldPlayersActivity.class.getName(),
                tap(hub, R.id.unsoldPlayerCardId).getComponent().getClassName());
        assertEquals("Auction 2018", collapsedTitle(hub, R.id.appbar_auction_home_2018,
                R.id.collapsing_toolbar_auction_home_2018));
    }

    @Test
    public void auctionNotStartedKeepsTheSoldAndUnsoldListsClosed() {
        // With "false", neither tap starts a screen, so the queue stays empty and tap gives null.
        AuctionsHomeActivity hub = hub("current_ipl", "false");
        assertNull(tap(hub, R.id.soldPlayerCardId));
        assertNull(tap(hub, R.id.unsoldPlayerCardId));
        // Drains the looper so the posted wait message is on screen before the view tree is
        // searched.
        Screens.idle();
        assertTrue(shows(hub.getWindow().getDecorView(), "Please wait for the auction to start"));
    }

    @Test
    public void soldPlayersShowsTheCurrentSalesAndOpensAPlayer() {
        SoldPlayersActivity activity = start(SoldPlayersActivity.class, new Intent());
        List<View> rows = rows(activity.findViewById(R.id.recyclerViewId));
        // The five rows come from the bundled current sold list. The price text is in crore; at
        // 100 lakh to the crore, which fits the models' lakh prices, 1.5 and 8.4 Crore are 150 and
        // 840 lakh.
        assertEquals(5, rows.size());
        assertEquals("Jaydev Unadkat", text(rows.get(0), R.id.soldPlayerNameId));
        assertEquals("Rajasthan Royals", text(rows.get(0), R.id.soldToTeamBannerId));
        assertEquals("Bowler", text(rows.get(0), R.id.soldPlayerTypeId));
        assertEquals("Base: 1.5 Crore, Final: 8.4 Crore", text(rows.get(0), R.id.soldPlayerBaseFinalPrice));
        assertEquals("Shimron Hetmyer", text(rows.get(4), R.id.soldPlayerNameId));

        // Row 2 is the player with id 3002, so the extras prove that the tapped row is the one
        // passed on, not the first row.
        rows.get(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("playerIdKey"));
        assertEquals("Sam Curran", next.getStringExtra("playerNameKey"));
    }

    @Test
    public void allPlayersInAuctionShowsEveryPlayerAndOpensAPlayer() {
        AllPlayersInAuctionActivity activity = start(AllPlayersInAuctionActivity.class, new Intent());
        List<View> rows = rows(activity.findViewById(R.id.recyclerViewId));
        // Six players. The first and last price checks cover both units a row can show: "2.0
        // Crore" with a decimal and "50 Lakh" as a whole number.
        assertEquals(6, rows.size());
        assertEquals("Brendon McCullum", text(rows.get(0), R.id.soldPlayerNameId));
        assertEquals("2.0 Crore", text(rows.get(0), R.id.soldPlayerBaseFinalPrice));
        assertEquals("50 Lakh", text(rows.get(5), R.id.soldPlayerBaseFinalPrice));
        // Without the unsold extra, no row carries the UNSOLD banner.
        assertFalse(shows(activity.findViewById(R.id.recyclerViewId), "UNSOLD"));
        assertEquals("All Players in Auction", collapsedTitle(activity,
                R.id.appbar_all_players_auction, R.id.collapsing_toolbar_all_players_auction));

        // Row 1 here is the same player as row 2 of the sold list, so both lists must hand over id
        // 3002 and the same name.
        rows.get(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("playerIdKey"));
        assertEquals("Sam Curran", next.getStringExtra("playerNameKey"));
    }

    @Test
    public void unsoldFlagPicksTheUnsoldListAndTitle() {
        Intent intent = new Intent();
        // The value is the text "unsold", the same one the hub's unsold card puts; it switches
        // both the list and the title.
        intent.putExtra("unsold", "unsold");
        AllPlayersInAuctionActivity activity = start(AllPlayersInAuctionActivity.class, intent);
        List<View> rows = rows(activity.findViewById(R.id.recyclerViewId));
        assertEquals(3, rows.size());
        assertEquals("Dale Steyn", text(rows.get(1), R.id.soldPlayerNameId));
        // Checks every row, not just the first.
        for (View row : rows) {
            assertEquals("UNSOLD", text(row, R.id.soldToTeamBannerId));
        }
        assertEquals("Unsold Players", collapsedTitle(activity,
                R.id.appbar_all_players_auction, R.id.collapsing_toolbar_all_players_auction));
    }

    @Test
    public void soldPlayers2018ShowsTheBundledSales() {
        SoldPlayersActivity2018 activity = start(SoldPlayersActivity2018.class, new Intent());
        List<View> rows = rows(activity.findViewById(R.id.recyclerViewId));
        // The 2018 price text has no forced decimal ("2 Crore"), while the current lists show "1.5
        // Crore" and "2.0 Crore", so the two screens format prices differently.
        assertEquals(4, rows.size());
        assertEquals("Ben Stokes", text(rows.get(0), R.id.soldPlayerNameId));
        assertEquals("Rajasthan Royals", text(rows.get(0), R.id.soldToTeamBannerId));
        assertEquals("Base: 2 Crore, Final: 12.5 Crore", text(rows.get(0), R.id.soldPlayerBaseFinalPrice));
        // The spinner must be hidden once the bundled list is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.soldPlayersProgressBarId).getVisibility());
    }

    @Test
    public void unsoldPlayers2018ShowsTheBundledUnsoldList() {
        UnSoldPlayersActivity activity = start(UnSoldPlayersActivity.class, new Intent());
        List<View> rows = rows(activity.findViewById(R.id.recyclerViewId));
        assertEquals(3, rows.size());
        assertEquals("Hashim Amla", text(rows.get(0), R.id.soldPlayerNameId));
        assertEquals("UNSOLD", text(rows.get(0), R.id.soldToTeamBannerId));
        // Unsold 2018 rows show only a base price, in lakh.
        assertEquals("Base Price: 75 Lakh", text(rows.get(1), R.id.soldPlayerBaseFinalPrice));
        // This screen's title is read through the 2018 sold layout's app bar and toolbar ids.
        assertEquals("Unsold Players", collapsedTitle(activity,
                R.id.appbar_sold_player_2018, R.id.collapsing_toolbar_sold_player_2018));
    }

    @Test
    public void preAuctionShowsEachTeamsRetainedPlayersAndOpensAPlayer() {
        // The team lists are filtered: Player 101 must appear and Player 102 must not.
        PreAuctionActivity activity = start(PreAuctionActivity.class, new Intent());
        ViewGroup teams = activity.findViewById(R.id.preAuctionTeamsLayout);
        assertTrue(shows(teams, "Chennai Super Kings"));
        assertTrue(shows(teams, "Mumbai Indians"));
        assertTrue(shows(teams, "Player 101"));
        assertFalse(shows(teams, "Player 102"));
        assertEquals(View.GONE, activity.findViewById(R.id.preAuctionProgressBarId).getVisibility());

        // Each team adds its header, then its list: Mumbai's list is the fourth child.
        List<View> mumbai = rows((RecyclerView) teams.getChildAt(3));
        // Mumbai shows exactly one player, priced in crore with a decimal and marked as retained.
        assertEquals(1, mumbai.size());
        assertEquals("Player 201", text(mumbai.get(0), R.id.playerNameId));
        assertEquals("11.0 Crore", text(mumbai.get(0), R.id.playerPrice));
        assertEquals("Retained", text(mumbai.get(0), R.id.reatined));
        mumbai.get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id here is the player's own, 201, not one of the 300x ids that the auction lists
        // use.
        assertEquals("201", next.getStringExtra("playerIdKey"));
        assertEquals("Player 201", next.getStringExtra("playerNameKey"));
    }
}
