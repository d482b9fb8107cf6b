/*
 * Shows one team's header details and player list. onCreate reads a Team under "TEAM" and a
 * version string under "ipl_version" from the launching Intent. The version decides which banner
 * placement is used and where the players come from. The header shows the team's colour, logo,
 * name, trophy years and staff, and the collapsing toolbar uses the team colour as its scrim.
 * FetchSingleTeamTask loads players from the remote source when the version is "current_ipl", or
 * from DataLoader otherwise, then fills the adapter on the main thread; tapping a row opens
 * PlayerDetailsActivity.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.cyterio.ipl.ipl2018.adapter.PlayerAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.Player;
import com.cyterio.ipl.ipl2018.model.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class TeamDetailsActivity extends AppCompatActivity {
    private static final String TAG = TeamDetailsActivity.class.getSimpleName();

    /**
     * Assigned in onCreate before FetchSingleTeamTask runs, because showResults reads it through
     * the activity.
     */
    private PlayerAdapter adapter;
    /**
     * Hidden by showResults for both a loaded list and a failed load.
     */
    private ProgressBar progressBar;
    /**
     * Created by loadBannerAd from onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Fills the header views from the Team. Colour, logo and name are looked up through
     * TeamResources and AppHelper using the team key from getTeam; the remaining text comes
     * straight from the Team's fields.
     */
    private void bindTeamDetails(final Team team) {
        CircleImageView circleImageView = findViewById(R.id.circleTeamImageView);
        TextView nameTextView = findViewById(R.id.teamNameTextView);
        TextView wonTextView = findViewById(R.id.teamWonYears);
        TextView captainNameTV = findViewById(R.id.teamCaptainNameTV);
        TextView coachNameTV = findViewById(R.id.teamCoachNameTV);
        TextView ownerNameTV = findViewById(R.id.teamOwnerNameTV);
        TextView venueNameTV = findViewById(R.id.teamVenueNameTV);
        ConstraintLayout backdropLayout = findViewById(R.id.teamDetailsBackDrop);

        backdropLayout.setBackgroundColor(TeamResources.getTeamColor(team.getTeam(), this));
        Glide.with(TeamDetailsActivity.this)
                .load(TeamResources.getTeamLogoId(this, team.getTeam()))
                .apply(RequestOptions.noAnimation())
                .into(circleImageView);
        // The team key is turned into a string resource id, so the shown name comes from the app's
        // resources rather than the key itself.
        nameTextView.setText(AppHelper.getStringResId(this, team.getTeam()));
        wonTextView.setText(team.getWon());
        // The trophy icon is hidden only when won is exactly the empty string; a null won leaves
        // it visible. INVISIBLE keeps the icon's space, so the surrounding layout does not shift.
        if ("".equals(team.getWon())) {
            ImageView wonImageView = findViewById(R.id.trophyImageView);
            wonImageView.setVisibility(View.INVISIBLE);
        }
        captainNameTV.setText(team.getCaptain());
        coachNameTV.setText(team.getCoach());
        ownerNameTV.setText(team.getOwner());
        venueNameTV.setText(team.getVenue());

    }

    /**
     * The placement depends on the version string: only "current_ipl" uses the current placement,
     * and any other value, including null, uses the archived one. Of the listener callbacks, only
     * onError does anything, and it logs the message.
     */
    private void loadBannerAd(String iplVersion) {
        String placementId;
        if("current_ipl".equals(iplVersion)) {
            placementId = "YOUR_CURRENT_TEAM_PLACEMENT_ID";
        } else {
            placementId = "YOUR_ARCHIVED_TEAM_PLACEMENT_ID";
        }
        adView = new AdView(this, placementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerAdViewTeamId);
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
     * Colours the collapsed bar with the team colour and shows the title only at full collapse,
     * with a single-space title otherwise.
     */
    private void setupCollapsingToolbar(final String title, final Team team) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_team_2018);
        collapsingToolbar.setContentScrimColor(TeamResources.getTeamColor(team.getTeam(), this));
        AppBarLayout appBarLayout = findViewById(R.id.appbar_team_2018);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int totalScrollRange = -1;
            private boolean showingTitle = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reads the total scroll range once, on the first callback; -1 means it has not
                // been read yet.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // The sum is zero only at full collapse. With range 250, offset -250 shows the
                // title, and offset -100 gives 150 and blanks it.
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    showingTitle = true;
                    return;
                }

                // Clears the title once per expansion instead of on every scroll step.
                if (showingTitle) {
                    collapsingToolbar.setTitle(" ");
                    showingTitle = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceName) {
        super.onCreate(savedInstanceName);
        setContentView(R.layout.activity_team_details_2018);

        Intent intent = getIntent();
        // The Team extra is required: if it is null, team.getTeam() below throws and onCreate
        // fails.
        final Team team = intent.getParcelableExtra("TEAM");
        String iplVersion = intent.getStringExtra("ipl_version");

        // Runs after setContentView because the banner is added to a container in this layout.
        loadBannerAd(iplVersion);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.teamProgressBarId);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar title is the team's display string from resources, shown only when the bar
        // is collapsed.
        setupCollapsingToolbar(AppHelper.getStringResource(this, team.getTeam()), team);
        bindTeamDetails(team);

        final RecyclerView recyclerview = findViewById(R.id.playersRecyclerViewId);
        // Uses the application context for the layout manager; the adapter below still gets the
        // activity.
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the team key, the activity and the version string along with an empty
        // list, which the task replaces later.
        adapter = new PlayerAdapter(Collections.<Player> emptyList(), team.getTeam(), this, iplVersion);
        adapter.setClickListener(new PlayerAdapter.PlayerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Player player = adapter.getPlayer(position);
                // A missing player or an empty id shows a snackbar, so details open only for a
                // player with an id.
                if(player == null || AppHelper.isEmptyText(player.getId())) {
                    Snackbar.make(view, "Player details not found.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    return;
                }
                // The player's id and name go to the details screen under the keys playerIdKey and
                // playerNameKey.
                final Intent intent = new Intent(TeamDetailsActivity.this, PlayerDetailsActivity.class);
                intent.putExtra("playerIdKey", player.getId());
                intent.putExtra("playerNameKey", player.getName());
                startActivity(intent);
            }
        });

        recyclerview.setAdapter(adapter);
        // Passes the team key then the version; doInBackground reads them by position, so this
        // order must be kept.
        new FetchSingleTeamTask(this).execute(team.getTeam(), iplVersion);

    }

    /**
     * Static with a weak reference, so a pending load does not keep the activity in memory.
     */
    private static class FetchSingleTeamTask extends AsyncTask<String, Void, List<Player>> {

        private WeakReference<TeamDetailsActivity> activityRef;

        FetchSingleTeamTask(TeamDetailsActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<Player> doInBackground(String... params) {
            List<Player> players;
            try {
                // params[0] is the team key and params[1] the version string, in the order given
                // in onCreate.
                String teamName = params[0];
                String iplVersion = params[1];
                // The remote lookup uses a tag stored under "tagName" in the private "tagPref"
                // preferences, falling back to the built-in default when none is stored.
                SharedPreferences sharedPreferences = activityRef.get().getApplicationContext().getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                String tagName = sharedPreferences.getString("tagName", "1.0.33");
                // Only the "current_ipl" version goes to the remote source; a null or any other
                // version loads the team from local data.
                if("current_ipl".equals(iplVersion)) {
                    players = RemoteUtils.getTeamPlayersFromRemote(tagName, teamName);
                } else {
                    players = DataLoader.loadTeamPlayers(activityRef.get().getApplicationContext(), teamName);
                }
            } catch (Exception e) {
                // Any failure, including a collected activity making get() return null, is logged
                // to Crashlytics and becomes a null result, which showResults handles in its else
                // branch.
                players = null;
                Crashlytics.logException(e);
            }
            return players;
        }

        @Override
        protected void onPostExecute(List<Player> results) {
            showResults(results);
        }

        protected void showResults(List<Player> results) {
            // Only a non-null list updates the screen; an empty list still hides the spinner, and
            // null hides it and says so.
            if (results != null) {
                try {
                    final TeamDetailsActivity activity = activityRef.get();
                    activity.adapter.setPlayers(results);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Reports update failures, for example a collected activity, instead of
                    // crashing the app.
                    Crashlytics.setString(TAG, "FetchSingleTeamResultsTask.onPostExecute");
                    Crashlytics.log("Logging: FetchSingleTeamResultsTask.onPostExecute throed exception " + (e.getMessage() == null ? "Exception: FetchSingleTeamResultsTask" : e.getMessage()));
                    Crashlytics.logException(e);
                }
            } else {
                // This branch checks for a collected activity itself, since it runs outside the
                // try block.
                TeamDetailsActivity activity = activityRef.get();
                if (activity != null) {
                    activity.progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.progressBar, "Players not available.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow finishes the activity; super still handles the item and its result is
        // returned.
        if ((item.getItemId() == android.R.id.home))
            finish();

        return super.onOptionsItemSelected(item);
    }
}
