/*
 * Shows the list of sold auction players. onCreate sets the layout, then adds a banner ad, a
 * collapsing toolbar that shows its title only when fully collapsed, and a backdrop image picked
 * by night mode. It binds an empty adapter to the RecyclerView, then starts FetchSoldPlayersTask.
 * The task loads players from AuctionDataLoader off the main thread and, back on the main thread,
 * gives them to the adapter and hides the progress bar. Tapping a row opens PlayerDetailsActivity
 * for that player; the adView created in onCreate is released in onDestroy.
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
import com.cyterio.ipl.ipl2018.adapter.PlayerAuctionAdapter2;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.AuctionDataLoader;
import com.cyterio.ipl.ipl2018.model.SoldPlayer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SoldPlayersActivity extends AppCompatActivity {

    private static final String TAG = SoldPlayersActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before the fetch task starts, because the task's showResults reads it
     * through the activity.
     */
    private PlayerAuctionAdapter2 adapter;
    /**
     * Stays visible until showResults hides it after a non-null result; a failed load leaves it
     * showing.
     */
    private ProgressBar progressBar;
    /**
     * Set by loadBannerAd; the null check in onDestroy covers an activity that never reached that
     * call.
     */
    private AdView adView;

    /**
     * Shows the given title only while the app bar is fully collapsed and a blank title otherwise.
     * showingTitle starts true, so the first callback that is not fully collapsed clears the
     * title.
     */
    private void setupCollapsingTitle(final String title) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_sold_player_2018);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_sold_player_2018);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int totalScrollRange = -1;
            private boolean showingTitle = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback and cached; -1 means it has not
                // been read yet.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // verticalOffset runs from 0 when expanded down to minus the range when collapsed,
                // so the sum is zero only at full collapse. For example, range 400 with offset
                // -400 gives 0 and shows the title, while offset -399 gives 1 and blanks it.
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    showingTitle = true;
                    return;
                }

                // The flag stops the blank title being set again on every scroll step while
                // expanded; the collapsed branch above sets the title on each callback it gets.
                if (showingTitle) {
                    collapsingToolbar.setTitle(" ");
                    showingTitle = false;
                }
            }
        });
    }

    /**
     * Chooses one of two fixed images by isDarkMode and loads it into the header with Glide,
     * without a fade-in animation.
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
     * Builds a 50dp banner, adds it to the layout's ad container and requests an ad, so it must
     * run after setContentView. Of the listener callbacks, only onError does anything, and it logs
     * the message.
     */
    private void loadBannerAd() {
        String placementId = "YOUR_SOLD_PLAYERS_PLACEMENT_ID";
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
     * Keeps only the night bits of uiMode. Only UI_MODE_NIGHT_YES counts as dark, so an undefined
     * night mode falls to the default and is treated as light.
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
        // The layout has to be set first, because the ad, toolbar, title and backdrop setup below
        // all look up views in it.
        setContentView(R.layout.activity_sold_players_2018);

        loadBannerAd();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.soldPlayersProgressBarId);

        setSupportActionBar(toolbar);
        // The up arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupCollapsingTitle(getString(R.string.sold));

        loadBackdrop();

        final RecyclerView recyclerview = findViewById(R.id.recyclerViewId);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list so the screen can draw at once; the fetch task
        // supplies the loaded players later.
        adapter = new PlayerAuctionAdapter2(Collections.<SoldPlayer> emptyList(), this);
        adapter.setOnItemClickListener(new PlayerAuctionAdapter2.PlayerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null player or one with an empty id stops here with a snackbar, so the details
                // screen opens only for a player that has an id.
                final SoldPlayer player = adapter.getPlayer(position);
                if(player == null || AppHelper.isEmptyText(player.getId())) {
                    Snackbar.make(view, "Player details not found.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    return;
                }
                // The details screen gets the id and name under the string keys playerIdKey and
                // playerNameKey.
                final Intent intent = new Intent(SoldPlayersActivity.this, PlayerDetailsActivity.class);
                intent.putExtra("playerIdKey", player.getId());
                intent.putExtra("playerNameKey", player.getName());
                startActivity(intent);
            }
        });

        recyclerview.setAdapter(adapter);
        // Runs last, after adapter and progressBar are assigned, because showResults reads both.
        // The empty-string argument is ignored by doInBackground.
        new FetchSoldPlayersTask(this).execute("");
    }

    /**
     * Static, holding the activity through a weak reference, so a pending load does not keep a
     * closed activity in memory.
     */
    private static class FetchSoldPlayersTask extends AsyncTask<String, Void, List<SoldPlayer>> {

        private WeakReference<SoldPlayersActivity> activityRef;

        FetchSoldPlayersTask(SoldPlayersActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<SoldPlayer> doInBackground(String... params) {
            List<SoldPlayer> players;
            try {
                // If the activity has already been collected, get() returns null and the resulting
                // exception is caught like any load failure, giving a null result.
                players = AuctionDataLoader.loadSoldPlayers(activityRef.get().getApplicationContext());
            } catch (Exception e) {
                players = null;
            }
            return players;
        }

        @Override
        protected void onPostExecute(List<SoldPlayer> results) {
            showResults(results);
        }

        protected void showResults(List<SoldPlayer> results) {
            // A null result from a failed load is ignored: the list stays empty and the spinner
            // keeps showing.
            if (results != null) {
                try {
                    final SoldPlayersActivity activity = activityRef.get();
                    activity.adapter.setPlayers(results);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    Crashlytics.setString(TAG, "FetchSoldPlayersTask.onPostExecute");
                    Crashlytics.log("Logging: FetchSoldPlayersTask.onPostExecute throed exception " + (e.getMessage() == null ? "Exception: FetchPointsResultsTask" : e.getMessage()));
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so the ad view is released together with
        // the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After finishing on the home arrow, the call still goes to super and passes its return
        // value back.
        if ((item.getItemId() == android.R.id.home))
            finish();

        return super.onOptionsItemSelected(item);
    }
}
