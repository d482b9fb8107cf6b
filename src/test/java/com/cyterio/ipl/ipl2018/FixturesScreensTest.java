/*
 * Starts each fixture screen with no extras on a tall 1200 dp screen, so every row fits;
 * RecyclerView only lays out visible rows. Screens.column reads one TextView per row, and the test
 * compares whole columns as lists. Each filter test opens the filter, checks the offered codes
 * against that season's TeamNames array, chooses a code and reads the column again; choosing "all"
 * brings back every row. The last test draws the collapsing bar in native graphics mode and counts
 * bright pixels below the toolbar to show the expanded title is really drawn.
 */
package com.cyterio.ipl.ipl2018;

import static com.cyterio.ipl.ipl2018.Screens.choose;
import static com.cyterio.ipl.ipl2018.Screens.column;
import static com.cyterio.ipl.ipl2018.Screens.openFilter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.cyterio.ipl.ipl2018.data.TeamNames;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The fixture screens, started as the home tabs start them (no extras). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FixturesScreensTest {

    @Test
    public void fixtures2018ListsTheBundledMatchesAndTheFilterNarrowsThem() {
        // In the 2018 rows, the match number and the date share one text.
        Fixtures2018Activity activity = Screens.start(Fixtures2018Activity.class);
        assertEquals(Arrays.asList("Match 1 on 7 April 2018", "Match 2 on 8 April 2018",
                        "Match 3 on 8 April 2018", "Match 4 on 9 April 2018"),
                column(activity, R.id.fixture2018RV, R.id.matchNoId));
        assertEquals(Arrays.asList("Mumbai Indians", "Kings XI Punjab", "Kolkata Knight Riders",
                "Sunrisers Hyderabad"), column(activity, R.id.fixture2018RV, R.id.currentMatchTeam1));
        // Row 1's location contains a comma and must still appear whole.
        assertEquals("PCA Stadium, Mohali",
                column(activity, R.id.fixture2018RV, R.id.currentMatchLocation).get(1));

        // The 2018 list has the Daredevils ("dd"), not the Capitals.
        assertEquals(Arrays.asList(TeamNames.codesSecondary), openFilter(activity, R.id.filterBtnFixture));
        // Choosing "dd" leaves one match, the one listing Kings XI Punjab as team 1.
        choose(activity, "dd");
        assertEquals(Arrays.asList("Kings XI Punjab"),
                column(activity, R.id.fixture2018RV, R.id.currentMatchTeam1));

        // The filter is opened again before each choice.
        openFilter(activity, R.id.filterBtnFixture);
        choose(activity, "all");
        assertEquals(4, column(activity, R.id.fixture2018RV, R.id.matchNoId).size());
    }

    @Test
    public void currentFixturesListTheRemoteMatchesAndTheFilterNarrowsThem() {
        Fixtures2019Activity activity = Screens.start(Fixtures2019Activity.class);
        // Current rows hold the match number alone, unlike the 2018 text.
        assertEquals(Arrays.asList("Match 1", "Match 2", "Match 3", "Match 4"),
                column(activity, R.id.fixtures2019RV, R.id.matchNoId));
        assertEquals(Arrays.asList("Chennai Super Kings", "Kolkata Knight Riders", "Delhi Capitals",
                "Mumbai Indians"), column(activity, R.id.fixtures2019RV, R.id.team1Name));
        assertEquals(Arrays.asList("Chennai", "Kolkata", "Delhi", "Mumbai"),
                column(activity, R.id.fixtures2019RV, R.id.matchVenueMain));

        // The current list has the Capitals ("dc").
        assertEquals(Arrays.asList(TeamNames.codesPrimary), openFilter(activity, R.id.filterBtnFixture));
        // csk is in matches 1 and 4, at indices 0 and 3, so the filter must keep both and their
        // order.
        choose(activity, "csk");
        assertEquals(Arrays.asList("Match 1", "Match 4"),
                column(activity, R.id.fixtures2019RV, R.id.matchNoId));

        openFilter(activity, R.id.filterBtnFixture);
        choose(activity, "all");
        assertEquals(4, column(activity, R.id.fixtures2019RV, R.id.matchNoId).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fixturesScreenDrawsItsTitleOnTheBar() {
        FixturesActivity activity = Screens.start(FixturesActivity.class);
        CollapsingToolbarLayout bar = activity.findViewById(R.id.collapsing_toolbar_fixture);
        // toString is needed because getTitle gives a CharSequence, which assertEquals would
        // compare by equals against the String.
        assertEquals("Fixtures", bar.getTitle().toString());

        // The expanded title is drawn in light text on the dark bar, under the pinned toolbar.
        Bitmap picture = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(picture));
        int lightPixels = 0;
        // Starts counting at the toolbar's bottom edge, so only the area under the pinned toolbar
        // is counted.
        for (int y = activity.findViewById(R.id.toolbar).getBottom(); y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Color.luminance runs from 0 to 1, and anything above 0.8 counts as light.
                if (Color.luminance(picture.getPixel(x, y)) > 0.8f) {
                    lightPixels++;
                }
            }
        }
        // The threshold only asks for some visible title text, not an exact shape or position.
        assertTrue(lightPixels > 100);
    }
}
