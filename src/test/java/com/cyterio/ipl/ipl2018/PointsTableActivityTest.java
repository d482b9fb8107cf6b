/*
 * Starts the points table with the extras a season's home tile puts, waits for the load to end
 * with its progress bar hidden, then counts and reads the laid-out rows. The 2018 season reads the
 * bundled table and shows eight rows with the leader's figures. The current season, with
 * "points_available" set to "Y", gets a table that cannot be reached and ends with no rows.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.laidOut;
import static com.cyterio.ipl.ipl2018.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points table, opened from a season's home tile with the extras the tile puts. */
@RunWith(RobolectricTestRunner.class)
public class PointsTableActivityTest {

    @Test
    public void season2018ShowsOneRowPerTeamFromTheBundledTable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsTableActivity.class);
        intent.putExtra("ipl_version", "old_ipl");
        PointsTableActivity activity = Screens.start(PointsTableActivity.class, intent);

        // The hidden progress bar shows the load finished before the rows are read.
        assertEquals(View.GONE, activity.findViewById(R.id.pointsTableProgressBarId).getVisibility());
        // laidOut gives the list 20000 pixels of height, so getChildCount reaches all eight rows
        // rather than only those that fit on screen.
        RecyclerView list = laidOut(activity.findViewById(R.id.pointsTableRV));
        assertEquals(8, list.getChildCount());
        View top = list.getChildAt(0);
        assertEquals("1", text(top, R.id.positionIdPT));
        assertEquals("Sunrisers Hyderabad", text(top, R.id.teamNameIdPT));
        assertEquals("14", text(top, R.id.matchPlayedPT));
        assertEquals("9", text(top, R.id.matchWonPT));
        assertEquals("+0.284", text(top, R.id.nrrPT));
        assertEquals("18", text(top, R.id.pointsPT));
    }

    @Test
    public void currentSeasonTableThatCannotBeReachedShowsNoRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsTableActivity.class);
        intent.putExtra("ipl_version", "current_ipl");
        // Only the current-season test puts "points_available"; the 2018 intent carries the
        // version alone.
        intent.putExtra("points_available", "Y");
        PointsTableActivity activity = Screens.start(PointsTableActivity.class, intent);

        assertEquals(View.GONE, activity.findViewById(R.id.pointsTableProgressBarId).getVisibility());
        // The explicit type argument is needed because the result of findViewById goes straight
        // into laidOut; without it, T would be inferred as View, which has no getChildCount.
        assertEquals(0, Screens.<RecyclerView>laidOut(activity.findViewById(R.id.pointsTableRV)).getChildCount());
    }
}
