/*
 * Shows the list of unsold auction players under a collapsing toolbar, with a backdrop image that
 * follows night mode and a banner ad. onCreate sets the layout, starts the banner, wires the
 * toolbar title and backdrop, and installs an empty adapter. It then starts
 * FetchUnSoldPlayersTask, which loads the players through DataLoader off the main thread. The task
 * then passes them to the adapter and hides the progress bar. The banner is destroyed in
 * onDestroy.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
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
import com.cyterio.ipl.ipl2018.adapter.PlayerAuctionAdapter3;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.model.PlayerAuctioned2018;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class UnSoldPlayersActivity extends AppCompatActivity {
    private AdView adView;
    private static final String LOG_TAG = UnSoldPlayersActivity.class.getSimpleName();

    private ProgressBar progressBar;
    private PlayerAuctionAdapter3 adapter;

    private void setupToolbarTitle(final String title) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_sold_player_2018);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_sold_player_2018);

        // The title is shown only when the app bar is fully collapsed, so it does not overlap the
        // backdrop while expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first callback, after layout, and cached.
                // At -1 it has not been measured yet.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 300, an offset of -300 sums to 0 and shows the title;
                // -120 sums to 180 and blanks it.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    private void loadBackdrop() {
        final ImageView imageView = findViewById(R.id.backdropSoldPlayer2018);
        String id = "fD06WmY";
        boolean isDarkMode = isDarkMode();
        // One of two fixed image ids is chosen by night mode; both are loaded as .jpg from the
        // same host.
        if(isDarkMode) {
            id = "LwoqB7M";
        }
        // noAnimation stops Glide from fading the image in.
        Glide.with(UnSoldPlayersActivity.this).load("https://i.imgur.com/"+id+".jpg").apply(RequestOptions.noAnimation()).into(imageView);
    }

    private void loadBannerAd() {
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerAdViewSoldPlayersId);
        // The ad view is placed in its container before loadAd, so it has a parent to draw into
        // when the ad arrives.
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only load errors are logged; a failed banner leaves its container empty.
                Log.e(LOG_TAG, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
    }

    private boolean isDarkMode() {
        // Only UI_MODE_NIGHT_YES returns true; undefined or unmatched modes count as day.
        int currentNightMode = UnSoldPlayersActivity.this.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        boolean isDarkMode = false;

        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're in day time
                isDarkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're at night!
                isDarkMode = true;
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                // We don't know what mode we're in, assume notnight
                isDarkMode = false;
                break;
        }

        return isDarkMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold_players_2018);
        // The banner needs setContentView to have run first, because its container is looked up in
        // the inflated layout.
        loadBannerAd();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The progress bar must be found before the task starts, because showPlayers hides it.
        progressBar = findViewById(R.id.soldPlayersProgressBarId);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setupToolbarTitle(getString(R.string.unsold));
        loadBackdrop();

        RecyclerView recyclerView = findViewById(R.id.recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(UnSoldPlayersActivity.this));

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // The adapter starts empty and the task replaces its data through setPlayers, so the list
        // has an adapter before any data exists.
        adapter = new PlayerAuctionAdapter3(Collections.<PlayerAuctioned2018>emptyList(), UnSoldPlayersActivity.this);
        recyclerView.setAdapter(adapter);
        // The task starts last, after adapter and progressBar are assigned, because showPlayers
        // reads both.
        new UnSoldPlayersActivity.FetchUnSoldPlayersTask(UnSoldPlayersActivity.this).execute("");
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy() so its resources are released along
        // with the activity.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes this screen rather than navigating to a declared
            // parent.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Static with a weak reference, so a slow load does not keep a finished activity in memory.
     */
    private static class FetchUnSoldPlayersTask extends AsyncTask<String, Integer, List<PlayerAuctioned2018>> {
        private  WeakReference<UnSoldPlayersActivity> activityRef;

        FetchUnSoldPlayersTask(UnSoldPlayersActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        protected List<PlayerAuctioned2018> fetchPlayers(String... params) {
            List<PlayerAuctioned2018> unsoldPlayers;
            try {
                // The application context outlives the activity, so the data load does not depend
                // on the activity once started. Any exception, including a cleared reference,
                // returns null.
                Context ctx = activityRef.get().getApplicationContext();
                unsoldPlayers = DataLoader.loadUnsoldPlayers(ctx);
            } catch (Exception e) {
                return null;
            }

            return unsoldPlayers;
        }

        protected void showPlayers(List<PlayerAuctioned2018> results) {
            try {
                // On null results nothing changes, and the progress bar stays visible.
                if (results != null) {
                    UnSoldPlayersActivity activity = activityRef.get();
                    activity.adapter.setPlayers(results);
                    activity.progressBar.setVisibility(View.GONE);

                }
            } catch ( Exception exception) {
                Crashlytics.setString(LOG_TAG,  "FetchUnSoldPlayersTask.onPostExecute");
                // Exceptions in the main-thread update are sent to Crashlytics instead of crashing
                // the screen.
                String msg = "Exception: FetchPointsResultsTask";
                if(exception != null && exception.getMessage() != null) {
                    msg =  exception.getMessage();
                }
                Crashlytics.log("Logging: FetchUnSoldPlayersTask.onPostExecute throed exception " + msg);
                Crashlytics.logException(exception);
            }
        }

        @Override
        protected List<PlayerAuctioned2018> doInBackground(String... params) {
            // Runs on a background thread, so loading the player data does not block the UI.
            return  fetchPlayers(params);
        }

        @Override
        protected void onPostExecute( List<PlayerAuctioned2018> results) {
            // Runs on the main thread, where updating the adapter and views is allowed.
            showPlayers(results);
        }
    }

}
