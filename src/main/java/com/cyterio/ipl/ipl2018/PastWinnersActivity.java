/*
 * Shows a screen listing past tournament winners under a collapsing app bar with a remote backdrop
 * image and a banner ad. onCreate wires the toolbar, ad, app bar and an initially empty
 * RecyclerView, then starts a background task that loads the winners and hands them to the adapter
 * on the main thread. The task reaches the activity only through a weak reference and reads its
 * adapter and progressBar fields, so those must be assigned before the task starts.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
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
import com.cyterio.ipl.ipl2018.adapter.PastWinnersAdapter;
import com.cyterio.ipl.ipl2018.model.PastResults;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.AuctionDataLoader;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class PastWinnersActivity extends AppCompatActivity {

    /**
     * Used both as the log tag for ad errors and as the Crashlytics key when reporting
     * result-display failures.
     */
    private static final String TAG = PastWinnersActivity.class.getSimpleName();

    private AdView adView;
    private PastWinnersAdapter adapter;
    private ProgressBar progressBar;


    /**
     * Static nested class holding only a weak reference, so the pending task does not keep a
     * finished activity from being collected.
     */
    private static class FetchPastWinnersTask extends AsyncTask<String, Void, List<PastResults>> {
        private WeakReference<PastWinnersActivity> activityRef;

        FetchPastWinnersTask(PastWinnersActivity context) {
            activityRef = new WeakReference<>(context);
        }



        @Override
        protected void onPostExecute(List<PastResults> results) {
            // Delegates to showResults, which treats a null list as a failed load.
            showResults(results);
        }

        @Override
        protected List<PastResults> doInBackground(String... params) {
            // The params are passed along but loadWinners does not read them; data comes from
            // AuctionDataLoader using the application context.
            return loadWinners(params);
        }

        /**
         * Any exception while loading is sent to Crashlytics and turned into a null result, which
         * showResults reports to the user instead of crashing.
         */
        protected List<PastResults> loadWinners(String... params) {
            try {
                Context context = activityRef.get().getApplicationContext();
                return AuctionDataLoader.loadPastWinners(context);
            } catch (Exception e) {
                Crashlytics.logException(e);
                return null;
            }
        }



        /**
         * Runs on the main thread. A null list means loading failed, so the progress bar goes, a
         * message says so and the adapter keeps its empty list.
         */
        protected void showResults(List<PastResults> results) {
            if (results == null) {
                PastWinnersActivity activity = activityRef.get();
                if (activity != null) {
                    activity.progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.progressBar, "Past winners not available.", Snackbar.LENGTH_LONG).show();
                }
                return;
            }
            // If the activity has been collected, get() yields null and the resulting exception is
            // caught and logged here rather than thrown on the main thread.
            try {
                PastWinnersActivity activity = activityRef.get();
                activity.adapter.setResults(results);
                activity.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.setString(TAG, "FetchPastWinnersTask.onPostExecute");
                String message = "Exception: FetchPastWinnersTask";
                // Falls back to a fixed label when the exception carries no message, so the log
                // line always names the task.
                if (e.getMessage() != null) {
                    message = e.getMessage();
                }

                Crashlytics.log("Logging: FetchPastWinnersTask.onPostExecute throed exception " + message);
                Crashlytics.logException(e);

            }
        }
    }


    private void setupAppBar () {
        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_past_winners);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_past_winners);
        ImageView backdropImage = findViewById(R.id.backdropImagePastWinnerId);

        // The backdrop file name depends on AppHelper.isAlternateMode, and both choices are
        // appended to the same image host URL.
        String backdropImageStr = "KDeBNMJ.png";
        if (AppHelper.isAlternateMode(this)) {
            backdropImageStr = "tXp2VG3.png";
        }
        String imageUrl = "https://i.imgur.com/" + backdropImageStr;
        Glide.with(this).load(imageUrl).apply(RequestOptions.noAnimation()).into(backdropImage);

        // Show the title only while the toolbar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at -1 so the total scroll range is read lazily on the first offset callback,
            // once the layout has been measured.
            int scrollRange = -1;
            // Starting true means the first callback while expanded blanks the title, and later
            // expanded callbacks skip redundant setTitle calls.
            boolean shouldShowTitle = true;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is zero or negative; with a range of 300, an offset of -300 sums to
                // 0, meaning fully collapsed, so the title is shown.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(getString(R.string.past_winners));
                    shouldShowTitle = true;
                } else if (shouldShowTitle) {
                    collapsingToolbarLayout.setTitle(" ");
                    shouldShowTitle = false;
                }
            }
        });
    }

    private void setupBannerAd(){
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerPastWinnersId);
        adContainer.addView(adView);
        AdListener adListener =  new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // The listener is attached before loadAd so load errors reach onError and are logged.
        adView.setAdListener(adListener);
        adView.loadAd();
    }
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_winners);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.pastWinnersProgressbar);

        // The ad and app bar are set up after setContentView, because both look up views from the
        // inflated layout.
        setupBannerAd();
        setupAppBar();

       RecyclerView recyclerView = findViewById(R.id.pastWinnersRV);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the RecyclerView can render immediately;
        // showResults later supplies the loaded results.
        adapter = new PastWinnersAdapter(Collections.emptyList(), this);
        recyclerView.setAdapter(adapter);

        // Started last, after progressBar and adapter are assigned, because showResults
        // dereferences both fields.
        new FetchPastWinnersTask(this).execute("");
    }

    @Override
    protected void onDestroy () {
        // Destroys the ad view before the activity goes away; the null check covers a destroy
        // before setupBannerAd ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The toolbar's up arrow simply closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
