/*
 * Builds the home screen: it inflates the layout, starts a background load of the season's init
 * data, preloads an interstitial ad and wires click listeners on the section tiles. FetchInitsTask
 * picks a data tag from cached preferences or a remote lookup and downloads the init data for that
 * tag. Back on the main thread it stores the data in the fragment, inserts today's or the nearest
 * match cards, binds a promoted-app card and may offer an update dialog. Until that data arrives
 * iplInits stays null, and the gated tiles answer with a "Downloading" snackbar instead of
 * navigating. Gated tiles show the interstitial when it is loaded and their flag is set, then open
 * their screen when it is dismissed. The context is held only between onAttach and onDetach, so
 * navigation and the background task check it for null and report to Crashlytics instead.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.AdMainModel;
import com.cyterio.ipl.ipl2018.model.Fixtures;
import com.cyterio.ipl.ipl2018.model.IPLInits;
import com.cyterio.ipl.ipl2018.model.TagModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * The static helpers take the fragment as an argument, so the static FetchInitsTask can call them
 * through its weak reference without holding an implicit outer instance.
 */
public class IPL2019MainFragment extends Fragment {

    private static final String TAG = IPL2019MainFragment.class.getSimpleName();

    /**
     * Null until FetchInitsTask delivers a result; each click handler that reads it checks for
     * null first and shows the wait snackbar in that case. startResultsActivity also reads it for
     * the results URL.
     */
    private IPLInits iplInits;
    /**
     * Spinner shown while loading; it is hidden only in onPostExecute after a successful load, so
     * it stays visible when the load fails.
     */
    private ProgressBar progressBar;

    /**
     * Kept so the static helpers can find the match list and the ad card after the background task
     * returns.
     */
    private View rootView;
    /**
     * One interstitial shared by all gated tiles; replaced by loadInterstitial and reloaded after
     * each dismissal, with each showing tile installing its own listener.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set in onAttach and cleared in onDetach, so null means the fragment is detached.
     */
    private Context context;

    /**
     * Fills and reveals the promoted-app card from one ad model. It returns without touching the
     * views if the model is null or the fragment has lost its view or context, so a missing ad
     * leaves the card in its layout-defined state.
     */
    private static void bindAdCard(final AdMainModel model, IPL2019MainFragment fragment) {

        if (model == null || fragment == null || fragment.rootView == null || fragment.context == null) {
            return;
        }

        final ImageView adMainImageId = fragment.rootView.findViewById(R.id.adMainImageId);
        final ImageView adCloseId = fragment.rootView.findViewById(R.id.adCloseImage);

        final TextView adMainNameId = fragment.rootView.findViewById(R.id.adMainNameId);
        final TextView adMainDescId = fragment.rootView.findViewById(R.id.adMainDescId);
        final ConstraintLayout adMainLayout = fragment.rootView.findViewById(R.id.adMainLayout);

        // The card is made visible before its image arrives; Glide loads the image asynchronously
        // into the view.
        adMainLayout.setVisibility(View.VISIBLE);

        Glide.with(fragment.context).load(model.getAppImageUrl()).into(adMainImageId);
        adMainNameId.setText(model.getAppName());
        adMainDescId.setText(model.getAppDesc());

        // Tapping the card opens the store page for the model's package, reading fragment.context
        // at the moment of the tap.
        adMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openStoreLinkOnly(model.getPackageName(), fragment.context);
            }
        });

        // Closing only hides the card in this view; nothing is stored, so a recreated view can
        // show an ad again on the next load.
        adCloseId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adMainLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Chooses which fixtures to insert by comparing today with the first and last fixture dates.
     * The first and last entries are treated as the season's bounds, so the list is expected in
     * date order and must be non-empty, which the caller checks. Example: with fixtures from day
     * 10 to day 60, on day 5 the first fixture is shown as upcoming, on day 70 the last one
     * replaces the today card, and on day 30 the matches dated today are listed.
     */
    private static void showTodaysMatches(List<Fixtures> fixtures, IPL2019MainFragment fragment) {
        if (fragment.rootView == null) {
            return;
        }
        Fixtures startFixture = fixtures.get(0);
        // before() is strict, so on the first match day itself this branch is skipped and the
        // today lookup below finds that match.
        Calendar now = AppHelper.getTodayCalendar();
        if (now.before(AppHelper.toDayCalendar(
                AppHelper.parseDateTime(startFixture.getMatchDateStr())
        ))) {
            // Index 1 places the card directly after the list's first existing child.
            addMatchView(fragment.rootView, fragment, startFixture, 1);
            return;
        }

        Fixtures lastFixture = fixtures.get(fixtures.size() - 1);
        if (now.after(AppHelper.toDayCalendar(
                AppHelper.parseDateTime(lastFixture.getMatchDateStr())
        ))) {
            // After the last match day the today card is hidden and the last fixture goes in at
            // position 0, ahead of everything else in the list.
            CardView todaysMatchCV = fragment.rootView.findViewById(R.id.todaysMatchCV);
            todaysMatchCV.setVisibility(View.GONE);
            addMatchView(fragment.rootView, fragment, lastFixture, 0);
            return;
        }
        // Between the bounds AppHelper filters the fixtures dated today; a null result is handled
        // like an empty one.
        List<Fixtures> todaysFixtures = AppHelper.getTodaysFixtures(fixtures);

        if (todaysFixtures == null || todaysFixtures.isEmpty()) {
            TextView topLabelMainId = fragment.rootView.findViewById(R.id.topLabelMainId);
            // No match today: only the label changes and no card is inserted.
            topLabelMainId.setText(R.string.no_match_today);
        } else {
            TextView topLabelMainId = fragment.rootView.findViewById(R.id.topLabelMainId);
            topLabelMainId.setText(R.string.today_match);
            addMatchView(fragment.rootView, fragment, todaysFixtures.get(0), 1);

            // At most two of today's matches are shown, as cards at positions 1 and 3 with a rule
            // at 2 between them. Inserting in this order keeps each index valid, since each insert
            // grows the list by one. A third match is not shown.
            if (todaysFixtures.size() >= 2) {
                addHorizontalRule(fragment.rootView, fragment, 2);
                addMatchView(fragment.rootView, fragment, todaysFixtures.get(1), 3);
            }
        }
    }

    /**
     * Inserts a divider at the given child position of the match list. addView throws if the index
     * exceeds the current child count, so callers insert in ascending order.
     */
    private static void addHorizontalRule(View v, IPL2019MainFragment fragment, int index) {
        LinearLayout contentMainLinearLayoutId2019 = v.findViewById(R.id.contentMainLinearLayoutId2019);
        View hrView = fragment.getLayoutInflater().inflate(R.layout.hr_layout, null);
        contentMainLinearLayoutId2019.addView(hrView, index);
    }

    /**
     * Inflates one match card, fills it from the fixture and inserts it at the given child
     * position of the match list. Date, team names and venue are set in every case. The match
     * label, team logos and logo border colours need a context and keep their layout defaults when
     * the fragment is detached.
     */
    private static void addMatchView(View parent, IPL2019MainFragment fragment, Fixtures fixtureModel, int index) {
        LinearLayout contentMainLinearLayoutId2019 = parent.findViewById(R.id.contentMainLinearLayoutId2019);
        View matchLayout = fragment.getLayoutInflater().inflate(R.layout.match_layout, null);
        CircleImageView firstTeamIVId = matchLayout.findViewById(R.id.firstTeamIVId);
        TextView matchNoId = matchLayout.findViewById(R.id.matchNoId);
        TextView matchDateTimeId = matchLayout.findViewById(R.id.matchDateTimeId);
        TextView team1Name = matchLayout.findViewById(R.id.team1Name);
        TextView team2Name = matchLayout.findViewById(R.id.team2Name);
        TextView matchVenueMain = matchLayout.findViewById(R.id.matchVenueMain);
        CircleImageView secondTeamIVId = matchLayout.findViewById(R.id.secondTeamIVId);

        // AppHelper formats the raw match date string, and each team id is mapped to a display
        // name through a string resource.
        matchDateTimeId.setText(AppHelper.formatMatchDate(fixtureModel.getMatchDateStr()));
        team1Name.setText(AppHelper.getStringResId(fragment.context, fixtureModel.getTeam1()));
        team2Name.setText(AppHelper.getStringResId(fragment.context, fixtureModel.getTeam2()));
        matchVenueMain.setText(fixtureModel.getVenue());
        if (fragment.context != null) {
            matchNoId.setText(AppHelper.getMatchLabel(fixtureModel.getMatchNo(), fragment.context));

            firstTeamIVId.setImageResource(TeamResources.getTeamLogoId(fragment.context, fixtureModel.getTeam1()));
            secondTeamIVId.setImageResource(TeamResources.getTeamLogoId(fragment.context, fixtureModel.getTeam2()));

            firstTeamIVId.setBorderColor(TeamResources.getTeamColor(fixtureModel.getTeam1(), fragment.context));
            secondTeamIVId.setBorderColor(TeamResources.getTeamColor(fixtureModel.getTeam2(), fragment.context));
        }
        contentMainLinearLayoutId2019.addView(matchLayout, index);
    }

    /**
     * Wires every tile listener. The listeners read iplInits, context and interstitialAd when
     * tapped, not now, so they can be installed before the background load finishes.
     */
    private void setupClickHandlers(View rootView) {
        setupNewsClick(rootView);
        setupResultsClick(rootView);
        setupTeamsClick(rootView);
        setupAuctionClick(rootView);
        setupPointsTableClick(rootView);
        setupFixturesClick(rootView);
        setupPlayoffsClick(rootView);
        setupPastWinnersClick(rootView);
    }

    /**
     * Playoffs tile, with three outcomes checked in order: the wait snackbar while iplInits is
     * null, the interstitial first when the playoffs flag is on and an ad is ready, and otherwise
     * the screen directly.
     */
    private void setupPlayoffsClick(View rootView) {
        LinearLayout playoffsMainLayoutId = rootView.findViewById(R.id.playoffsMainLayoutId);
        playoffsMainLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iplInits == null) {
                    Snackbar.make(view, "Downloading! Please wait.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (iplInits.isShowInPlayoffs() && interstitialAd.isAdLoaded()) {
                    // The listener is set after show() shows the ad. Callbacks that fire before the
                    // assignment are not received by this listener.
                    interstitialAd.show();
                    // Setting a listener replaces whatever an earlier tile installed, so a
                    // dismissal leads to the screen of the tile that showed the ad most recently.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.i(TAG, "Ad Loaded Main");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.i(TAG, adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.i(TAG, "Dismissed");
                            // Reloading right after dismissal lets a fresh ad be ready for the
                            // next gated tap; until it finishes loading, isAdLoaded is false and
                            // taps navigate directly.
                            interstitialAd.loadAd();
                            startPlayoffsActivity();
                        }
                    });
                } else {
                    startPlayoffsActivity();
                }
            }
        });
    }

    /**
     * Opens the playoffs screen for the current season by passing ipl_version as current_ipl. When
     * detached it only reports to Crashlytics: custom keys, a log line and a non-fatal exception
     * built by AppHelper.wrapText.
     */
    private void startPlayoffsActivity() {
        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.playOffsClicked.onInterstitialDismissed");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: "
                    + "IPL2019MainFragment.playOffsClicked.onInterstitialDismissed"
                    + " :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
        } else {
            Intent playoffActivityIntent = new Intent(context, PlayoffsActivity.class);
            playoffActivityIntent.putExtra("ipl_version", "current_ipl");
            startActivity(playoffActivityIntent);
        }
    }

    /**
     * Replaces the held interstitial with a new one and starts loading it. The old instance is
     * destroyed first, so only one is held at a time. With no context no ad is created and the
     * field keeps its previous value.
     */
    private void loadInterstitial() {
        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.loadInterstitial");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: "
                    + "IPL2019MainFragment.loadInterstitial"
                    + " :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
        } else {
            if (interstitialAd != null) interstitialAd.destroy();
            interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
            // Loading is asynchronous; the tiles poll isAdLoaded when tapped rather than waiting
            // for a load callback.
            interstitialAd.loadAd();
        }
    }

    /**
     * Past-winners tile: the same three-way flow as playoffs, gated by the past-winners flag.
     */
    private void setupPastWinnersClick(View rootView) {
        LinearLayout pastWinnersMainLayoutId = rootView.findViewById(R.id.pastWinnersMainLayoutId);
        pastWinnersMainLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iplInits == null) {
                    Snackbar.make(view, "Downloading! Please wait.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (iplInits.isShowInPastWinners() && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.i(TAG, "Ad Loaded Main");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.i(TAG, adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.i(TAG, "Dismissed");
                            // As with the other tiles, the ad is reloaded before navigating so a
                            // later tap can show one again.
                            interstitialAd.loadAd();
                            startPastWinnersActivity();
                        }
                    });
                } else {
                    startPastWinnersActivity();
                }
            }
        });
    }

    /**
     * Opens past winners with no extras; when detached, the same Crashlytics reporting as the
     * other start methods replaces navigation.
     */
    private void startPastWinnersActivity() {
        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.pastWinners.onInterstitialDismissed.startPastWinnersActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: "
                    + "IPL2019MainFragment.pastWinners.onInterstitialDismissed.startPastWinnersActivity"
                    + " :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
        } else {
            Intent pastWinnersIntent = new Intent(context, PastWinnersActivity.class);
            startActivity(pastWinnersIntent);
        }
    }

    /**
     * News tile: the same flow, with the interstitial gated by isShowInFixture, the flag the
     * fixtures tile also reads.
     */
    private void setupNewsClick(View rootView) {
        LinearLayout newsLayoutId = rootView.findViewById(R.id.newsLayoutId);
        newsLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iplInits == null) {
                    Snackbar.make(view, "Downloading! Please wait.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (iplInits.isShowInFixture() && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.i(TAG, "Ad Loaded Main");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.i(TAG, adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.i(TAG, "Dismissed");
                            interstitialAd.loadAd();
                            startNewsActivity();
                        }
                    });
                } else {
                    startNewsActivity();
                }
            }
        });
    }

    /**
     * Opens the news screen without extras, or reports the missing context.
     */
    private void startNewsActivity() {
        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.newsClicked.onInterstitialDismissed.startNewsActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: "
                    + "IPL2019MainFragment.newsClicked.onInterstitialDismissed.startNewsActivity"
                    + " :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
        } else {
            Intent newsActivityIntent = new Intent(context, NewsActivity.class);
            startActivity(newsActivityIntent);
        }
    }

    /**
     * Points-table tile: the same flow, gated by the points-table flag.
     */
    private void setupPointsTableClick(View rootView) {
        LinearLayout pointsTableMainLayoutId = rootView.findViewById(R.id.pointsTableMainLayoutId);
        pointsTableMainLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iplInits == null) {
                    Snackbar.make(view, "Downloading! Please wait.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (iplInits.isShowInPointsTable() && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.i(TAG, "Ad Loaded Main");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.i(TAG, adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.i(TAG, "Dismissed");
                            interstitialAd.loadAd();
                            startPointsTableActivity();
                        }
                    });
                } else {
                    startPointsTableActivity();
                }
            }
        });

    }

    /**
     * Opens the points table for the current season and passes points_available with the value Y.
     */
    private void startPointsTableActivity() {

        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.pointsTableClicked.onInterstitialDismissed.startPointsTableActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: "
                    + "IPL2019MainFragment.pointsTableClicked.onInterstitialDismissed.startPointsTableActivity"
                    + " :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
        } else {
            Intent pointsTableActivityIntent = new Intent(context, PointsTableActivity.class);
            pointsTableActivityIntent.putExtra("ipl_version", "current_ipl");
            pointsTableActivityIntent.putExtra("points_available", "Y");
            startActivity(pointsTableActivityIntent);
        }
    }

    /**
     * Auction tile: it is not gated by the init data or the ad, so it works before the background
     * load finishes and needs only a context.
     */
    private void setupAuctionClick(View rootView) {
        LinearLayout auctionMainLayoutId = rootView.findViewById(R.id.auctionMainLayoutId);
        auctionMainLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context == null) {
                    Crashlytics.setString(TAG, "IPL2019MainFragment.auctionClicked");
                    Crashlytics.setString("exception", "null_context");
                    Crashlytics.log("Logging: "
                            + "IPL2019MainFragment.auctionClicked"
                            + " :: Context is null ");
                    Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
                } else {
                    Intent auctionActivityIntent = new Intent(context, AuctionsHomeActivity.class);
                    auctionActivityIntent.putExtra("ipl_version", "current_ipl");
                    // show_auction is put as the string "true", not a boolean extra, so the
                    // receiving screen has to read it as a string.
                    auctionActivityIntent.putExtra("show_auction", "true");
                    startActivity(auctionActivityIntent);
                }
            }
        });
    }

    /**
     * Teams tile: like the auction tile, it opens without waiting for the init data or showing an
     * ad.
     */
    private void setupTeamsClick(View rootView) {
        LinearLayout teamMainLayoutId = rootView.findViewById(R.id.teamMainLayoutId);
        teamMainLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context == null) {
                    Crashlytics.setString(TAG, "IPL2019MainFragment.teamsClicked");
                    Crashlytics.setString("exception", "null_context");
                    Crashlytics.log("Logging: "
                            + "IPL2019MainFragment.teamsClicked"
                            + " :: Context is null ");
                    Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
                } else {
                    Intent allTeamsActivityIntent = new Intent(context, AllTeamsActivity.class);
                    allTeamsActivityIntent.putExtra("ipl_version", "current_ipl");
                    startActivity(allTeamsActivityIntent);
                }
            }
        });
    }

    /**
     * Results tile. It collects the snackbar text in one variable so that every waiting case shows
     * it from one place. A missing init gives the download message, a missing context is reported
     * with no message, and results not yet available give the start message. Otherwise it
     * navigates, with the ad first when the results flag is on and one is loaded.
     */
    private void setupResultsClick(View rootView) {
        LinearLayout allresults = rootView.findViewById(R.id.allresults);
        allresults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = null;
                if (iplInits == null) {
                    message = "Downloading! Please wait.";
                } else if (context == null) {
                    Crashlytics.setString(TAG, "IPL2019MainFragment.resultsClicked");
                    Crashlytics.setString("exception", "null_context");
                    Crashlytics.log("Logging: "
                            + "IPL2019MainFragment.resultsClicked"
                            + " :: Context is null ");
                    Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
                } else if (iplInits.isHasResults()) {

                    if (iplInits.isShowInResults() && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                Log.i(TAG, "Ad Loaded Main");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.i(TAG, adError.getErrorMessage());
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Log.i(TAG, "Dismissed");
                                // The ad is reloaded for later taps before the results screen
                                // opens.
                                interstitialAd.loadAd();
                                startResultsActivity();
                            }
                        });
                    } else {
                        startResultsActivity();
                    }
                } else {
                    message = "Please wait for the IPL to start.";
                }

                if (message != null) {
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

            }
        });
    }

    /**
     * The dismissal callback can arrive after the fragment has detached; then the navigation is
     * dropped and only logged, as in the other start methods.
     */
    private void startResultsActivity() {
        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.resultsClicked.onInterstitialDismissed");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
            return;
        }
        // Results open for the current season, like the playoffs and teams screens.
        Intent alResultsIntent = new Intent(context, ResultsActivity.class);
        alResultsIntent.putExtra("ipl_version", "current_ipl");
        String resultsUrl = "";
        // The results URL extra comes from getyASource only when isYa is set; otherwise the empty
        // initial value is passed. iplInits is checked again because this method can run from the
        // ad callback.
        if (iplInits != null && iplInits.isYa()) {
            resultsUrl = iplInits.getyASource();
        }
        alResultsIntent.putExtra("resultUrlKey", resultsUrl);
        startActivity(alResultsIntent);
    }

    /**
     * Fixtures tile: the same flow as playoffs, gated by the fixture flag.
     */
    private void setupFixturesClick(View rootView) {
        LinearLayout fixturesLayoutId = rootView.findViewById(R.id.fixturesLayoutId);
        fixturesLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iplInits == null) {
                    Snackbar.make(view, "Downloading! Please wait.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (iplInits.isShowInFixture() && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.i(TAG, "Ad Loaded Main");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.i(TAG, adError.getErrorMessage());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.i(TAG, "Dismissed");
                            interstitialAd.loadAd();
                            startFixtureActivity();
                        }
                    });
                } else {
                    startFixtureActivity();
                }
            }
        });
    }

    /**
     * Opens the season fixtures screen without extras.
     */
    private void startFixtureActivity() {
        if (context == null) {
            Crashlytics.setString(TAG, "IPL2019MainFragment.startFixtureActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: "
                    + "IPL2019MainFragment.startFixtureActivity"
                    + " :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment"));
        } else {
            Intent fixtureActivityIntent = new Intent(context, Fixtures2019Activity.class);
            startActivity(fixtureActivityIntent);
        }
    }

    /**
     * The progress bar is looked up before the task starts so onPostExecute can hide it.
     * onPostExecute runs on the main thread after this method returns, so rootView is set by then.
     * onAttach has already run, so the task and loadInterstitial can reach the context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ipl2019_main, container, false);

        progressBar = rootView.findViewById(R.id.homeProgressBarId);
        // doInBackground does not read its string argument.
        new FetchInitsTask(this).execute("");
        loadInterstitial();

        setupClickHandlers(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cached on attach and cleared in onDetach(), so every use elsewhere checks for
        // null first.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later callbacks, such as ad dismissals or the background task, see the
        // fragment as detached.
        this.context = null;
    }

    /**
     * Loads the init data off the main thread. It is static and holds only a weak reference, so a
     * pending task does not keep the fragment alive. onPostExecute drops the result if the
     * fragment is gone or no longer added.
     */
    private static class FetchInitsTask extends AsyncTask<String, Void, IPLInits> {

        /**
         * Shadows the fragment's TAG for this class's logs and Crashlytics keys.
         */
        private static final String TAG = IPL2019MainFragment.FetchInitsTask.class.getSimpleName();

        private WeakReference<IPL2019MainFragment> fragmentRef;

        FetchInitsTask(IPL2019MainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected IPLInits doInBackground(String... params) {
            try {
                // If the fragment has already been collected, get() returns null and this line
                // throws; the catch below logs it and null is delivered.
                Context context = fragmentRef.get().context;
                if (context == null) {
                    Crashlytics.setString(TAG, "IPL2019MainFragment.IPL2019MainFragmentFetchResultsTask.doInBackground");
                    Crashlytics.setString("exception", "null_context");
                    Crashlytics.log("Logging: "
                            + "IPL2019MainFragment.IPL2019MainFragmentFetchResultsTask.doInBackground"
                            + " :: Context is null ");
                    Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2019MainFragment.IPL2019MainFragmentFetchResultsTask"));
                } else {

                    // Chooses the data tag. The preferences hold the tag name, the numeric tag id
                    // and the time of the last remote refresh, with defaults 1.0.33, 33 and 0.
                    SharedPreferences tagPref = context.getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                    long existingTimestamp = tagPref.getLong("timestamp", 0);
                    String existingTag = tagPref.getString("tagName", "1.0.33");
                    long existingTagIdLong = tagPref.getLong("tagId", 33L);
                    Log.i(TAG, existingTag + " DEFAULT " + existingTagIdLong);
                    // One timestamp serves both the age check and any value written back below.
                    Long now = Calendar.getInstance().getTimeInMillis();
                    TagModel tagModel = null;
                    // A remote lookup happens only when the stored timestamp is older than
                    // AppHelper's refresh interval, and a missing timestamp reads as 0. Example:
                    // with a one-hour interval, a refresh two hours ago triggers a lookup, while
                    // one thirty minutes ago reuses the cached tag.
                    if ((now - existingTimestamp) > AppHelper.getRefreshIntervalMs()) {
                        tagModel = RemoteUtils.getTag();

                        // Only a successful lookup updates the timestamp, so after a failed one
                        // the next run tries again instead of waiting a full interval.
                        if (tagModel != null) {
                            Log.i(TAG, tagModel.getTagName() + " : REMOTE : " + tagModel.getTagId());
                            SharedPreferences.Editor updatePref = tagPref.edit();
                            updatePref.putLong("timestamp", now);
                            updatePref.putLong("tagId", tagModel.getTagId());
                            updatePref.putString("tagName", tagModel.getTagName());
                            updatePref.apply();
                        }
                    }
                    // A fresh remote tag overrides the cached values for this run.
                    if (tagModel != null) {
                        existingTag = tagModel.getTagName();
                        existingTagIdLong = tagModel.getTagId();
                    }
                    // Ids below 33 are raised to the floor: the name used becomes 1.0.33 and the
                    // preferences are rewritten with id 33 and a new timestamp. Example: a stored
                    // id of 30 loads 1.0.33 and stores 33. existingTagIdLong itself keeps the
                    // lower value, so the END log still shows 30.
                    if (existingTagIdLong < 33L) {
                        existingTag = "1.0.33";
                        // update preference
                        SharedPreferences.Editor updatePref = tagPref.edit();
                        updatePref.putLong("timestamp", now);
                        updatePref.putLong("tagId", 33L);
                        updatePref.putString("tagName", "1.0.33");
                        updatePref.apply();
                    }
                    Log.i(TAG, existingTag + " END " + existingTagIdLong);
                    // The init data is keyed by the chosen tag name. If this call returns null,
                    // the next line throws. The catch below logs that, and the task then
                    // delivers null.
                    IPLInits iplInits = RemoteUtils.getInitFromRemote(existingTag);
                    // hasResults is set true on each result this task delivers, so the results
                    // tile treats results as available once the data has loaded.
                    iplInits.setHasResults(true);
                    return iplInits;
                }
            } catch (Exception exception) {
                // Any exception in the lookup or the load is reported as a non-fatal exception,
                // and the method then returns null.
                Crashlytics.logException(exception);
            }
            return null;
        }

        @Override
        protected void onPostExecute(IPLInits iplInits) {
            try {
                IPL2019MainFragment fragment = fragmentRef.get();

                // Results are applied only while the fragment is still live (isAdded()) and the load
                // succeeded. A null result leaves iplInits unset, so every gated click keeps
                // showing "Downloading! Please wait."
                if (fragment != null && iplInits != null && fragment.isAdded()) {
                    // Stored first, so the tiles start working even if a later step here throws.
                    fragment.iplInits = iplInits;

                    if (iplInits.getFixtures() != null && !iplInits.getFixtures().isEmpty()) {
                        // show today's matches
                        showTodaysMatches(iplInits.getFixtures(), fragment);
                    }

                    // The promoted-app card is bound from one ad chosen by
                    // AppHelper.getRandomUninstalledAd from the list; bindAdCard ignores a null
                    // choice.
                    if (iplInits.getAds() != null && !iplInits.getAds().isEmpty()) {
                        List<AdMainModel> ads = iplInits.getAds();
                        AdMainModel uninstalledAppModel = AppHelper.getRandomUninstalledAd(ads, fragment.context);
                        bindAdCard(uninstalledAppModel, fragment);
                    }

                    // Hidden only after the data is applied; if an earlier step throws, the catch
                    // skips this and the spinner stays visible.
                    fragment.progressBar.setVisibility(View.GONE);
                    // A version code of -1 skips the check. Example: installed version 40 against
                    // remote version 42 opens the update dialog with the remote message and
                    // package name; 42 against 42 does not.
                    int version = RemoteUtils.getVersionCode(fragment.context);
                    if (version != -1 && version < iplInits.getVersion()) {
                        // show update dialog
                        AppHelper.showUpdateDialog(fragment.context, iplInits.getInstallMessage(), iplInits.getPackageName());
                    }
                }
            } catch (Exception e) {
                // An exception from any step is logged with fallback text when it has no message,
                // and the steps after it are skipped.
                Crashlytics.setString(TAG, "IPL2019MainFragmentFetchResultsTask.onPostExecute");
                String errorLogMessage = "Logging: "
                        + "IPL2019MainFragmentFetchResultsTask.onPostExecute"
                        + " throed exception "
                        + (e.getMessage() == null ? "Exception: FetchResultsTask" : e.getMessage());
                Crashlytics.log(errorLogMessage);
                Crashlytics.logException(e);
            }
        }
    }
}
