/*
 * Builds the screen in onCreate, then hands the season key to a background task that loads the
 * matches off the main thread and, back on it, hides the spinner and gives the list to the
 * adapter. The task is a static nested class that reaches the activity only through a weak
 * reference and reads its adapter and progressBar fields. Both fields must therefore be assigned
 * before the task is started at the end of onCreate.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.adapter.PlayOffsAdapter;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.model.PlayOffMatch;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Lists the play-off matches of the season named by the "ipl_version" extra; a tapped match opens
 * its scorecard.
 */
public class PlayoffsActivity extends AppCompatActivity {

    /**
     * Key under which the task's failures are tagged in Crashlytics.
     */
    private static final String TAG = PlayoffsActivity.class.getSimpleName();
    private PlayOffsAdapter adapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playoffs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_playoffs);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.playoffsProgressBarId);

        RecyclerView recyclerView = findViewById(R.id.playoffsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; the matches arrive in onPostExecute.
        adapter = new PlayOffsAdapter(Collections.<PlayOffMatch>emptyList());
        // A tap passes the row's position, which indexes the same list the adapter shows. The
        // match travels to the scorecard screen as an extra, so its type must be Parcelable or
        // Serializable.
        adapter.setOnItemClickListener(new PlayOffsAdapter.PlayOffClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PlayoffsActivity.this, ScoreCardActivity.class);
                intent.putExtra("matchResult", adapter.getMatch(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // A missing extra gives null, which does not equal "current_ipl", so the bundled asset is
        // read.
        new FetchPlayOffsTask(this).execute(getIntent().getStringExtra("ipl_version"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private static class FetchPlayOffsTask extends AsyncTask<String, Void, List<PlayOffMatch>> {
        /**
         * A weak reference lets a finished activity be freed while the load is still running.
         */
        private WeakReference<PlayoffsActivity> activityRef;

        FetchPlayOffsTask(PlayoffsActivity context) {
            activityRef = new WeakReference<>(context);
        }

        /**
         * params[0] is the season key: the current season reads the remote file of the stored
         * tag, any other season the bundled asset. Any failure gives null.
         */
        @Override
        protected List<PlayOffMatch> doInBackground(String... params) {
            try {
                // If the activity is already gone, get() returns null and the resulting exception
                // makes this method return null.
                Context context = activityRef.get().getApplicationContext();
                if ("current_ipl".equals(params[0])) {
                    SharedPreferences preferences = context.getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                    // A fixed default tag is used when none has been stored.
                    String tag = preferences.getString("tagName", "1.0.33");
                    return RemoteUtils.getPlayOffsFromRemote(tag);
                }
                return DataLoader.loadPlayoffs(context);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A null list means loading failed: the progress bar goes and a message says so.
         */
        @Override
        protected void onPostExecute(List<PlayOffMatch> matches) {
            try {
                // A gone activity or a missing view throws here; the catch reports it to
                // Crashlytics instead of crashing.
                PlayoffsActivity activity = activityRef.get();
                activity.progressBar.setVisibility(View.GONE);
                if (matches == null) {
                    Snackbar.make(activity.progressBar, "Play-offs not available.", Snackbar.LENGTH_LONG).show();
                    return;
                }
                activity.adapter.setMatches(matches);
            } catch (Exception e) {
                // Records the failing step, then the message or a fixed text when the message is
                // null, then the exception itself.
                Crashlytics.setString(TAG, "FetchPlayOffsTask.onPostExecute");
                Crashlytics.log("Logging: FetchPlayOffsTask.onPostExecute threw exception " + (e.getMessage() == null ? "Exception: FetchPlayOffsTask" : e.getMessage()));
                Crashlytics.logException(e);
            }
        }
    }
}
