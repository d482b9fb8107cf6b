package com.cyterio.ipl.ipl2018;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/** Lets the screens' AsyncTasks finish on their real executor, then runs what they posted back. */
final class PendingTasks {

    private PendingTasks() {
    }

    /** The serial executor runs tasks in order, so a no-op task is done only after those before it. */
    static void finish() {
        try {
            // This no-op task is queued behind the tasks the screens started.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }
            }.execute().get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // onPostExecute is posted to the main looper, so it only runs on this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
