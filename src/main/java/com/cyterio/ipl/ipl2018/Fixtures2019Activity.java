/*
 * Shows the 2019 fixture list. onCreate builds the toolbar, banner ad, collapsing header and an
 * empty list, then starts FetchFixturesTask. The task reads a stored tag from the "tagPref"
 * preferences, loads fixtures through RemoteUtils off the main thread and hands them back to the
 * activity. On success it fills the adapter, scrolls to the index AppHelper picks and keeps a copy
 * of the full list in the fixtures field. filterFixtures then narrows the adapter to one team's
 * matches or restores the full list, but it does nothing until that copy exists. The task holds
 * the activity only through a weak reference, and errors in fetching or showing go to Crashlytics
 * instead of being thrown.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.cyterio.ipl.ipl2018.adapter.FixturesAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.model.Fixtures;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fixtures2019Activity extends AppCompatActivity {

    private static final String TAG = Fixtures2019Activity.class.getSimpleName();
    /**
     * Kept as a field because the fetch task scrolls it to the current fixture once the data
     * arrives.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Visible while loading; the task hides it after both a successful and a failed fetch.
     */
    private ProgressBar progressBar;
    private FixturesAdapter fixturesAdapter;
    private AdView bannerAd;
    /**
     * Full, unfiltered fixture list, null until a fetch succeeds. filterFixtures always reads from
     * this list, so each filter starts from every match rather than from the previous filtered
     * result.
     */
    private List<Fixtures> fixtures;

    private void setupAppBar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_fixture2019);
        AppBarLayout appbar = findViewById(R.id.appbar_fixture2019);
        // Shows the title only while the toolbar is fully collapsed
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts true so the first callback with the bar not fully collapsed blanks the title
            // once.
            boolean wasCollapsed = true;
            // -1 marks the total scroll range as not yet measured; it is read on the first
            // callback and cached.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // verticalOffset runs from 0 (expanded) down to minus the scroll range
                // (collapsed), so the sum is zero only when fully collapsed. With a range of 300,
                // an offset of -300 shows the title, while -100 gives a sum of 200 and blanks it.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.fixtures));
                    wasCollapsed = true;
                    return;
                }

                // The flag limits blanking to the first step away from collapsed instead of every
                // scroll step.
                if (wasCollapsed) {
                    collapsingToolbar.setTitle(" ");
                    wasCollapsed = false;
                }
            }
        });
    }


    private void loadBackdropImage() {
        ImageView imageHeader = findViewById(R.id.backdropImageFixture2019Id);
        // The header image differs between dark and light themes.
        String fixtureImage = AppHelper.isDarkTheme(this) ? "khhVxTe.png" : "nzRh9u2.png";
        String urlHeader = "https://i.imgur.com/" + fixtureImage;
        Glide.with(this).load(urlHeader).apply(RequestOptions.noAnimation()).into(imageHeader);
    }


    private void setupBannerAd() {
        // Stored in a field so onDestroy can destroy the banner.
        bannerAd = new AdView(this, "YOUR_FIXTURES_2019_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerFixtures2019Id);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad adInstance, AdError adError) {
                // Load failures are only logged, and the container stays without an ad.
                Log.e(TAG, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixtures2019);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.fixtures2019Progressbar);
        setupBannerAd();
        setupAppBar();
        loadBackdropImage();
        RecyclerView recyclerView = findViewById(R.id.fixtures2019RV);
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list so the RecyclerView has an adapter before data arrives; the
        // task replaces the items later.
        fixturesAdapter = new FixturesAdapter(Collections.emptyList(), this);
        recyclerView.setAdapter(fixturesAdapter);

        FloatingActionButton filterBtn = findViewById(R.id.filterBtnFixture);
        // The floating button and the filter menu item open the same team filter dialog for the
        // 2019 season.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                TeamFilterFragment teamFilterFragment = TeamFilterFragment.newInstance("2019");
                teamFilterFragment.show(supportFragmentManager, "dialog");
            }
        });


        FetchFixturesTask fetchTask = new FetchFixturesTask(this);
        // The String[] is passed as the varargs array itself, so doInBackground receives a
        // String[] and its cast succeeds; fetchFixtures ignores the contents.
        fetchTask.execute(new String[]{""});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.fixture_filture, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad together with the activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Same dialog as the floating filter button.
        if (itemId == R.id.action_filter_menu) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            TeamFilterFragment teamFilterFragment = TeamFilterFragment.newInstance("2019");
            teamFilterFragment.show(supportFragmentManager, "dialog");
        }

        // The up arrow closes this screen and returns to the previous one.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the adapter's items with the matches for one team. "all" restores the full list,
     * and any other name keeps the fixtures where that name is either side. A filter chosen before
     * the first successful fetch is ignored, because fixtures is still null.
     */
    public void filterFixtures(String teamName) {
        if (fixturesAdapter == null || fixtures == null || fixtures.isEmpty()) {
            return;
        }

        if ("all".equals(teamName)) {
            fixturesAdapter.updateFixtures(fixtures);
            return;
        }

        List<Fixtures> filteredFixtures = new ArrayList<>();

        for (Fixtures fixture : fixtures) {
            // Exact, case-sensitive string match against both teams. For example, a fixture with
            // team1 "A" and team2 "B" is kept for "A" or "B", but not for "a".
            if (fixture.getTeam1().equals(teamName) || fixture.getTeam2().equals(teamName)) {
                filteredFixtures.add(fixture);
            }
        }

        fixturesAdapter.updateFixtures(filteredFixtures);
    }

    /**
     * Static, holding the activity only weakly, so a pending fetch does not keep a destroyed
     * activity in memory.
     */
    private static class FetchFixturesTask extends AsyncTask {
        private WeakReference<Fixtures2019Activity> activityRef;

        FetchFixturesTask(Fixtures2019Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs on the background thread and ignores its argument. The tag comes from "tagName" in
         * "tagPref", with a fixed default when none is saved. Any exception, including the
         * activity already being gone, is logged and becomes null, which showFixtures treats as
         * failure.
         */
        protected List<Fixtures> fetchFixtures(String... strings) {
            try {
                Context context = activityRef.get().getApplicationContext();
                SharedPreferences sharedPref = context.getSharedPreferences(
                        "tagPref", Context.MODE_PRIVATE);
                String tag = sharedPref.getString("tagName", "1.0.33");
                return RemoteUtils.getFixturesFromRemote(tag);
            } catch (Exception e) {
                Crashlytics.logException(e);
                return null;
            }
        }

        protected void showFixtures(List<Fixtures> items) {
            try {

                // Null means the fetch failed, so the progress bar goes, a message says so and the
                // list stays empty.
                if (items == null) {
                    Fixtures2019Activity activity = activityRef.get();
                    activity.progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.progressBar, "Fixtures not available.", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Fills the adapter first so the scroll target exists, then hides the progress bar
                // and finally stores the copy that enables filtering.
                Fixtures2019Activity activity = activityRef.get();
                activity.fixturesAdapter.updateFixtures(items);
                activity.layoutManager.scrollToPosition(AppHelper.getCurrentFixtureIndex(items));
                activity.progressBar.setVisibility(View.GONE);
                // A separate copy becomes the filter source; from here on, filterFixtures no
                // longer returns early.
                activity.fixtures = new ArrayList<>(items);
            } catch (Exception e) {
                Crashlytics.setString(TAG, "Fixtures2019Activity.onPostExecute");
                Crashlytics.log("Logging: Fixtures2019Activity.onPostExecute throed exception " +
                        (e.getMessage() == null ? "Exception: FetchNewsTask" : e.getMessage()));
                Crashlytics.logException(e);
            }

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a worker thread; the cast holds because execute was given a String[].
            return fetchFixtures((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread; the unchecked cast relies on doInBackground returning a
            // fixture list or null.
            showFixtures((List<Fixtures>) o);
        }
    }
}
