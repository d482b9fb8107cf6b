/*
 * Shows the match results list for one season, with a collapsing header, a banner ad,
 * swipe-to-refresh and a team filter. onCreate reads the season key and results URL from the
 * intent, wires up the views and posts the first fetch. Each fetch, whether the first one or a
 * swipe, runs FetchResultsTask off the main thread; the task picks remote or bundled data by
 * season and hands the list back to the adapter. The last delivered list is kept as a copy in
 * matches, and filterMatches rebuilds the adapter's list from that copy, so every filter starts
 * from the full result set rather than from an earlier filter.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.adapter.MatchResultAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.Participant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = ResultsActivity.class.getSimpleName();
    /**
     * Starts with an empty list in onCreate. showMatches replaces its list after each successful
     * fetch, and filterMatches replaces it on each filter.
     */
    private MatchResultAdapter matchAdapter;
    /**
     * Full, unfiltered copy of the last list a fetch delivered. It stays null until the first
     * success, and a failed fetch leaves it unchanged, so filtering keeps working on the older
     * data.
     */
    private List<MatchSummary> matches;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Season key from the "ipl_version" extra. "current_ipl" selects remote data, the current ad
     * placement and the "2019" filter; any other value, null included, selects bundled data and
     * "2018".
     */
    private String iplVersion;
    /**
     * Read from the "resultUrlKey" extra at the end of onCreate. An empty value makes the current
     * season use the fixtures endpoint instead.
     */
    private String resultUrl;
    private AdView bannerAd;

    /**
     * Registers a listener that swaps the collapsing toolbar's title as the app bar scrolls; the
     * given title is reused on every full collapse.
     */
    private void setupCollapsingToolbar(final String title) {
        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar_result_2018);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_results_2018);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts true so that the first callback in a non-collapsed position blanks the title
            // once.
            boolean titleShown = true;
            // -1 means the range has not been read yet. It is read on the first callback, after
            // layout has sized the bar, and then cached.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                //only if absolutely collapsed
                if (totalScrollRange + verticalOffset == 0) {
                    // The offset runs from 0 when expanded to minus the scroll range. With a range
                    // of 300, an offset of -300 sums to 0 and shows the title, while -120 sums to
                    // 180 and takes the other branch.
                    collapsingToolbar.setTitle(title);
                    titleShown = true;
                } else if (titleShown) {
                    // This runs only when the title was showing, so scrolling within the expanded
                    // range does not reset the title on every offset change.
                    collapsingToolbar.setTitle(" ");
                    titleShown = false;
                }
            }
        });
    }


    /**
     * Picks the banner placement by season, adds the banner to its container and starts loading;
     * load errors are only logged. The AdView is kept in bannerAd so that onDestroy can release
     * it.
     */
    private void loadBannerAd(String currentIpl) {
        String resultsPlacementId;
        if ("current_ipl".equals(currentIpl)) {
            resultsPlacementId = "YOUR_CURRENT_RESULTS_PLACEMENT_ID";
        } else {
            resultsPlacementId = "YOUR_PAST_RESULTS_PLACEMENT_ID";
        }
        bannerAd = new AdView(ResultsActivity.this, resultsPlacementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerAdContainer = findViewById(R.id.bannerAdViewResults2018Id);
        bannerAdContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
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

        bannerAd.loadAd();
    }

    /**
     * The task reads params[0] as the season key and params[1] as the remote URL. The list is
     * filled, and the refresh indicator stopped, when the task finishes, not within this call.
     */
    private void fetchResults() {
        swipeRefresh.setRefreshing(true);
        // The String[] becomes the whole varargs array of the raw AsyncTask, so doInBackground can
        // cast its Object[] back to String[].
        new FetchResultsTask(this).execute(new String[]{iplVersion, resultUrl});
    }

    private void loadBackdrop() {
        final ImageView backdrop = findViewById(R.id.backdropResult2018);
        Glide.with(this).load("https://i.imgur.com/C3ApOVC.jpg")
                .apply(RequestOptions.noAnimation()).into(backdrop);
    }

    @Override
    public void onRefresh() {
        fetchResults();
    }

    /**
     * Replaces the adapter's list with the matches that involve one team, or with the full stored
     * list when team is "all"; it does nothing before the first successful fetch. The team code is
     * compared case-insensitively against the short names of the first two participants, so each
     * MatchSummary needs at least two. Example: team "csk" keeps a match whose participants are
     * "CSK" and "MI".
     */
    public void filterMatches(String team) {
        if (matchAdapter == null || matches == null || matches.isEmpty()) {
            return;
        }

        List<MatchSummary> filteredMatched;
        if ("all".equals(team)) {
            // The stored list itself goes to the adapter here, not a new list.
            filteredMatched = matches;
            matchAdapter.setMatches(filteredMatched);
        } else {
            filteredMatched = new ArrayList<>();
            for (MatchSummary matchSummary : matches) {
                Participant participant = matchSummary.getParticipants().get(0);
                Participant opponent = matchSummary.getParticipants().get(1);
                if (participant.getShortName().equalsIgnoreCase(team)
                        || opponent.getShortName().equalsIgnoreCase(team)) {
                    filteredMatched.add(matchSummary);
                }
            }
            matchAdapter.setMatches(filteredMatched);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2018_results);


        // Read before loadBannerAd because the ad placement depends on it.
        iplVersion = getIntent().getStringExtra("ipl_version");
        loadBannerAd(iplVersion);
        progressBar = findViewById(R.id.result2018Progressbar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        setupCollapsingToolbar(getString(R.string.results));
        loadBackdrop();

        RecyclerView matchRV = findViewById(R.id.results2018RV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        matchRV.setLayoutManager(layoutManager);
        matchRV.setItemAnimator(new DefaultItemAnimator());
        // Stays empty until the first fetch completes.
        matchAdapter = new MatchResultAdapter(Collections.<MatchSummary>emptyList(), this);
        matchAdapter.setOnItemClickListener(new MatchResultAdapter.MatchClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    // The position is resolved through the adapter, so it refers to the list
                    // currently shown, which may be filtered.
                    MatchSummary matchSummary = matchAdapter.getMatch(position);
                    // Only the exact string "true" opens a scorecard; any other value, null
                    // included, shows the message instead.
                    if ("true".equals(matchSummary.getEventIslinkable())) {
                        Intent intent = new Intent(ResultsActivity.this, ScoreCardHomeActivity.class);
                        // ScoreCardHomeActivity reads the summary back under this same key.
                        intent.putExtra("matchSummaryKey", matchSummary);
                        startActivity(intent);
                    } else {
                        Snackbar.make(v, "Scorecard not available.", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                } catch (Exception e) {
                    // Any failure here, such as a stale position, is logged and the click is
                    // ignored.
                    Log.e(TAG, "Error occurred");
                }
            }
        });

        matchRV.setAdapter(matchAdapter);

        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers the first fetch until after onCreate returns. By then resultUrl has been
        // assigned at the end of onCreate; calling fetchResults directly here would pass a null
        // URL.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                fetchResults();
            }
        });


        FloatingActionButton fab = findViewById(R.id.filterBtnResults);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The button and the filter menu item open the same dialog, passing "2019" for the
                // current season and "2018" otherwise.
                TeamFilterFragment.newInstance(
                        "current_ipl".equals(iplVersion) ? "2019" : "2018")
                        .show(fragmentManager, "dialog");
            }
        });

        // Must stay inside onCreate, because the posted first fetch reads it.
        resultUrl = getIntent().getStringExtra("resultUrlKey");

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.fixture_filture, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        // Guarded because the banner is only created inside onCreate.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter_menu) {
            // Reads the season from the intent again instead of using iplVersion; both come from
            // the same "ipl_version" extra.
            String ipl = getIntent().getStringExtra("ipl_version");
            FragmentManager fragmentManager = getSupportFragmentManager();
            TeamFilterFragment.newInstance(
                    "current_ipl".equals(ipl) ? "2019" : "2018")
                    .show(fragmentManager, "dialog");
        }
        if (id == android.R.id.home) {
            // Handles the up arrow that onCreate enables, by closing this screen.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Task to fetch match results
     */
    private static class FetchResultsTask extends AsyncTask {
        /**
         * Held weakly so that a running task does not keep a closed activity in memory; get()
         * returns null once the activity is collected.
         */
        private WeakReference<ResultsActivity> activityRef;

        FetchResultsTask(ResultsActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<MatchSummary> doInBackground(Object[] params) {
            // params is the String[] that fetchResults passed to execute.
            return fetchMatches((String[]) params);
        }

        @Override
        protected void onPostExecute(Object matches) {
            // Runs on the main thread, so showMatches may touch the views.
            showMatches((List<MatchSummary>) matches);
        }

        /**
         * This returns null on any failure. showMatches then leaves the current list as it is and
         * says so.
         */
        protected List<MatchSummary> fetchMatches(String... params) {

            List<MatchSummary> matchSummaryList;
            try {
                // If the activity is gone, get() returns null, and the resulting exception is
                // caught below, giving null.
                final SharedPreferences preferences = activityRef.get().getApplicationContext()
                        .getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                // The tag for the fixtures endpoint is taken from preferences, with a built-in
                // default.
                String tag = preferences.getString("tagName", "1.0.33");
                // Current season: the remote source is used when a URL is given. The fixtures
                // endpoint is used when there is no URL or the source returns null.
                if ("current_ipl".equals(params[0])) {
                    if (AppHelper.isEmptyText(params[1])) {
                        matchSummaryList = RemoteUtils.getFixturesResults(tag);
                    } else {
                        List<MatchSummary> matchSummaries = RemoteUtils.getMatchesFromSource(params[1]);
                        if (matchSummaries == null) {
                            matchSummaryList = RemoteUtils.getFixturesResults(tag);
                        } else {
                            List<MatchSummary> list = new ArrayList<>();
                            for (MatchSummary matchSummary : matchSummaries) {
                                // Matches whose status id is "115" are left out; the rest keep
                                // their order until the reversal.
                                if (!"115".equals(matchSummary.getEventStatusId())) {
                                    list.add(matchSummary);
                                }
                            }
                            if (list.size() > 1) {
                                // Reverses the source order, so [m1, m2, m3] becomes [m3, m2, m1].
                                Collections.reverse(list);
                            }
                            matchSummaryList = list;
                        }
                    }
                } else {
                    // Other seasons come from bundled data through DataLoader and are reversed in
                    // place the same way.
                    matchSummaryList = DataLoader.loadMatchResults(
                            activityRef.get().getApplicationContext()).getMatches();
                    Collections.reverse(matchSummaryList);
                }
            } catch (Exception e) {
                // Any exception, from the network, parsing or a missing activity, yields null,
                // which showMatches reports as unavailable.
                matchSummaryList = null;
                Crashlytics.logException(e);
            }

            return matchSummaryList;
        }

        protected void showMatches(List<MatchSummary> matches) {
            if (matches != null) {
                try {
                    // The adapter is updated first, then the indicators are hidden, then a copy is
                    // stored. A failure partway, such as a null activity, skips the remaining
                    // steps and goes to the handler below.
                    final ResultsActivity activity = activityRef.get();
                    activity.matchAdapter.setMatches(matches);
                    activity.progressBar.setVisibility(ProgressBar.GONE);
                    activity.swipeRefresh.setRefreshing(false);
                    // Stored as a copy, so later changes to the delivered list do not alter the
                    // filter source.
                    activity.matches = new ArrayList<>(matches);
                } catch (Exception e) {
                    try {
                        ResultsActivity resultsActivity = activityRef.get();
                        // Stops the refresh indicator if the activity and its layout still exist.
                        if (resultsActivity != null && resultsActivity.swipeRefresh != null) {
                            resultsActivity.swipeRefresh.setRefreshing(false);
                        }
                    } catch (Exception e1) {
                        //ignore
                    }
                    Crashlytics.setString(TAG, "ResultsActivity.onPostExecute");
                    Crashlytics.log("Logging: ResultsActivity.onPostExecute throed exception " +
                            (e.getMessage() == null ? "Exception: FetchNewsTask" : e.getMessage()));
                    Crashlytics.logException(e);
                }
            } else {
                // On a null result the current list and matches are kept; only the indicators stop
                // and a message appears.
                ResultsActivity activity = activityRef.get();
                if (activity != null) {
                    activity.progressBar.setVisibility(ProgressBar.GONE);
                    activity.swipeRefresh.setRefreshing(false);
                    Snackbar.make(activity.progressBar, "Results not available.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
}
