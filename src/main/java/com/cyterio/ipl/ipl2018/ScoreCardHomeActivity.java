/*
 * Shows the detailed score card of one match as tabs: a match info page plus one page per innings.
 * onCreate takes the MatchSummary from the "matchSummaryKey" extra and builds a summary URL from
 * the teams' cities, event name, start date and game id. It then starts FetchDetailsTask with the
 * game id and that URL. When the task returns, setupViewPager builds a fresh pager adapter from
 * the MatchScoreDetails and the tabs are bound to it. The refresh menu item repeats the same
 * fetch, and a failed fetch only hides the progress bar and shows a message.
 */
package com.cyterio.ipl.ipl2018;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.data.TeamLookup;
import com.cyterio.ipl.ipl2018.fragment.MatchInfoFragment;
import com.cyterio.ipl.ipl2018.fragment.ScorecardInningsFragment;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.Participant;
import com.cyterio.ipl.ipl2018.yodel.MatchScoreDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreCardHomeActivity extends AppCompatActivity {
    private static final String TAG = ScoreCardHomeActivity.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AdView adView;
    /**
     * Set in onCreate before any fetch starts, because setupViewPager builds its adapter on it.
     */
    private FragmentManager fragmentManager;
    private MatchSummary summary;
    private String gameId;
    /**
     * Left empty when building it fails; the fetch and any refresh still run with that empty
     * value.
     */
    private String summaryUrl;
    private ProgressBar progressBar;

    /**
     * Builds the tabs in a fixed order: "Match Info", then the first innings, then the second
     * innings only if present. Each innings fragment is told its own index and the other innings'
     * index, 0 and 1 or 1 and 0. Tab titles are the batting team's short name, found by the
     * innings' batting team id in getTeamsScorecard().
     */
    private static void setupViewPager(ViewPager viewPager, ScoreCardHomeActivity context,
                                       MatchScoreDetails scoreDetails) {
        ScoreCardPagerAdapter adapter = new ScoreCardPagerAdapter(context.fragmentManager);

        MatchInfoFragment matchInfoFragment = new MatchInfoFragment();
        matchInfoFragment.setMatchScoreDetails(scoreDetails);
        matchInfoFragment.setMatchSummary(context.summary);

        // Innings are indexed from 0.
        Integer firstInnings = 0;
        ScorecardInningsFragment firstScoreCardFrm = new ScorecardInningsFragment();
        firstScoreCardFrm.setMatchScoreDetails(scoreDetails);
        firstScoreCardFrm.setInningsNumber(firstInnings);
        firstScoreCardFrm.setOtherInningsNumber(1);
        String inning1Id = scoreDetails.getInnings().get(firstInnings).getBattingteam();
        adapter.addFragment(matchInfoFragment, "Match Info");
        // The title comes from the first innings' batting team; if that id maps to the short name
        // "RCB", the tab reads "RCB".
        adapter.addFragment(firstScoreCardFrm,
                scoreDetails.getTeamsScorecard().get(inning1Id).getNameShort());

        // A second innings tab is added only when the details list at least two innings.
        if (scoreDetails.getInnings() != null && scoreDetails.getInnings().size() > 1) {
            ScorecardInningsFragment secondScoreCardFrm = new ScorecardInningsFragment();
            secondScoreCardFrm.setMatchScoreDetails(scoreDetails);
            Integer secondInnings = 1;
            secondScoreCardFrm.setInningsNumber(secondInnings);
            secondScoreCardFrm.setOtherInningsNumber(firstInnings);
            String inning2Id = scoreDetails.getInnings().get(secondInnings).getBattingteam();
            adapter.addFragment(secondScoreCardFrm,
                    scoreDetails.getTeamsScorecard().get(inning2Id).getNameShort());
        }
        // Each call installs a new adapter, so a refresh replaces all tabs instead of adding to
        // them.
        viewPager.setAdapter(adapter);
    }

    private void loadBannerAd() {
        String scoreCardBannerId = "YOUR_SCORECARD_HOME_PLACEMENT_ID";
        adView = new AdView(ScoreCardHomeActivity.this, scoreCardBannerId, AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerAdContainer =
                findViewById(R.id.bannerAdScorecard);
        bannerAdContainer.addView(adView);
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

        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_card_home_new);

        Toolbar toolbar = findViewById(R.id.scorecard_toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        loadBannerAd();
        fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.scorecard_pager);
        progressBar = findViewById(R.id.scorecard_main_progress_bar);
        summary = getIntent().getParcelableExtra("matchSummaryKey");
        gameId = summary.getGameId();

        // Steps that can fail here, such as a summary with fewer than two participants or no event
        // name, fall to the catch, which leaves the URL empty.
        try {
            Participant t1Participant = summary.getParticipants().get(0);
            Participant t2Participant = summary.getParticipants().get(1);
            String t1City = TeamLookup.cityByTeamCode.get(t1Participant.getShortName());
            String t2City = TeamLookup.cityByTeamCode.get(t2Participant.getShortName());

            // A team code without a city mapping contributes an empty segment rather than the text
            // "null".
            if (t1City == null) {
                t1City = "";
            }
            if (t2City == null) {
                t2City = "";
            }

            // Joined in order: the decoded prefix, the first city, "-vs-", the second city, the
            // event name lower-cased with hyphens for spaces, the formatted start date, the game
            // id, then "-summary". For example, event "Match 12" appears as "match-12".
            summaryUrl = RemoteUtils.decodeReversedBase64("vMXZy92Yz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa")
                    + t1City + "-vs-" + t2City + "-" + summary.getEventName().toLowerCase(Locale.US)
                    .replace(" ", "-") + "-" + RemoteUtils.
                    formatMatchDate(summary.getStartDate()) + "-" + summary.getGameId() + "-summary";
        } catch (Exception e) {
            summaryUrl = "";
        }

        tabLayout = findViewById(R.id.scorecard_tab_layout);
        if (summary != null) {
            (new FetchDetailsTask(this)).execute(new String[]{gameId, summaryUrl});
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refresh_scorecard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh_menu) {
            // Reruns the fetch with the values built in onCreate; the progress bar is shown again
            // until showDetails hides it.
            if (gameId != null && summaryUrl != null) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
                (new FetchDetailsTask(this)).execute(new String[]{gameId, summaryUrl});
            }
        }

        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pager Adapter
     */
    static class ScoreCardPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Parallel lists: addFragment appends to both, so index n holds a page and its tab title.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ScoreCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        /**
         * Pages and tabs appear in the order they are added.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    private static class FetchDetailsTask extends AsyncTask {
        private static final String TAG = ScoreCardHomeActivity.FetchDetailsTask.class.getSimpleName();
        /**
         * Held weakly so that a running fetch does not keep a closed activity in memory.
         */
        private WeakReference<ScoreCardHomeActivity> activityRef;

        FetchDetailsTask(ScoreCardHomeActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected MatchScoreDetails doInBackground(Object[] params) {
            // params is the String[] given to execute, passed whole as the varargs array.
            return fetchDetails((String[]) params);
        }

        @Override
        protected void onPostExecute(Object details) {
            // Runs on the main thread, where the pager and tabs may be changed.
            showDetails((MatchScoreDetails) details);
        }

        /**
         * params[0] is the game id and params[1] is the summary URL. Any exception becomes null,
         * and null means a message instead of the details.
         */
        protected MatchScoreDetails fetchDetails(String... params) {
            try {
                return RemoteUtils.getMatchScoreDetails(params[0], params[1]);
            } catch (Exception e) {
                return null;
            }
        }

        protected void showDetails(MatchScoreDetails details) {
            if (details != null) {
                try {
                    final ScoreCardHomeActivity activity = activityRef.get();
                    // The pager is built first, then progress is hidden, then the tabs are bound;
                    // setupWithViewPager reads page titles from the new adapter. Any exception
                    // here, including one from a cleared weak reference, is swallowed without a
                    // message.
                    setupViewPager(activity.viewPager, activity, details);
                    activity.progressBar.setVisibility(ProgressBar.GONE);
                    activity.tabLayout.setupWithViewPager(activity.viewPager);
                } catch (Exception e) {
                    //ignore
                }
            } else {
                // On null details the existing tabs stay; only the progress bar hides and a
                // message appears.
                ScoreCardHomeActivity activity = activityRef.get();
                if (activity != null) {
                    activity.progressBar.setVisibility(ProgressBar.GONE);
                    Snackbar.make(activity.progressBar, "Scorecard not available.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
}
