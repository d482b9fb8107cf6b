package com.cyterio.ipl.ipl2018.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cyterio.ipl.ipl2018.model.Fixtures;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The helper rules that the home, fixtures and auction screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /**
     * A fixture on the day that is the given number of days from today, at noon.
     */
    private static Fixtures fixtureInDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.US).format(day.getTime());
        return new Gson().fromJson("{\"team1\":\"csk\",\"team2\":\"mi\",\"matchNo\":" + (days + 10)
                + ",\"matchDateStr\":\"" + date + "\"}", Fixtures.class);
    }

    private static List<Fixtures> fixturesInDays(int... days) {
        List<Fixtures> fixtures = new ArrayList<>();
        for (int d : days) {
            fixtures.add(fixtureInDays(d));
        }
        return fixtures;
    }

    @Test
    public void todaysFixturesAreThoseDatedToday() {
        List<Fixtures> today = AppHelper.getTodaysFixtures(fixturesInDays(-1, 0, 0, 1));
        assertEquals(2, today.size());
        assertEquals(Integer.valueOf(10), today.get(0).getMatchNo());
        assertEquals(0, AppHelper.getTodaysFixtures(fixturesInDays(-2, 3)).size());
    }

    @Test
    public void currentFixtureIsTheFirstFromTodayElseTheLast() {
        assertEquals(1, AppHelper.getCurrentFixtureIndex(fixturesInDays(-3, 0, 2)));
        assertEquals(2, AppHelper.getCurrentFixtureIndex(fixturesInDays(-3, -2, 2)));
        assertEquals(2, AppHelper.getCurrentFixtureIndex(fixturesInDays(-3, -2, -1)));
    }

    @Test
    public void matchDateIsParsedWithItsOffset() {
        Date date = AppHelper.parseDateTime("2019-03-23T20:00+05:30");
        assertEquals(1553351400000L, date.getTime());
        assertNull(AppHelper.parseDateTime("23 March 2019"));
    }

    @Test
    public void amountsInLakhTurnToCroreFromHundred() {
        assertEquals("50 Lakh", AppHelper.formatAmount(50L));
        assertEquals("1.0 Crore", AppHelper.formatAmount(100L));
        assertEquals("15.5 Crore", AppHelper.formatAmount(1550L));
    }

    @Test
    public void teamCodeGivesItsNameElseTheUnknownText() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Chennai Super Kings", context.getString(AppHelper.getStringResId(context, "CSK")));
        assertEquals("All Teams", AppHelper.getStringResource(context, "all"));
        assertEquals("TBD", AppHelper.getStringResource(context, "xyz"));
    }
}
