/*
 * onCreate only sets up the toolbar and finds the spinner and an empty container, then starts a
 * background task. The task makes one request for the teams and one more per team for its squad,
 * keeping the teams in the order received. Back on the main thread, addTeam appends a header and a
 * list to the container for each team with retained players. The task holds the activity weakly
 * and uses its progressBar field and addTeam.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.adapter.PlayerAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.Player;
import com.cyterio.ipl.ipl2018.model.Team;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Current season only: the players each team kept before the auction, that is the players of each
 * team's squad whose retention is set, listed team by team. A row opens the player's details.
 */
public class PreAuctionActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    /**
     * Container to which addTeam appends a header and a list per team, in call order.
     */
    private LinearLayout teamsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_auction);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.preAuctionProgressBarId);
        teamsLayout = findViewById(R.id.preAuctionTeamsLayout);
        new FetchRetainedPlayersTask(this).execute();
    }

    /**
     * Adds one team's header and its retained players, shown by the squad list's own adapter.
     */
    private void addTeam(String team, List<Player> players) {
        TextView header = new TextView(this);
        // A code with no string resource shows the unknown-team text.
        header.setText(AppHelper.getStringResId(this, team));
        header.setTextColor(Color.WHITE);
        header.setBackgroundColor(TeamResources.getTeamColor(team, this));
        // Padding values are in raw pixels.
        header.setPadding(32, 16, 32, 16);
        teamsLayout.addView(header);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so a team's list is not scrolled as a separate nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        // The list adapter gets the team code and the season key along with the players.
        final PlayerAdapter adapter = new PlayerAdapter(players, team, this, "current_ipl");
        adapter.setClickListener(new PlayerAdapter.PlayerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Player player = adapter.getPlayer(position);
                // A missing player or an empty id shows a message instead of opening the details
                // screen.
                if (player == null || AppHelper.isEmptyText(player.getId())) {
                    Snackbar.make(view, "Player details not found.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    return;
                }
                final Intent intent = new Intent(PreAuctionActivity.this, PlayerDetailsActivity.class);
                intent.putExtra("playerIdKey", player.getId());
                intent.putExtra("playerNameKey", player.getName());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        teamsLayout.addView(recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the current season's teams, then each team's squad, with the tag stored under
     * "tagPref"/"tagName". Any failure gives null, and the spinner goes with a message.
     */
    private static class FetchRetainedPlayersTask extends AsyncTask<Void, Void, Map<String, List<Player>>> {

        /**
         * Weak, so a closed screen can be freed while the requests run.
         */
        private WeakReference<PreAuctionActivity> activityRef;

        FetchRetainedPlayersTask(PreAuctionActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Map<String, List<Player>> doInBackground(Void... params) {
            // Insertion order is kept, so headers appear in the order the teams list gave.
            Map<String, List<Player>> retainedByTeam = new LinkedHashMap<>();
            try {
                // A gone activity makes get() return null; that exception is caught and null is
                // returned.
                SharedPreferences pref = activityRef.get().getApplicationContext().getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                String tagName = pref.getString("tagName", "1.0.33");
                // One request for the teams, then one per team: eight teams mean nine requests in
                // all.
                for (Team team : RemoteUtils.getTeamsFromRemote(tagName)) {
                    List<Player> retained = new ArrayList<>();
                    for (Player player : RemoteUtils.getTeamPlayersFromRemote(tagName, team.getTeam())) {
                        // A player counts as retained when the retention text is non-null and
                        // non-empty.
                        if (!AppHelper.isEmptyText(player.getRetention())) {
                            retained.add(player);
                        }
                    }
                    // Teams with nobody retained get no entry and so no header.
                    if (!retained.isEmpty()) {
                        retainedByTeam.put(team.getTeam(), retained);
                    }
                }
            } catch (Exception e) {
                // One failing request discards every team read so far.
                return null;
            }
            return retainedByTeam;
        }

        @Override
        protected void onPostExecute(Map<String, List<Player>> retainedByTeam) {
            PreAuctionActivity activity = activityRef.get();
            // Nothing is drawn once the screen is gone.
            if (activity == null) {
                return;
            }
            if (retainedByTeam == null) {
                activity.progressBar.setVisibility(View.GONE);
                Snackbar.make(activity.progressBar, "Retained players not available.", Snackbar.LENGTH_LONG).show();
                return;
            }
            // Runs on the main thread, where views may be added.
            for (Map.Entry<String, List<Player>> entry : retainedByTeam.entrySet()) {
                activity.addTeam(entry.getKey(), entry.getValue());
            }
            // An empty map, where no team kept anyone, only hides the spinner and shows no
            // message.
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
