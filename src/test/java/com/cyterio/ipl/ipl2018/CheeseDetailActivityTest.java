/*
 * Checks that the detail screen, built through Robolectric's full setup lifecycle, shows its
 * "cheese_name" extra as the collapsing toolbar title.
 */
package com.cyterio.ipl.ipl2018;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheeseDetailActivityTest {

    @Test
    public void startsWithTheNameAsItsTitle() {
        Intent intent = new Intent().putExtra("cheese_name", "Gouda");
        CheeseDetailActivity activity = Robolectric.buildActivity(CheeseDetailActivity.class, intent).setup().get();
        // getTitle returns a CharSequence, and assertEquals calls "Gouda".equals on it, which only
        // passes when the title is itself a String.
        assertEquals("Gouda", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
    }
}
