package com.cyterio.ipl.ipl2018.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.appcompat.app.AlertDialog;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.model.AdMainModel;
import com.cyterio.ipl.ipl2018.model.Fixtures;
import com.cyterio.ipl.ipl2018.model.MatchResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers shared by the screens: dates of fixtures, team names by code, amounts, the theme,
 * the store listing and the promoted apps.
 */
public class AppHelper {

    /**
     * The format of Fixtures.getMatchDateStr(), for example "2019-03-23T20:00+05:30".
     */
    private static final String MATCH_DATE_FORMAT = "yyyy-MM-dd'T'HH:mmXXX";

    private static final Random random = new Random();

    /**
     * Wraps a message into a throwable that Crashlytics.logException can report.
     */
    public static Throwable wrapText(String message) {
        return new DataException(message);
    }

    /**
     * Today at midnight, in the device's time zone.
     */
    public static Calendar getTodayCalendar() {
        return toDayCalendar(new Date());
    }

    /**
     * Parses a fixture's date and time; text in another format gives null.
     */
    public static Date parseDateTime(String dateTime) {
        try {
            // A new formatter on each call, since SimpleDateFormat keeps parse state and is not
            // thread-safe. Null text throws inside the try and also gives null.
            // "2019-03-23T20:00+05:30" is 14:30 UTC.
            return new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US).parse(dateTime);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The day of the given date at midnight, in the device's time zone.
     */
    public static Calendar toDayCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The fixtures dated today, in their order. Fixtures whose date cannot be read are left out.
     */
    public static List<Fixtures> getTodaysFixtures(List<Fixtures> fixtures) {
        Calendar today = getTodayCalendar();
        List<Fixtures> todaysFixtures = new ArrayList<>();
        for (Fixtures fixture : fixtures) {
            Date date = parseDateTime(fixture.getMatchDateStr());
            // Calendar.equals also compares time zone and other settings; both sides come from
            // Calendar.getInstance(), so only the day decides.
            if (date != null && today.equals(toDayCalendar(date))) {
                todaysFixtures.add(fixture);
            }
        }
        return todaysFixtures;
    }

    /**
     * Display text of a fixture's date and time in the device's time zone, for example
     * "Sat, 23 Mar 2019, 8:00 PM". Text in another format gives "".
     */
    public static String formatMatchDate(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            return "";
        }
        // Shown in the device's time zone: "2019-03-23T20:00+05:30" on a device set to UTC gives
        // "Sat, 23 Mar 2019, 2:30 PM".
        DateFormat displayFormat = new SimpleDateFormat("EEE, d MMM yyyy, h:mm a", Locale.US);
        return displayFormat.format(date);
    }

    /**
     * The string resource named after the lower-case team code, or the "to be decided" text for a
     * code that has none.
     */
    public static int getStringResId(Context context, String code) {
        int resId = 0;
        if (code != null) {
            // getIdentifier returns 0 when no resource of that name exists, which selects the
            // fallback below.
            resId = context.getResources().getIdentifier(code.toLowerCase(Locale.US), "string",
                    context.getPackageName());
        }
        return resId == 0 ? R.string.team_unknown : resId;
    }

    public static String getStringResource(Context context, String code) {
        return context.getString(getStringResId(context, code));
    }

    /**
     * "Match 5" for match number 5.
     */
    public static CharSequence getMatchLabel(Integer matchNo, Context context) {
        return context.getString(R.string.match_label, matchNo);
    }

    /**
     * Both teams with score and overs, for example "CSK 180/4 (20) vs MI 175/8 (20)".
     */
    public static String formatScoreLine(MatchResult match) {
        // Both team codes must be non-null. Missing scores or overs print as "null".
        return match.getTeam1().toUpperCase(Locale.US) + " " + match.getScore1() + " (" + match.getOvers1() + ") vs "
                + match.getTeam2().toUpperCase(Locale.US) + " " + match.getScore2() + " (" + match.getOvers2() + ")";
    }

    /**
     * The index of the first fixture dated today or later, else of the last fixture.
     */
    public static int getCurrentFixtureIndex(List<Fixtures> fixtures) {
        Calendar today = getTodayCalendar();
        for (int i = 0; i < fixtures.size(); i++) {
            Date date = parseDateTime(fixtures.get(i).getMatchDateStr());
            // Not before today means today or later. Fixtures whose date cannot be read are
            // skipped.
            if (date != null && !toDayCalendar(date).before(today)) {
                return i;
            }
        }
        // With three fixtures all in the past this gives 2; an empty list gives 0, which is no
        // valid index into it.
        return Math.max(0, fixtures.size() - 1);
    }

    /**
     * How old the stored data tag may get before it is looked up again.
     */
    public static long getRefreshIntervalMs() {
        // 6 hours is 21,600,000 ms.
        return TimeUnit.HOURS.toMillis(6);
    }

    /**
     * A random promoted app that is not installed on the device, or null when all are. Marks each
     * app with whether its package is installed.
     */
    public static AdMainModel getRandomUninstalledAd(List<AdMainModel> ads, Context context) {
        List<AdMainModel> uninstalled = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (AdMainModel ad : ads) {
            boolean exists;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed;
                // any exception here counts as not installed.
                packageManager.getPackageInfo(ad.getPackageName(), 0);
                exists = true;
            } catch (Exception ex) {
                exists = false;
            }
            // Changes the given ads themselves, not copies.
            ad.setPackageExists(exists);
            if (!exists) {
                uninstalled.add(ad);
            }
        }
        // Needed because nextInt(0) throws IllegalArgumentException.
        if (uninstalled.isEmpty()) {
            return null;
        }
        return uninstalled.get(random.nextInt(uninstalled.size()));
    }

    /**
     * Asks to update; the positive button opens the store listing of the package.
     */
    public static void showUpdateDialog(final Context context, String message, final String packageName) {
        // Needs a context that can show a window, such as an activity, with an AppCompat theme.
        new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage(message)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStoreLinkOnly(packageName, context);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Opens the store app on the package's page, or the store's web page when there is no store
     * app.
     */
    public static void openStoreLinkOnly(String packageName, Context context) {
        AppRater.openPlayStore(packageName, context);
    }

    /**
     * True when night mode is on.
     */
    public static boolean isDarkTheme(Context context) {
        // The mask keeps only the night bits of uiMode.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True when the other (night) backdrop is to be used: the same test as isDarkTheme.
     */
    public static boolean isAlternateMode(Context context) {
        return isDarkTheme(context);
    }

    public static boolean isEmptyText(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * An auction amount given in Lakh: "50 Lakh" below 100, else in Crore, "1.5 Crore". A missing
     * amount gives "".
     */
    public static String formatAmount(Long amount) {
        if (amount == null) {
            return "";
        }
        // 50 gives "50 Lakh"; 150 gives "1.5 Crore"; 100 gives "1.0 Crore", since the division is
        // done in double.
        if (amount >= 100) {
            return (amount / 100.0) + " Crore";
        }
        return amount + " Lakh";
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // max must be at least min; randomInt(1, 3) gives 1, 2 or 3, and randomInt(4, 4) always
        // gives 4. A range wider than Integer.MAX_VALUE makes the bound negative and nextInt
        // throws.
        return min + random.nextInt(max - min + 1);
    }
}
