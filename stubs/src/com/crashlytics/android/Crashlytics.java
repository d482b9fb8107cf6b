// Stand-in for Crashlytics crash reporting (com.crashlytics.android), which is not available here:
// reports go to the device log instead.
package com.crashlytics.android;

import android.util.Log;

/**
 * Crash reporting that writes every report to android.util.Log under the tag "Crashlytics".
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
