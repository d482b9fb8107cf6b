/*
 * Shows a finished match's score card from a MatchResult parcel passed in the "matchResult" intent
 * extra. onCreate sets up the toolbar and banner ad first. Only when the extra is present does it
 * install the collapsing title, fill the header views and list the scorecards in a RecyclerView.
 * Without the extra, the screen keeps only its toolbar and ad.
 */
package com.cyterio.ipl.ipl2018;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyterio.ipl.ipl2018.adapter.ScoreCardAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.MatchResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class ScoreCardActivity extends AppCompatActivity {
    private static final String TAG = ScoreCardActivity.class.getSimpleName();
    /**
     * Kept so that onDestroy can release the banner.
     */
    private AdView adView;

    /**
     * Fills the match header: the number label, venue and result text, and for each team its name,
     * score, overs, logo and logo border colour, all looked up from the team names in matchResult.
     */
    private void populateViews(MatchResult matchResult) {
        TextView matchNumberTV = findViewById(R.id.matchNoId);
        TextView matchVenueTV = findViewById(R.id.matchVenueId);
        TextView matchResultTV = findViewById(R.id.matchResultId);
        CircleImageView team1PicIV = findViewById(R.id.team1ImageId);
        TextView team1NameTV = findViewById(R.id.team1NameId);
        TextView team1ScoreTV = findViewById(R.id.team1ScoreId);
        TextView team1OverTV = findViewById(R.id.team1OverId);
        TextView team2NameTV = findViewById(R.id.team2NameId);
        TextView team2ScoreTV = findViewById(R.id.team2ScoreId);
        TextView team2OverTV = findViewById(R.id.team2OverId);
        CircleImageView team2PicIV = findViewById(R.id.team2ImageId);

        matchNumberTV.setText(AppHelper.getMatchLabel(matchResult.getMatchNo(), this));
        matchVenueTV.setText(matchResult.getVenue());
        matchResultTV.setText(matchResult.getResult());

        // Upper-cased with Locale.US, so the displayed name does not depend on the device locale.
        team1NameTV.setText(matchResult.getTeam1().toUpperCase(Locale.US));
        team1ScoreTV.setText(matchResult.getScore1());
        team1OverTV.setText(matchResult.getOvers1());

        team2NameTV.setText(matchResult.getTeam2().toUpperCase(Locale.US));
        team2ScoreTV.setText(matchResult.getScore2());
        team2OverTV.setText(matchResult.getOvers2());

        // Each logo is resolved from the team name through TeamResources and loaded by Glide
        // without animation.
        Glide.with(this).load(TeamResources
                .getTeamLogoId(this, matchResult.getTeam1()))
                .apply(RequestOptions.noAnimation()).into(team1PicIV);
        Glide.with(this).load(TeamResources.
                getTeamLogoId(this, matchResult.getTeam2()))
                .apply(RequestOptions.noAnimation()).into(team2PicIV);

        // Each logo's ring gets that team's colour, also looked up from the team name.
        team1PicIV.setBorderColor(TeamResources.getTeamColor(matchResult.getTeam1(), this));
        team2PicIV.setBorderColor(TeamResources.getTeamColor(matchResult.getTeam2(), this));

    }

    /**
     * Shows the score line from AppHelper.formatScoreLine only when the app bar is fully
     * collapsed, for example with a range of 250 at offset -250. A single space is set once on
     * leaving that state.
     */
    private void setupCollapsingToolbar(final MatchResult match) {
        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar_scorecard);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_scorecard);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts true so that the first non-collapsed callback clears the title.
            boolean titleShown = true;
            // Read on the first callback, once layout has given the bar its height, and then
            // cached.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                //only if absolutely collapsed
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(AppHelper.formatScoreLine(match));
                    titleShown = true;
                } else if (titleShown) {
                    collapsingToolbar.setTitle(" ");
                    titleShown = false;
                }
            }
        });
    }

    /**
     * Creates the scorecard banner, attaches it to its container and starts loading; errors are
     * only logged.
     */
    private void loadBannerAd() {
        String scoreCardPlacementId = "YOUR_SCORECARD_PLACEMENT_ID";
        adView = new AdView(ScoreCardActivity.this, scoreCardPlacementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerAdContainer = findViewById(R.id.bannerAdViewScorecardId);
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
        setContentView(R.layout.activity_score_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        loadBannerAd();
        // Null when the extra is missing; all the match-specific setup below is then skipped.
        MatchResult matchResult = getIntent().getParcelableExtra("matchResult");
        if (matchResult != null) {
            setupCollapsingToolbar(matchResult);
            populateViews(matchResult);

            // The list is built only for a non-empty scorecard list, so a match without scorecards
            // shows just the header.
            if (matchResult.getScorecards() != null && !matchResult.getScorecards().isEmpty()) {
                ScoreCardAdapter matchScoreCardAdaper =
                        new ScoreCardAdapter(matchResult.getScorecards(), this);
                final RecyclerView scoreCardRecyckerView = findViewById(R.id.scorecardRecyclerViewId);
                scoreCardRecyckerView.setLayoutManager(new LinearLayoutManager(this));
                scoreCardRecyckerView.setAdapter(matchScoreCardAdaper);

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because the banner is created in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
