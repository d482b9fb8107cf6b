/*
 * Shows the 2018 sold-player list using PlayerAuctioned2018 records. onCreate sets the shared
 * sold-players layout, adds a banner ad, sets up a collapsing toolbar whose title shows only when
 * fully collapsed, and loads a backdrop chosen by night mode. It binds an empty
 * AuctionedPlayerAdapter, then starts FetchSoldPlayers2018Task, which loads records from
 * DataLoader off the main thread. On the main thread the task passes a non-null result to the
 * adapter and hides the progress bar. Unlike SoldPlayersActivity, no row click listener is
 * attached here.
 */
package com.cyterio.ipl.ipl2018;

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
import com.cyterio.ipl.ipl2018.adapter.AuctionedPlayerAdapter;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.model.PlayerAuctioned2018;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SoldPlayersActivity2018 extends AppCompatActivity {

    private static final String TAG = SoldPlayersActivity2018.class.getSimpleName();
    /**
     * Must be assigned before the fetch task is executed, because showResults reaches it through
     * the activity.
     */
    private AuctionedPlayerAdapter adapter;
    /**
     * Hidden only after a non-null result reaches the adapter; on a failed load it stays visible.
     */
    private ProgressBar progressBar;
    /**
     * Created in loadBannerAd and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Sets the title only when the app bar is fully collapsed and a single-space title otherwise;
     * showingTitle starts true so the first expanded callback clears it.
     */
    private void setupCollapsingTitle(final String title) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_sold_player_2018);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_sold_player_2018);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int totalScrollRange = -1;
            private boolean showingTitle = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Caches the app bar's total scroll range on the first callback, with -1 marking
                // that it has not been read yet.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // The offset is zero when expanded and minus the range at full collapse. With a
                // range of 300, offset -300 sums to 0 and shows the title; offset -120 sums to 180
                // and blanks it.
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    showingTitle = true;
                    return;
                }

                // Blanks the title only once per expansion instead of on every scroll step.
                if (showingTitle) {
                    collapsingToolbar.setTitle(" ");
                    showingTitle = false;
                }
            }
        });
    }

    /**
     * Picks the dark or light image from isDarkMode and loads it into the header with Glide,
     * without animation.
     */
    private void loadBackdrop() {
        final ImageView imageView = findViewById(R.id.backdropSoldPlayer2018);
        boolean isDarkMode = isDarkMode();
        String imageUrlString = "https://i.imgur.com/";
        if (isDarkMode) {
            imageUrlString += "LwoqB7M.jpg";
        } else {
            imageUrlString += "fD06WmY.jpg";
        }
        Glide.with(this)
                .load(imageUrlString)
                .apply(RequestOptions.noAnimation())
                .into(imageView);
    }

    /**
     * Must run after setContentView, since it adds the 50dp banner to a container in the layout
     * before requesting the ad. Load errors are only logged.
     */
    private void loadBannerAd() {
        String placementId = "YOUR_SOLD_PLAYERS_2018_PLACEMENT_ID";
        adView = new AdView(this, placementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerAdViewSoldPlayersId);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        adView.loadAd();
    }

    /**
     * Reads the night bits of the configuration; undefined night mode counts as light, like
     * NIGHT_NO.
     */
    private boolean isDarkMode() {
        boolean dark;
        int uiMode = getResources().getConfiguration().uiMode;
        switch (uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                dark = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                dark = true;
                break;
            default:
                dark = false;
                break;
        }
        return dark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceName) {
        super.onCreate(savedInstanceName);
        // This screen uses the same layout and view ids as SoldPlayersActivity.
        setContentView(R.layout.activity_sold_players_2018);

        loadBannerAd();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.soldPlayersProgressBarId);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupCollapsingTitle(getString(R.string.sold));

        loadBackdrop();

        final RecyclerView recyclerview = findViewById(R.id.recyclerViewId);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list; the task replaces it through setAuctionedPlayers once records
        // are loaded.
        adapter = new AuctionedPlayerAdapter(Collections.<PlayerAuctioned2018> emptyList(), this);
        recyclerview.setAdapter(adapter);
        // Started after adapter and progressBar exist, because showResults uses both; the string
        // argument is not read.
        new FetchSoldPlayers2018Task(this).execute("");
    }

    /**
     * Static with a weak activity reference, so a load still running does not keep the activity
     * alive.
     */
    private static class FetchSoldPlayers2018Task extends AsyncTask<String, Void, List<PlayerAuctioned2018>> {

        private WeakReference<SoldPlayersActivity2018> activityRef;

        FetchSoldPlayers2018Task(SoldPlayersActivity2018 context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<PlayerAuctioned2018> doInBackground(String... params) {
            List<PlayerAuctioned2018> auctioned2018s;
            try {
                // A collected activity makes get() return null; the exception that follows is
                // caught and turns into a null result, the same as a loader failure.
                auctioned2018s = DataLoader.loadSoldPlayers(activityRef.get().getApplicationContext());
            } catch (Exception e) {
                auctioned2018s = null;
            }
            return auctioned2018s;
        }

        @Override
        protected void onPostExecute(List<PlayerAuctioned2018> results) {
            showResults(results);
        }

        protected void showResults(List<PlayerAuctioned2018> results) {
            // On null, nothing changes on screen: the list stays empty and the spinner remains.
            if (results != null) {
                try {
                    final SoldPlayersActivity2018 activity = activityRef.get();
                    activity.adapter.setAuctionedPlayers(results);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    Crashlytics.setString(TAG, "FetchSoldPlayers2018Task.onPostExecute");
                    Crashlytics.log("Logging: FetchSoldPlayers2018Task.onPostExecute throed exception " + (e.getMessage() == null ? "Exception: FetchPointsResultsTask" : e.getMessage()));
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow finishes the activity; super still handles the item and its result is
        // returned.
        if ((item.getItemId() == android.R.id.home))
            finish();

        return super.onOptionsItemSelected(item);
    }
}
