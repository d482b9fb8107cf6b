/*
 * Shows one cricket player's details screen: a banner ad, the player's bio, best batting and
 * bowling scores, rankings, career spans and a tabbed stats area. onCreate binds every view and
 * starts FetchPlayerTask with the player id and name taken from the launching Intent. The task
 * fetches the profile JSON off the main thread, then populateFromJson parses it into shared model
 * fields, and each populate method reads those fields to fill its views. The selected stats tab
 * lives in currentItem, which both the tab listener and showStatsFragment read and which is kept
 * across state save and restore.
 */
package com.cyterio.ipl.ipl2018;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyterio.ipl.ipl2018.adapter.CareerAdapter;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.fragment.PlayerBattingFragment;
import com.cyterio.ipl.ipl2018.fragment.PlayerBowlingFragment;
import com.cyterio.ipl.ipl2018.fragment.PlayerPerformanceFragment;
import com.cyterio.ipl.ipl2018.pmodel.Against;
import com.cyterio.ipl.ipl2018.pmodel.BatBowlBestPerformance;
import com.cyterio.ipl.ipl2018.pmodel.Bio;
import com.cyterio.ipl.ipl2018.pmodel.Career;
import com.cyterio.ipl.ipl2018.pmodel.CareerByTournament;
import com.cyterio.ipl.ipl2018.pmodel.CareerSpan;
import com.cyterio.ipl.ipl2018.pmodel.ICCRanking;
import com.cyterio.ipl.ipl2018.pmodel.PlayerBestPerformance;
import com.cyterio.ipl.ipl2018.pmodel.PlayerStatsDetails;
import com.cyterio.ipl.ipl2018.pmodel.Profile;
import com.cyterio.ipl.ipl2018.pmodel.Tournament;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerDetailsActivity extends AppCompatActivity {

    private Context context = null;
    private static final String TAG = PlayerDetailsActivity.class.getSimpleName();
    /**
     * Model fields stay null until populateFromJson finds the matching element in the response, so
     * every method that reads them checks for null first.
     */
    private Profile profile;
    private PlayerStatsDetails playerStats;
    private Map<String, List<String>> captaincyStats;
    private Against against;
    private BatBowlBestPerformance batPerformance;
    private BatBowlBestPerformance bowlPerformance;

    private TextView playerNameView;
    private TextView skillView;
    private TextView bornView;
    private TextView countryView;
    private TextView battingStyleView;
    private TextView bowlingStyleView;
    private TextView teamsValueView;

    private TextView bestBattingTestView;
    private TextView bestBattingOdiView;
    private TextView bestBattingT20iView;
    private TextView bestBattingIplView;
    private TextView bestBattingWorldCupView;

    private TextView bestBowlingTestView;
    private TextView bestBowlingOdiView;
    private TextView bestBowlingT20iView;
    private TextView bestBowlingIplView;
    private TextView bestBowlingWorldCupView;

    private TextView testRankBattingView;
    private TextView odiRankBattingView;
    private TextView t20iRankBattingView;

    private TextView testRankBowlingView;
    private TextView odiRankBowlingView;
    private TextView t20iRankBowlingView;

    private ProgressBar progressBar;
    private AHBottomNavigation statsNavigation;
    private boolean hasCaptaincy;
    private FragmentManager fragmentManager;
    private int currentItem = 0; // 0->Batting, 1->Bowling, 2->Captaincy

    private AdView adView;

    /**
     * Runs once per Activity, started from onCreate with two strings: the player id key first and
     * the player name second.
     */
    @SuppressLint("StaticFieldLeak")
    private class FetchPlayerTask extends AsyncTask<String, Integer, JsonObject> {

        private final String tag = FetchPlayerTask.class.getSimpleName();

        /**
         * Runs off the main thread. Any failure in the remote call is sent to Crashlytics and
         * turns into a null result, which onPostExecute reports as unavailable.
         */
        protected JsonObject doInBackground(String... pair) {
            JsonObject playerResponse = null;
            try {
                playerResponse = RemoteUtils.getPlayerProfile(pair[0], pair[1]);
            } catch (Exception exc) {
                Crashlytics.logException(exc);
            }
            return playerResponse;
        }

        /**
         * Runs on the main thread. A null response hides the progress bar, leaves every view
         * unfilled and says so. Exceptions while populating are swallowed, so a partly filled
         * screen can remain.
         */
        protected void onPostExecute(JsonObject playerResponse) {
            // Check that we received a response
            if (playerResponse != null) {
                try {
                    // Populate UI from returned JSON object
                    progressBar.setVisibility(View.GONE);
                    populateFromJson(playerResponse);

                } catch (Exception exc) {
                }
            } else {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(progressBar, "Player details not available.", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Makes one row per format the career object holds, in the fixed order Test, ODI, T20I, World
     * Cup, IPL. Each row takes its first and last entries from career and its span from the
     * matching span getter, which may be null. A career with only ODI and IPL gives two rows in
     * that order. span must be non-null; populateCareer checks it before calling.
     */
    private List<CareerByTournament> buildCareerList(Career career, CareerSpan span) {
        List<CareerByTournament> careerByTournaments = new ArrayList<>();

        if (career.getTest() != null) {
            CareerByTournament byTournament = new CareerByTournament();
            byTournament.setFirst(career.getTest().getFirst());
            byTournament.setLast(career.getTest().getLast());
            byTournament.setTournamanetType("Test");
            byTournament.setSpan(span.getTest());
            careerByTournaments.add(byTournament);
        }

        if (career.getoDI() != null) {
            CareerByTournament byTournament = new CareerByTournament();
            byTournament.setFirst(career.getoDI().getFirst());
            byTournament.setLast(career.getoDI().getLast());
            byTournament.setTournamanetType("ODI");
            byTournament.setSpan(span.getODI());
            careerByTournaments.add(byTournament);
        }

        if (career.getT20I() != null) {
            CareerByTournament byTournament = new CareerByTournament();
            byTournament.setFirst(career.getT20I().getFirst());
            byTournament.setLast(career.getT20I().getLast());
            byTournament.setTournamanetType("T20I");
            byTournament.setSpan(span.getT20I());
            careerByTournaments.add(byTournament);
        }

        if (career.getWorldCup() != null) {
            CareerByTournament byTournament = new CareerByTournament();
            byTournament.setFirst(career.getWorldCup().getFirst());
            byTournament.setLast(career.getWorldCup().getLast());
            byTournament.setTournamanetType("World Cup");
            byTournament.setSpan(span.getWorldCup());
            careerByTournaments.add(byTournament);
        }

        if (career.getiPL() != null) {
            CareerByTournament byTournament = new CareerByTournament();
            byTournament.setFirst(career.getiPL().getFirst());
            byTournament.setLast(career.getiPL().getLast());
            byTournament.setTournamanetType("IPL");
            byTournament.setSpan(span.getIPL());
            careerByTournaments.add(byTournament);
        }

        return careerByTournaments;
    }

    private void populateFromJson(JsonObject responseJsonObject) {
        // A response without a "data" array throws here, and the catch in onPostExecute ends
        // population before any view is filled.
        JsonArray data = responseJsonObject.get("data").getAsJsonArray();
        Type mapType = new TypeToken<Map<String, List<String>>>() {}.getType();
        Gson gson = new Gson();
        // Each element is tested against the keys in this order, and only the first key found is
        // parsed, so an element holding both "profile" and "overall" sets profile alone. A later
        // element with the same key overwrites the earlier value.
        for (JsonElement jsonElement : data) {
            if (jsonElement.getAsJsonObject().has("profile")) {
                profile = gson.fromJson(jsonElement.getAsJsonObject().get("profile"), Profile.class);
            } else if (jsonElement.getAsJsonObject().has("overall")) {
                playerStats = gson.fromJson(jsonElement.getAsJsonObject().get("overall"), PlayerStatsDetails.class);
            } else if (jsonElement.getAsJsonObject().has("captaincy")) {
                captaincyStats = gson.fromJson(jsonElement.getAsJsonObject().get("captaincy"), mapType);
            } else if (jsonElement.getAsJsonObject().has("against")) {
                against = gson.fromJson(jsonElement.getAsJsonObject().get("against"), Against.class);
            } else if (jsonElement.getAsJsonObject().has("bat_performance")) {
                batPerformance = gson.fromJson(jsonElement.getAsJsonObject().get("bat_performance"), BatBowlBestPerformance.class);
            } else if (jsonElement.getAsJsonObject().has("bowl_performance")) {
                bowlPerformance = gson.fromJson(jsonElement.getAsJsonObject().get("bowl_performance"), BatBowlBestPerformance.class);
            }
        }

        // Order matters: hasCaptaincy must be set before setupBottomNavigation decides whether to
        // add a third tab, and the tabs must exist before the first fragment is shown for
        // currentItem.
        populateBio();
        hasCaptaincy = hasCaptaincyData(captaincyStats);
        setupBottomNavigation();
        // Without an "overall" element, tabs 0 and 1 show empty lists.
        showStatsFragment();
        populateBestPerformance();
        populateRankings();
        populateCareer();
    }

    /**
     * True only when at least one of the five named formats maps to a non-empty list. For example,
     * {"Test": [], "IPL": ["x"]} gives true, while {"Test": []} gives false. A map whose only keys
     * are outside these five also gives false.
     */
    private boolean hasCaptaincyData(Map<String, List<String>> captaincyStats) {
        if (captaincyStats == null || captaincyStats.isEmpty()) {
            return false;
        }

        List<String> test = captaincyStats.get("Test");
        List<String> odi = captaincyStats.get("ODI");
        List<String> wc = captaincyStats.get("World Cup");
        List<String> t20i = captaincyStats.get("T20I");
        List<String> ipl = captaincyStats.get("IPL");

        // All five lookups missing means no known format is present, whatever other keys the map
        // holds.
        if (test == null && odi == null && wc == null && t20i == null && ipl == null) {
            return false;
        }

        if ((test != null && !test.isEmpty()) || (odi != null && !odi.isEmpty()) || (wc != null && !wc.isEmpty())
        || (t20i != null && !t20i.isEmpty()) || (ipl != null && !ipl.isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Builds a 50-dp banner, puts it in the bannerAdPlayerDetails container, then loads it. A load
     * error is only logged, and the rest of the screen goes on without the ad.
     */
    private void setupAdView() {
        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.bannerAdPlayerDetails);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Set an AdListener on the AdView to listen to the ad's lifecycle events.

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading comes after the view is in the layout and the listener is set, so the listener
        // also receives the result of this first load.
        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details);
        context = this;

        setupAdView();

        // The fragment manager and all views are bound before the fetch starts, because
        // onPostExecute uses them as soon as the response arrives.
        fragmentManager = getSupportFragmentManager();
        progressBar = findViewById(R.id.player_details_main_progress_bar);
        statsNavigation = findViewById(R.id.stats_navigation);
        playerNameView = findViewById(R.id.player_name);
        skillView = findViewById(R.id.player_short_desc);
        bornView = findViewById(R.id.born_value);
        countryView = findViewById(R.id.country_value);
        battingStyleView = findViewById(R.id.batting_value);
        bowlingStyleView = findViewById(R.id.bowling_value);
        teamsValueView = findViewById(R.id.teams_value);

        bestBattingTestView = findViewById(R.id.best_performance_batting_test_value);
        bestBattingOdiView = findViewById(R.id.best_performance_batting_odi_value);
        bestBattingT20iView = findViewById(R.id.best_performance_batting_t20i_value);
        bestBattingIplView = findViewById(R.id.best_performance_batting_ipl_value);
        bestBattingWorldCupView = findViewById(R.id.best_performance_batting_wc_value);

        bestBowlingTestView = findViewById(R.id.best_performance_bowling_test_value);
        bestBowlingOdiView = findViewById(R.id.best_performance_bowling_odi_value);
        bestBowlingT20iView = findViewById(R.id.best_performance_bowling_t20i_value);
        bestBowlingIplView = findViewById(R.id.best_performance_bowling_ipl_value);
        bestBowlingWorldCupView = findViewById(R.id.best_performance_bowling_wc_value);

        testRankBattingView = findViewById(R.id.test_rank_batting);
        odiRankBattingView = findViewById(R.id.odi_rank_batting);
        t20iRankBattingView = findViewById(R.id.t20i_rank_batting);

        testRankBowlingView = findViewById(R.id.test_rank_bowling);
        odiRankBowlingView = findViewById(R.id.odi_rank_bowling);
        t20iRankBowlingView = findViewById(R.id.t20i_rank_bowling);

        // The back control just finishes this Activity.
        View backView = findViewById(R.id.player_details_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without a "playerIdKey" extra no request is made, and the screen keeps only what the
        // layout provides.
        String jsonKey = getIntent().getStringExtra("playerIdKey");
        if (jsonKey != null) {
            String playerName = getIntent().getStringExtra("playerNameKey");
            // The name extra may be null. It is passed as the second argument, next to the id.
            new FetchPlayerTask().execute(jsonKey, playerName);
        }
    }

    /**
     * Fills the career list only when profile, its career and its career span are all present.
     * Otherwise the RecyclerView is left as it was.
     */
    private void populateCareer() {
        if (profile == null) return;

        Career career = profile.getCareer();
        CareerSpan careerSpan = profile.getCareerSpan();
        if (career == null || careerSpan == null)
            return;

        List<CareerByTournament> careerByTournaments = buildCareerList(career, careerSpan);
        RecyclerView rv = findViewById(R.id.playerCareerRV);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling, so the list does not scroll apart from the
        // screen it sits in.
        rv.setNestedScrollingEnabled(false);
        CareerAdapter adapter = new CareerAdapter(careerByTournaments);
        rv.setAdapter(adapter);
    }

    /**
     * Writes the batting and bowling rank for each of Test, ODI and T20I. A format missing from
     * the ranking leaves both of its views unchanged.
     */
    private void populateRankings() {
        if (profile == null) return;

        ICCRanking iccRanking = profile.getICCRanking();
        if (iccRanking == null) {
            return;
        }

        Tournament test = iccRanking.getTest();
        if (test != null) {
            testRankBattingView.setText(test.getBatting());
            testRankBowlingView.setText(test.getBowling());
        }

        Tournament odi = iccRanking.getoDI();
        if (odi != null) {
            odiRankBattingView.setText(odi.getBatting());
            odiRankBowlingView.setText(odi.getBowling());
        }

        Tournament t20i = iccRanking.getT20I();
        if (t20i != null) {
            t20iRankBattingView.setText(t20i.getBatting());
            t20iRankBowlingView.setText(t20i.getBowling());
        }
    }

    /**
     * Fills the best-performance views for batting and bowling in five formats each. Any exception
     * stops the remaining views from being filled and is reported to Crashlytics instead of
     * reaching onPostExecute.
     */
    private void populateBestPerformance() {
        try {
            if (batPerformance != null) {
                Map<String, PlayerBestPerformance> test = batPerformance.getTest();
                // Only the entry under key "0" of each format map is shown. A map without that key
                // leaves its view as it was.
                if (test != null && test.containsKey("0")) {
                    PlayerBestPerformance tstPerf = test.get("0");
                    // Example: score "120*", vs "X" and venue "Y" give "120*, vs X, Y". A null
                    // field appears as the text "null", because of Java string concatenation.
                    String tstScore = tstPerf.getScore() + ", vs " + tstPerf.getVs() + ", " + tstPerf.getVenue();
                    bestBattingTestView.setText(tstScore);
                }

                Map<String, PlayerBestPerformance> odi = batPerformance.getOdi();
                if (odi != null && odi.containsKey("0")) {
                    PlayerBestPerformance odiPerf = odi.get("0");
                    String odiScore = odiPerf.getScore() + ", vs " + odiPerf.getVs() + ", " + odiPerf.getVenue();
                    bestBattingOdiView.setText(odiScore);
                }

                Map<String, PlayerBestPerformance> t20i = batPerformance.getT20i();
                if (t20i != null && t20i.containsKey("0")) {
                    PlayerBestPerformance t20iPerf = t20i.get("0");
                    String t20iScore = t20iPerf.getScore() + ", vs " + t20iPerf.getVs() + ", " + t20iPerf.getVenue();
                    bestBattingT20iView.setText(t20iScore);
                }

                Map<String, PlayerBestPerformance> ipl = batPerformance.getIpl();
                if (ipl != null && ipl.containsKey("0")) {
                    PlayerBestPerformance iplPerf = ipl.get("0");
                    String iplScore = iplPerf.getScore() + ", vs " + iplPerf.getVs() + ", " + iplPerf.getVenue();
                    bestBattingIplView.setText(iplScore);
                }

                Map<String, PlayerBestPerformance> wc = batPerformance.getWorldCup();
                if (wc != null && wc.containsKey("0")) {
                    PlayerBestPerformance wcPerf = wc.get("0");
                    String wcScore = wcPerf.getScore() + ", vs " + wcPerf.getVs() + ", " + wcPerf.getVenue();
                    bestBattingWorldCupView.setText(wcScore);
                }

            }

            // Bowling rows use the figure instead of the score, but are joined the same way as the
            // batting rows.
            if (bowlPerformance != null) {
                Map<String, PlayerBestPerformance> test = bowlPerformance.getTest();
                if (test != null && test.containsKey("0")) {
                    PlayerBestPerformance tstPerf = test.get("0");
                    String tstFigure = tstPerf.getFigure() + ", vs " + tstPerf.getVs() + ", " + tstPerf.getVenue();
                    bestBowlingTestView.setText(tstFigure);
                }

                Map<String, PlayerBestPerformance> odi = bowlPerformance.getOdi();
                if (odi != null && odi.containsKey("0")) {
                    PlayerBestPerformance odiPerf = odi.get("0");
                    String odiFigure = odiPerf.getFigure() + ", vs " + odiPerf.getVs() + ", " + odiPerf.getVenue();
                    bestBowlingOdiView.setText(odiFigure);
                }

                Map<String, PlayerBestPerformance> t20i = bowlPerformance.getT20i();
                if (t20i != null && t20i.containsKey("0")) {
                    PlayerBestPerformance t20iPerf = t20i.get("0");
                    String t20iFigure = t20iPerf.getFigure() + ", vs " + t20iPerf.getVs() + ", " + t20iPerf.getVenue();
                    bestBowlingT20iView.setText(t20iFigure);
                }

                Map<String, PlayerBestPerformance> ipl = bowlPerformance.getIpl();
                if (ipl != null && ipl.containsKey("0")) {
                    PlayerBestPerformance iplPerf = ipl.get("0");
                    String iplFigure = iplPerf.getFigure() + ", vs " + iplPerf.getVs() + ", " + iplPerf.getVenue();
                    bestBowlingIplView.setText(iplFigure);
                }

                Map<String, PlayerBestPerformance> wc = bowlPerformance.getWorldCup();
                if (wc != null && wc.containsKey("0")) {
                    PlayerBestPerformance wcPerf = wc.get("0");
                    String wcFigure = wcPerf.getFigure() + ", vs " + wcPerf.getVs() + ", " + wcPerf.getVenue();
                    bestBowlingWorldCupView.setText(wcFigure);
                }
            }
        } catch (Exception exc) {
            // Records which method failed as a Crashlytics key before the log line and the
            // exception.
            Crashlytics.setString(TAG, "PlayerDetailsActivity.populateBestPerformance");
            // Falls back to a fixed message when the exception carries none, so the log line never
            // ends in "null".
            String message = exc.getMessage() == null ? "Exception: populateBestPerformance" : exc.getMessage();
            Crashlytics.log("Logging: PlayerDetailsActivity.populateBestPerformance throed exception " + message);
            Crashlytics.logException(exc);
        }
    }

    /**
     * Fills the bio views from the profile. A profile whose bio is null throws here, and because
     * this runs first in populateFromJson, no later section is filled.
     */
    private void populateBio() {
        if (profile == null) return;

        Bio bio = profile.getBio();
        playerNameView.setText(bio.getPlayerName());
        skillView.setText(bio.getSkill());
        // Joins the date and place of birth with a comma, so a date D and a place P show as "D,
        // P".
        String born = bio.getDateOfBirth() + ", " + bio.getPlaceOfBirth();
        bornView.setText(born);
        battingStyleView.setText(bio.getBattingStyle());
        bowlingStyleView.setText(bio.getBowlingStyle());
        countryView.setText(bio.getNationality());
        teamsValueView.setText(bio.getTeamsPlayed());
    }

    /**
     * Makes a new fragment for the tab in currentItem, gives it its data, and replaces whatever is
     * in the stats container. Tab 0 gets batting and fielding, tab 1 gets bowling, and tab 2 gets
     * the captaincy map. The first two receive null when there is no overall stats object.
     */
    private void showStatsFragment() {
        Fragment fragment = null;

        if (currentItem == 0) {
            fragment = new PlayerBattingFragment();
            ((PlayerBattingFragment) fragment).setBattingFieldingMap(playerStats == null ? null : playerStats.getBattingAndFielding());
        } else if (1 == currentItem) {
            fragment = new PlayerBowlingFragment();
            ((PlayerBowlingFragment) fragment).setBowlingMap(playerStats == null ? null : playerStats.getBowling());
        } else if (2 == currentItem) {
            fragment = new PlayerPerformanceFragment();
            ((PlayerPerformanceFragment) fragment).setPerformanceData(captaincyStats);
        } else {
            // Any currentItem outside 0 to 2 leaves the container unchanged.
            return;
        }

        fragmentManager.beginTransaction()
                .replace(R.id.player_performance_stats_container, fragment)
                .commit();
    }

    /**
     * Adds the batting and bowling tabs, plus a captaincy tab only when hasCaptaincy is true, then
     * selects currentItem. Items are appended, so this must run once per screen, which the single
     * fetch per onCreate ensures.
     */
    private void setupBottomNavigation() {
        AHBottomNavigationItem battingItem = new AHBottomNavigationItem(R.string.batting, R.drawable.cal, R.color.colorPrimary);
        AHBottomNavigationItem bowlingItem = new AHBottomNavigationItem(R.string.bowling, R.drawable.list, R.color.colorPrimary);

        statsNavigation.addItem(battingItem);
        statsNavigation.addItem(bowlingItem);

        if (hasCaptaincy) {
            AHBottomNavigationItem captaincyItem = new AHBottomNavigationItem(R.string.captaincy, R.drawable.teams, R.color.colorPrimary);
            statsNavigation.addItem(captaincyItem);
        }

        statsNavigation.setDefaultBackgroundColor(this.getResources().getColor(R.color.cskColor));
        statsNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        statsNavigation.setColored(true);
        // Selects the tab saved in currentItem, so a restored value is shown as selected when the
        // tabs are built.
        statsNavigation.setCurrentItem(currentItem);

        statsNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Stores the position first so that a later state save keeps the tab the user
                // chose.
                currentItem = position;
                Fragment fragment = null;

                // Mirrors showStatsFragment, but works from the tapped position. Tapping the
                // selected tab again still replaces the fragment, because wasSelected is not
                // checked.
                if (position == 0) {
                    fragment = new PlayerBattingFragment();
                    ((PlayerBattingFragment) fragment).setBattingFieldingMap(playerStats == null ? null : playerStats.getBattingAndFielding());
                } else if (position == 1) {
                    fragment = new PlayerBowlingFragment();
                    ((PlayerBowlingFragment) fragment).setBowlingMap(playerStats == null ? null : playerStats.getBowling());
                } else if (position == 2) {
                    fragment = new PlayerPerformanceFragment();
                    ((PlayerPerformanceFragment) fragment).setPerformanceData(captaincyStats);
                } else {
                    // Returning true for an unknown position keeps the selection change without
                    // touching the container.
                    return true;
                }

                fragmentManager.beginTransaction()
                        .replace(R.id.player_performance_stats_container, fragment)
                        .commit();

                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view before the Activity is torn down. The check covers a destroy that
        // happens before setupAdView has run.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab index that onSaveInstanceState stored, or 0 if there is none. The fetch
        // completes after this, so setupBottomNavigation and showStatsFragment use the restored
        // value.
        currentItem = savedInstanceState.getInt("currentItem", 0);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the selected tab under "currentItem", the same key onRestoreInstanceState reads.
        savedInstanceState.putInt("currentItem", currentItem);
    }
}
