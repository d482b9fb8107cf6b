package com.cyterio.ipl.ipl2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.adapter.TeamAdapter2;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the list screens as the app does and reads and taps their rows and filter dialog. */
final class ListScreens {

    private ListScreens() {
    }

    /** Starts the screen, lets its load finish and lays its rows out. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Screens.start(screen, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Background loads, then what they posted and the next layout pass. */
    static void settle() {
        PendingTasks.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the view {@code id} in each row on screen, top down. */
    static List<String> column(Activity activity, int listId, int id) {
        RecyclerView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Opens the filter dialog with the button, and returns the team codes it lists. */
    static List<String> openFilter(FragmentActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        settle();
        RecyclerView teams = filterList(activity);
        TeamAdapter2 adapter = (TeamAdapter2) teams.getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            codes.add(adapter.getTeam(i));
        }
        return codes;
    }

    /** Taps the team's row in the open filter dialog. */
    static void choose(FragmentActivity activity, String code) {
        RecyclerView teams = filterList(activity);
        TeamAdapter2 adapter = (TeamAdapter2) teams.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getTeam(i).equals(code)) {
                teams.findViewHolderForAdapterPosition(i).itemView.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row for " + code);
    }

    static RecyclerView filterList(FragmentActivity activity) {
        TeamFilterFragment dialog =
                (TeamFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog.getDialog().findViewById(R.id.teamSelectRV);
    }
}
