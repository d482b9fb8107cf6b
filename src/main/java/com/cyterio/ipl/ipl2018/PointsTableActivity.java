/*
 * Works like the play-offs screen: onCreate sets up the toolbar and an empty list, then starts a
 * background task with two extras, the season key and "points_available". The task loads a nested
 * table model off the main thread. Back on the main thread, it flattens the model into one list of
 * team rows for the adapter. The task reaches the activity only through a weak reference and reads
 * its adapter and progressBar fields.
 */
package com.cyterio.ipl.ipl2018;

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
import com.cyterio.ipl.ipl2018.adapter.PointsTableAdapter;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.pointmodel.Entity;
import com.cyterio.ipl.ipl2018.pointmodel.Group;
import com.cyterio.ipl.ipl2018.pointmodel.PointsTableModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the points table of the season named by the "ipl_version" extra, one row per team.
 */
public class PointsTableActivity extends AppCompatActivity {

    /**
     * Tag key for Crashlytics reports from the task.
     */
    private static final String TAG = PointsTableActivity.class.getSimpleName();
    private PointsTableAdapter adapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_table);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_points_table);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.pointsTableProgressBarId);

        RecyclerView recyclerView = findViewById(R.id.pointsTableRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; the rows arrive in onPostExecute.
        adapter = new PointsTableAdapter(new ArrayList<Entity>());
        recyclerView.setAdapter(adapter);

        // Either extra may be missing and arrive as null; for the flag, that means no table for
        // the current season.
        new FetchPointsResultsTask(this).execute(getIntent().getStringExtra("ipl_version"),
                getIntent().getStringExtra("points_available"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private static class FetchPointsResultsTask extends AsyncTask<String, Void, PointsTableModel> {
        /**
         * Held weakly, so a pending load does not keep a closed screen in memory.
         */
        private WeakReference<PointsTableActivity> activityRef;

        FetchPointsResultsTask(PointsTableActivity context) {
            activityRef = new WeakReference<>(context);
        }

        /**
         * params[0] is the season key and params[1] the "points_available" flag: the current
         * season reads the remote table only when the flag is "Y", any other season the bundled
         * asset. Any failure gives null.
         */
        @Override
        protected PointsTableModel doInBackground(String... params) {
            try {
                if ("current_ipl".equals(params[0])) {
                    // A flag other than "Y" skips the request, and the null result shows the
                    // not-available message.
                    return "Y".equals(params[1]) ? RemoteUtils.getPointsTable() : null;
                }
                // A gone activity makes get() return null; the exception is caught and null is
                // returned.
                return DataLoader.loadPointsTable(activityRef.get().getApplicationContext());
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The rows of every group, in the order given. A null table means loading failed: the
         * progress bar goes and a message says so.
         */
        @Override
        protected void onPostExecute(PointsTableModel points) {
            try {
                // If the activity is gone this throws, and the catch below reports it rather than
                // crashing.
                PointsTableActivity activity = activityRef.get();
                activity.progressBar.setVisibility(View.GONE);
                if (points == null) {
                    Snackbar.make(activity.progressBar, "Points table not available.", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Groups are read through standings and stages, and their rows are appended in
                // order, so two groups of five teams give ten rows with the first group's five
                // first. A null anywhere in the chain is caught below, after the progress bar is
                // already hidden.
                List<Entity> entities = new ArrayList<>();
                for (Group group : points.getStandings().getStages().getGroups()) {
                    entities.addAll(group.getEntities().getEntity());
                }
                activity.adapter.setEntities(entities);
            } catch (Exception e) {
                // Records the failing step, then the message or a fixed text when the message is
                // null, then the exception.
                Crashlytics.setString(TAG, "FetchPointsResultsTask.onPostExecute");
                Crashlytics.log("Logging: FetchPointsResultsTask.onPostExecute threw exception " + (e.getMessage() == null ? "Exception: FetchPointsResultsTask" : e.getMessage()));
                Crashlytics.logException(e);
            }
        }
    }
}
