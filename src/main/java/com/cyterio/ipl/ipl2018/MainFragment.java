/*
 * Builds the home screen for the season: a card for the final result plus six tiles for fixtures,
 * results, points table, playoffs, auction and teams, each opening its own activity. The fixtures,
 * results and points-table tiles first show a preloaded full-screen interstitial if one is ready.
 * They open their screen only after it is dismissed, and reload the ad for the next tap. The other
 * tiles and the final card open their screens directly. The context field set in onAttach and
 * cleared in onDetach is checked by every opener; a null context is reported to Crashlytics and
 * nothing is opened.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.model.MatchSummary;

public class MainFragment  extends Fragment {
    private static final String LOG_TAG = MainFragment.class.getSimpleName();
    private InterstitialAd interstitialAd;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_ipl2018_main, container, false);
        // This must run before setupViews, because three tile handlers call
        // interstitialAd.isAdLoaded() when tapped. onAttach has already run, so context is
        // normally set here.
        loadInterstitial();
        setupViews(rootView, inflater, container);
        return rootView;
    }

    private void setupViews(final View rootView,
                            final LayoutInflater inflater, final ViewGroup container) {
        // The final card is added first and inserted at index 0 of its layout, so it appears above
        // that layout's other children.
        addFinalResultCard(rootView, inflater, container);
        setupFixturesClick(rootView);
        setupResultsClick(rootView);
        setupAuctionClick(rootView);
        setupTeamsClick(rootView);
        setupPointsTableClick(rootView);
        setupPlayoffsClick(rootView);
    }

    private void openPlayoffs() {
        if (context == null) {
            // Each opener reports a null context with its own Crashlytics key and message, so the
            // report shows which tile failed.
            Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.playOffsClicked.onInterstitialDismissed");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: IPL2018MainFragment.playOffsClicked.onInterstitialDismissed :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
        } else {
            Intent playOffsIntent = new Intent(context, PlayoffsActivity.class);
            // The "ipl_version" extra set to "old_ipl" tells the target activity which season's
            // data to show. The playoffs, points table, results, auction and teams screens all
            // receive it.
            playOffsIntent.putExtra("ipl_version",   "old_ipl" );
            startActivity(playOffsIntent);
        }
    }

    private void openPointsTable() {
        if (context == null) {
            Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.pointsTableClicked.onInterstitialDismissed.startPointsTableActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: IPL2018MainFragment.pointsTableClicked.onInterstitialDismissed.startPointsTableActivity :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
        } else {
            Intent pointsTableIntent = new Intent(context, PointsTableActivity.class);
            pointsTableIntent.putExtra("ipl_version", "old_ipl");
            startActivity(pointsTableIntent);
        }
    }

    private void openResults() {
        if (context == null) {
            Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.resultsClicked.startResultActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: IPL2018MainFragment.resultsClicked.startResultActivity :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
        } else {
            Intent intent = new Intent(context, ResultsActivity.class);
            intent.putExtra("ipl_version",   "old_ipl" );
            startActivity(intent);
        }
    }

    private void openFixtures() {
        if (context == null) {
            Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.startFixtureActivity");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: IPL2018MainFragment.startFixtureActivity :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
        } else {
            // Unlike the other openers, the fixtures screen is started with no "ipl_version"
            // extra.
            Intent intent = new Intent(context, Fixtures2018Activity.class);
            startActivity(intent);
        }
    }

    private void setupPlayoffsClick(final View rootView) {
        LinearLayout mLayoutMain = rootView.findViewById(R.id.playoffsMainLayoutId);
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayoffs();
            }
        });
    }


    private void addFinalResultCard(final View rootView,
                                    final LayoutInflater inflater, final ViewGroup container) {



        LinearLayout mLayoutMain =
                rootView.findViewById(R.id.contentMainLinearLayout2018Id);
        // The card is inflated with attachToRoot false and added to contentMainLinearLayout2018Id
        // below, not to the fragment's container.
        View v = inflater.inflate(R.layout.final_match_result_layout_2018, container, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The final's summary is loaded on each tap and passed under
                    // "matchSummaryKey". If the fragment is detached, the tap does nothing and
                    // nothing is logged.
                    MatchSummary matchSummary = DataLoader.loadFinalSummary(context);
                    Intent intent = new Intent(context, ScoreCardHomeActivity.class);
                    intent.putExtra("matchSummaryKey", matchSummary);
                    startActivity(intent);
                }

            }
        });

        // Index 0 puts the card before any children the layout already declares.
        mLayoutMain.addView(v, 0);
    }

    private void setupPointsTableClick(final View rootView) {
        LinearLayout mLayoutMain = rootView.findViewById(R.id.pointsTableMainLayoutId);
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no ad has finished loading yet, or the last one was shown and the reload is
                // still running, the tap goes straight to the points table.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // The listener is set after show() and replaces whatever listener the last
                    // tile set. A dismissal therefore opens the screen of whichever gated tile was
                    // tapped last.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        public void onAdLoaded(Ad ad) {
                            Log.i(LOG_TAG, "Ad Loaded Main");
                                                                                }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.i(LOG_TAG, adError.getErrorMessage());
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
                            Log.i(LOG_TAG, "Dismissed");
                            // The ad is reloaded before navigating, so the next gated tap can show
                            // a fresh interstitial.
                            interstitialAd.loadAd();
                            openPointsTable();
                        }
                    });

                } else {
                    openPointsTable();
                }


            }
        });
    }

    private void loadInterstitial() {
        // If the context is null, this only logs, and interstitialAd keeps its previous value.
        if (context == null) {
            Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.loadInterstitial");
            Crashlytics.setString("exception", "null_context");
            Crashlytics.log("Logging: IPL2018MainFragment.loadInterstitial :: Context is null ");
            Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
        } else {
            // Any earlier ad is destroyed before a new one replaces it, because views created
            // again would otherwise leave the old ad's resources held.
            if (interstitialAd != null) interstitialAd.destroy();
            interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
            interstitialAd.loadAd();
        }
    }

    private void setupAuctionClick(final View rootView) {
        LinearLayout mLayoutMain = rootView.findViewById(R.id.auctionMainLayoutId);
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auction and teams have no interstitial gate, so their null-context handling sits
                // inline in the click listener.
                if (context == null) {
                    Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.auctionClicked");
                    Crashlytics.setString("exception", "null_context");
                    Crashlytics.log("Logging: IPL2018MainFragment.auctionClicked :: Context is null ");
                    Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
                } else {
                    Intent auctionIntent = new Intent(context, AuctionsHomeActivity.class);
                    auctionIntent.putExtra("ipl_version",   "old_ipl" );
                    startActivity(auctionIntent);
                }


            }
        });
    }

    private void setupTeamsClick(final View rootView) {
        LinearLayout mLayoutMain = rootView.findViewById(R.id.teamMainLayoutId);
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context == null) {
                    Crashlytics.setString(LOG_TAG, "IPL2018MainFragment.teamsClicked");
                    Crashlytics.setString("exception", "null_context");
                    Crashlytics.log("Logging: IPL2018MainFragment.teamsClicked :: Context is null ");
                    Crashlytics.logException(AppHelper.wrapText("Context is null in IPL2018MainFragment"));
                } else {
                    Intent teamsIntent = new Intent(context, AllTeamsActivity.class);
                    teamsIntent.putExtra("ipl_version",   "old_ipl" );
                    startActivity(teamsIntent);
                }


            }
        });
    }

    private void setupResultsClick(final View rootView) {
        LinearLayout mLayoutMain = rootView.findViewById(R.id.allresults);
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the points table: an ad that is ready is shown first, and the
                // results screen opens only in onInterstitialDismissed.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        public void onAdLoaded(Ad ad) {
                            Log.i(LOG_TAG, "Ad Loaded Main");
                        }
                        public void onError(Ad ad, AdError adError) {
                            Log.i(LOG_TAG, adError.getErrorMessage());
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
                            Log.i(LOG_TAG, "Dismissed");
                            interstitialAd.loadAd();
                            openResults();
                        }
                    });

                } else {
                    openResults();

                }


            }
        });
    }

    private void setupFixturesClick(final View rootView) {
        LinearLayout mLayoutMain = rootView.findViewById(R.id.fixturesLayoutId);
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate for fixtures. Because the three gated tiles share one ad object, after
                // one is shown the others open directly until the reload completes.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        public void onAdLoaded(Ad ad) {
                            Log.i(LOG_TAG, "Ad Loaded Main");
                        }
                        public void onError(Ad ad, AdError adError) {
                            Log.i(LOG_TAG, adError.getErrorMessage());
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
                            Log.i(LOG_TAG, "Dismissed");
                            interstitialAd.loadAd();
                            openFixtures();
                        }
                    });

                } else {
                    openFixtures();
                }


            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Holds the host context until onDetach. Every opener and the interstitial loader depend
        // on it being non-null.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }
}
