/*
 * Lists the IPL teams for the season named by the "ipl_version" extra: "current_ipl", or any other
 * value for the older data. onCreate loads an interstitial ad and a banner ad, sets up the
 * toolbar, collapsing title and backdrop, gives the RecyclerView a TeamAdapter that starts empty,
 * and starts FetchAllTeamResultsTask. For the current season the task fetches teams remotely,
 * using a tag kept in shared preferences; otherwise it reads them through DataLoader. It then
 * fills the adapter on the main thread. Tapping a team opens TeamDetailsActivity, first showing
 * the interstitial when the team asks for one and the ad is ready.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.adapter.TeamAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.model.Team;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * This is the class list all Teams
 */

public class AllTeamsActivity extends AppCompatActivity {

    private final static String LOG_TAG = "AllTeamsActivity";

    private AdView bannerAdView;
    private TeamAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Chooses among four backdrop images by two tests, current season or not and dark theme or
     * not, then loads the image with no animation.
     */
    private void loadBackdrop(String iplVersion) {
        final ImageView imageView = findViewById(R.id.backdropAllTeams_2018);

        boolean darkTheme = AppHelper.isDarkTheme(this);
        String backdropImageName;
        if ("current_ipl".equals(iplVersion)) {
            backdropImageName = darkTheme ? "khhVxTe.png" : "nzRh9u2.png";
        } else {
            backdropImageName = darkTheme ? "s0Shheo.png" : "mIBkvUL.png";
        }

        String imageUrl = "https://i.imgur.com/" + backdropImageName;

        Glide.with(this).load(imageUrl)
                .apply(RequestOptions.noAnimation()).into(imageView);
    }

    /**
     * Shows collapsedTitle only while the app bar is fully collapsed. The total scroll range is
     * cached on the first callback, and the offset sums to 0 only at full collapse. The flag makes
     * the title blank once when the bar opens again.
     */
    private void setCollapsingTitle(final String collapsedTitle) {

        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_all_teams_2018);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_all_teams_2018);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean expanded = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(collapsedTitle);
                    expanded = true;
                } else if (expanded) {
                    collapsingToolbar.setTitle(" ");
                    expanded = false;
                }
            }
        });
    }

    /**
     * The placement id depends on the season; a null or unknown version takes the non-current
     * placement.
     */
    private void loadBannerAd(String iplVersion) {
        String adPlacementId = "YOUR_CURRENT_TEAMS_BANNER_PLACEMENT_ID";

        if (!"current_ipl".equals(iplVersion)) {
            adPlacementId = "YOUR_OTHER_TEAMS_BANNER_PLACEMENT_ID";
        }

        bannerAdView = new AdView(this, adPlacementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerAdViewAllTeamId);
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
     * Shared by onCreate's click listener and onDestroy. It is loaded once at creation and loaded
     * again after each dismissal.
     */
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_TEAMS_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_teams_2018);
        Intent intent = getIntent();
        // Declared final so that the click listener and the dismissal listener can capture it.
        final String iplVersion = intent.getStringExtra("ipl_version");

        // Loading starts at creation so the ad has time to become ready before the first tap.
        loadInterstitialAd();
        loadBannerAd(iplVersion);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setCollapsingTitle(getString(R.string.all));
        loadBackdrop(iplVersion);

        progressBar = findViewById(R.id.allTeamsProgressBarId);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewAllTeamsId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TeamAdapter(Collections.<Team>emptyList(), this);
        recyclerView.setAdapter(adapter);
        // The click listener is attached after the task starts; it is only needed once the user
        // taps a row.
        new FetchAllTeamResultsTask(this).execute(iplVersion);

        adapter.setOnItemClickListener(new TeamAdapter.TeamClickListener() {

            @Override
            public void onItemClick(final View view, final int position) {

                final Team team = adapter.getTeam(position);

                // Both tests must pass for the ad to show. If the team does not ask for an ad, or
                // the ad has not loaded, the else branch opens the details screen at once.
                if (team.isShowAd() && interstitialAd.isAdLoaded()) {
                    //check the flag and if the ad is loaded display it
                    interstitialAd.show();
                    //Listens for the Dismiss and when dismission is successful send control to details screen
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.i(LOG_TAG, "Ad Loaded Main");
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            Log.i(LOG_TAG, error.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        // Navigation waits until the user closes the ad. A new ad is requested
                        // first so that a later tap can show one again.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.i(LOG_TAG, "Dismissed");
                            interstitialAd.loadAd();
                            Intent intent = new Intent(AllTeamsActivity.this, TeamDetailsActivity.class);
                            intent.putExtra("ipl_version", iplVersion);
                            // The whole Team object goes into the intent under "TEAM", together
                            // with the season, just as in the direct path below.
                            intent.putExtra("TEAM", team);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(AllTeamsActivity.this, TeamDetailsActivity.class);
                    intent.putExtra("ipl_version", iplVersion);
                    intent.putExtra("TEAM", team);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases both ad views, if they were created, before the activity goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * A static class holding only a WeakReference, so the background load does not keep a closed
     * activity in memory.
     */
    private static class FetchAllTeamResultsTask extends AsyncTask<String, Void, List<Team>> {

        private WeakReference<AllTeamsActivity> activityRef;

        FetchAllTeamResultsTask(AllTeamsActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<Team> doInBackground(String... strings) {
            return loadTeams(strings);
        }

        @Override
        protected void onPostExecute(List<Team> teams) {
            showTeams(teams);
        }

        protected List<Team> loadTeams(String... strings) {
            List<Team> teams = null;
            try {
                AllTeamsActivity activity = activityRef.get();
                // An activity that has already been collected ends the load with null; showTeams
                // then skips the UI because get() also returns null there.
                if (activity == null) return null;
                SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                // Falls back to "1.0.33" when no tag has been stored under "tagName".
                String tagName = pref.getString("tagName", "1.0.33");
                // strings[0] is the season passed to execute; only "current_ipl" goes to the
                // remote fetch.
                if ("current_ipl".equals(strings[0])) {
                    // This is the case for Current IPL
                    teams = RemoteUtils.getTeamsFromRemote(tagName);
                } else {
                    // Teams for other seasons come from DataLoader, using the application context.
                    teams = DataLoader.loadTeams(activity.getApplicationContext());
                }
            } catch (Exception ex) {
                // a failed load leaves the list null
                Crashlytics.logException(ex);
            }
            return teams;
        }

        protected void showTeams(List<Team> teams) {

            // A null list, from a failed or abandoned load, hides the progress bar and says so. A
            // missing activity at this point is caught and sent to Crashlytics.
            if (teams != null) {
                try {
                    AllTeamsActivity activity = activityRef.get();
                    // Replaces the adapter's empty list with the loaded teams, then hides the
                    // progress bar.
                    activity.adapter.setTeams(teams);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (Exception ex) {
                    Crashlytics.setString(LOG_TAG, "FetchAllTeamResultsTask.onPostExecute");
                    Crashlytics.log("Logging: FetchAllTeamResultsTask.onPostExecute throed exception " + (ex.getMessage() == null ? "Exception: FetchAllTeamResultsTask" : ex.getMessage()));

                    Crashlytics.logException(ex);
                }
            } else {
                AllTeamsActivity activity = activityRef.get();
                if (activity != null) {
                    // Hides the progress bar and shows the failure message, anchored to that same
                    // view.
                    activity.progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.progressBar, "Teams not available.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
}
