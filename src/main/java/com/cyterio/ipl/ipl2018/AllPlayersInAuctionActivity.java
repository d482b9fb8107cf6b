/*
 * Shows a scrolling list of auction players: the whole list, or only the unsold players when the
 * "unsold" string extra equals "unsold". onCreate sets up a banner ad, the toolbar with its
 * collapsing title, and the backdrop image. It gives the RecyclerView an adapter that starts with
 * no rows, then starts FetchAuctionPlayersTask with the same list type. The task reads the players
 * off the main thread through AuctionDataLoader and passes them to the adapter on the main thread,
 * hiding the progress bar. Tapping a row opens PlayerDetailsActivity with the player's id and a
 * cleaned-up name.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.adapter.PlayerAuctionAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.AuctionDataLoader;
import com.cyterio.ipl.ipl2018.model.AllPlayersAuctioned;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Lists the players of the auction, or only the unsold ones
 */

public class AllPlayersInAuctionActivity extends AppCompatActivity {

    private final static String LOG_TAG = "AllPlayersInAuctionActivity";
    private AdView bannerAdView;
    private PlayerAuctionAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Puts collapsedTitle on the toolbar only while the app bar is fully collapsed, and a blank
     * title at any other offset.
     */
    private void setCollapsingTitle(final String collapsedTitle) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_all_players_auction);

        AppBarLayout app_bar_layout = findViewById(R.id.appbar_all_players_auction);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean expanded = true;
            // The scroll range is read on the first callback and cached; -1 means it has not been
            // read yet.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when the bar is fully open down to minus the scroll
                // range when it is closed. For example, with a range of 300 an offset of -300 sums
                // to 0, so the title is shown.
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(collapsedTitle);
                    // The flag is set once the title is showing, so the next offset that is not
                    // fully collapsed blanks the title a single time instead of on every callback.
                    expanded = true;
                } else if (expanded) {
                    collapsingToolbar.setTitle(" ");
                    expanded = false;
                }
            }
        });
    }

    /**
     * Chooses one of two image names by night mode and loads it from the image host into the
     * backdrop, with Glide's animation turned off.
     */
    private void loadBackdrop() {
        final ImageView imageView = findViewById(R.id.backdrop_all_players_auction);
        String imageUrl;
        if (isDarkMode()) {/*case for dark theme*/
            imageUrl = "LwoqB7M.jpg";
        } else {
            imageUrl = "fD06WmY.jpg";
        }
        Glide.with(this).load("https://i.imgur.com/" + imageUrl)
                .apply(RequestOptions.noAnimation()).into(imageView);
    }

    /**
     * Creates a 50dp banner, adds it to its container and starts loading it. The listener only
     * logs load errors.
     */
    private void loadBannerAd() {
        bannerAdView = new AdView(this, "YOUR_AUCTION_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_ad_all_players_auction);
        adContainer.addView(bannerAdView);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(LOG_TAG, "Error: " + error.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        bannerAdView.loadAd();
    }

    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts as dark; undefined and
     * any other value fall back to light.
     */
    private boolean isDarkMode() {
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            default:
                return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_playes_in_auction);

        Intent intent = getIntent();
        // listType is null when the extra is absent. The "unsold".equals checks below accept null,
        // so any value other than "unsold" gives the full list.
        String listType = intent.getStringExtra("unsold");
        loadBannerAd();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.all_players_auction_progress_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setCollapsingTitle(getString(("unsold".equals(listType) ? R.string.unsold : R.string.all_players_auction)));
        loadBackdrop();

        RecyclerView recyclerView = findViewById(R.id.recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list so the view can be shown before the data arrives.
        // The boolean puts the adapter into unsold mode.
        adapter = new PlayerAuctionAdapter(Collections.<AllPlayersAuctioned>emptyList(), this, "unsold".equals(listType));
        adapter.setOnItemClickListener(new PlayerAuctionAdapter.PlayerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AllPlayersAuctioned allPlayersAuctioned = adapter.getPlayer(position);
                Intent intent = new Intent(AllPlayersInAuctionActivity.this, PlayerDetailsActivity.class);
                // A missing player or an empty id shows a snackbar instead of opening the details
                // screen.
                if (allPlayersAuctioned == null || AppHelper.isEmptyText(allPlayersAuctioned.getId())) {
                    Snackbar.make(view, "Player details not found.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                } else {
                    intent.putExtra("playerIdKey", allPlayersAuctioned.getId());
                    // Removes each run of non-alphanumeric characters from each name part, then
                    // joins the parts with a space. For example, "A.B." and "de Villiers" become
                    // "AB deVilliers".
                    intent.putExtra("playerNameKey", allPlayersAuctioned.getFname().replaceAll("[^a-zA-Z0-9]+", "")
                            + " " + allPlayersAuctioned.getLname().replaceAll("[^a-zA-Z0-9]+", ""));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Started last, after the adapter field is assigned, so that onPostExecute can hand the
        // rows to it.
        new FetchAuctionPlayersTask(this).execute(listType);
    }

    @Override
    protected void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's Up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A static class holding only a WeakReference, so a pending load does not keep a closed
     * activity in memory.
     */
    private static class FetchAuctionPlayersTask extends AsyncTask<String, Void, List<AllPlayersAuctioned>> {
        private WeakReference<AllPlayersInAuctionActivity> activityRef;

        FetchAuctionPlayersTask(AllPlayersInAuctionActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<AllPlayersAuctioned> doInBackground(String... strings) {
            return loadPlayers(strings);
        }

        @Override
        protected void onPostExecute(List<AllPlayersAuctioned> players) {
            showPlayers(players);
        }

        protected List<AllPlayersAuctioned> loadPlayers(String... strings) {
            List<AllPlayersAuctioned> players = null;
            try {
                // strings[0] is the list type given to execute; null or any value other than
                // "unsold" loads the full list.
                if ("unsold".equals(strings[0])) {
                    players = AuctionDataLoader.loadUnsoldPlayers(activityRef.get().getApplicationContext());
                } else {
                    players = AuctionDataLoader.loadAllAuctionedPlayers(activityRef.get().getApplicationContext());
                }
            } catch (Exception ex) {
                // a failed load leaves the list null
                Crashlytics.logException(ex);
            }
            return players;
        }

        protected void showPlayers(List<AllPlayersAuctioned> players) {

            // A null list means the load failed. In that case the progress bar goes and a message
            // says so.
            if (players != null) {
                // If the activity has been collected, get() returns null and the field access
                // throws; the catch sends this to Crashlytics instead of crashing.
                try {
                    AllPlayersInAuctionActivity activity = activityRef.get();
                    activity.adapter.updateAuctions(players);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (Exception ex) {
                    Crashlytics.setString(LOG_TAG, "FetchUnSoldPlayersTask.onPostExecute");
                    Crashlytics.log("Logging: FetchUnSoldPlayersTask.onPostExecute throed exception " + (ex.getMessage() == null ? "Exception: FetchPointsResultsTask" : ex.getMessage()));

                    Crashlytics.logException(ex);
                }
            } else {
                AllPlayersInAuctionActivity activity = activityRef.get();
                // This branch checks for a missing activity before it touches any views.
                if (activity != null) {
                    activity.progressBar.setVisibility(View.GONE);
                    // The snackbar is anchored to the progress bar view, which is still attached
                    // even though it is now hidden.
                    Snackbar.make(activity.progressBar, "Players not available.", Snackbar.LENGTH_LONG).show();
                }
            }
        }

    }

}
