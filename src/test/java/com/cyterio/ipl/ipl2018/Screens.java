package com.cyterio.ipl.ipl2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.adapter.TeamAdapter2;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a screen as its caller does, lets its loading finish, and reads and taps what it shows:
 * its rows and its team filter dialog.
 */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume. settle then finishes the
        // loads these steps began.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        // An empty intent: the screen gets no extras.
        return start(screen, new Intent());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background loads, then what they posted and the next layout pass. */
    static void settle() {
        // Background tasks run first, because they post their results to the main looper. idleFor
        // then runs those posts and anything delayed by up to 100 ms.
        PendingTasks.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lays the view out tall enough for all its rows. */
    static <T extends View> T laidOut(T view) {
        // Exactly 480 by 20000 px, so the list binds every row of these fixtures. Rows beyond
        // 20000 px would get no holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
        return view;
    }

    /** Lays the list out and gives the row views in adapter order. */
    static List<View> rows(RecyclerView list) {
        laidOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row that was not laid out has no holder, and this line then throws
            // NullPointerException.
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The text of the view {@code id} in each row of the list, in adapter order. */
    static List<String> column(Activity activity, int listId, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity.findViewById(listId))) {
            texts.add(text(row, id));
        }
        return texts;
    }

    static void tapRow(Activity activity, int listId, int position) {
        rows(activity.findViewById(listId)).get(position).performClick();
        settle();
    }

    static String text(View row, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // the row lacks the id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** True when a TextView under root shows the text (a Snackbar's message, for instance). */
    static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** The first view under root that is a TextView with this text, or null. */
    static TextView findText(View root, CharSequence text) {
        // Searches depth first, in child order, so the first match in that order wins.
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the filter dialog with the button, and returns the team codes it lists. */
    static List<String> openFilter(FragmentActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // The dialog is shown by a fragment transaction, so it exists only after the looper has
        // run.
        settle();
        TeamAdapter2 adapter = (TeamAdapter2) filterList(activity).getAdapter();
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
                // Settles so the list has been refiltered and rebound before the caller reads it.
                settle();
                return;
            }
        }
        throw new AssertionError("no row for " + code);
    }

    private static RecyclerView filterList(FragmentActivity activity) {
        TeamFilterFragment dialog =
                (TeamFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // getDialog() is null until the dialog is shown, so openFilter must come first.
        return dialog.getDialog().findViewById(R.id.teamSelectRV);
    }
}
