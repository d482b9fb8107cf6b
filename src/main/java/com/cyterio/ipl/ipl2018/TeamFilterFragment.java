/*
 * Shows a dialog listing team codes and hands the tapped team back to the host activity, which
 * filters its own list. newInstance puts the year in the arguments, onCreate reads it back, and
 * onCreateView uses it to pick which code array feeds TeamAdapter2. A tap turns the position into
 * a code through the adapter, calls the filter method that matches the host's class, then
 * dismisses the dialog.
 */
package com.cyterio.ipl.ipl2018;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.adapter.TeamAdapter2;
import com.cyterio.ipl.ipl2018.data.TeamNames;

import java.util.Arrays;

public class TeamFilterFragment extends DialogFragment {

    /**
     * Season string from the arguments, read in onCreate; onCreateView compares it to "2018" to
     * choose the team list.
     */
    private String year;


    /**
     * The dialog hosting this fragment, kept so that both the cancel button and a row tap can
     * dismiss it.
     */
    private Dialog dialog;

    public static TeamFilterFragment newInstance(String year){
        TeamFilterFragment dialogFragment = new TeamFilterFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.team_select_dialog, container, false);

        dialog = getDialog();

        RecyclerView rv = view.findViewById(R.id.teamSelectRV);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        TeamAdapter2 adapter;
        // Only the exact string "2018" selects codesSecondary; any other year, null included, gets
        // codesPrimary.
        if("2018".equals(year)){
            adapter = new TeamAdapter2(Arrays.asList(TeamNames.codesSecondary), view.getContext());
        } else {
            adapter = new TeamAdapter2(Arrays.asList(TeamNames.codesPrimary), view.getContext());
        }
        rv.setAdapter(adapter);

        TextView cancel = view.findViewById(R.id.cancel_action);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Captured once here; if no activity is attached at this point, every later tap returns
        // without acting.
        final FragmentActivity activity = getActivity();

        adapter.setClickListener(new TeamAdapter2.TeamClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(activity == null){
                    return;
                }
                try {
                    String name = adapter.getTeam(position);
                    // Each host type has its own filter method, and after a match the dialog
                    // closes; a host that is none of the three leaves the tap ignored and the
                    // dialog open.
                    if(activity instanceof Fixtures2019Activity) {
                        ((Fixtures2019Activity) activity).filterFixtures(name);
                        dialog.dismiss();
                        return;
                    }

                    if(activity instanceof Fixtures2018Activity){
                        ((Fixtures2018Activity)activity).filterByTeam(name);
                        dialog.dismiss();
                        return;
                    }

                    if(!(activity instanceof ResultsActivity)){
                        return;
                    }
                    ResultsActivity ra = (ResultsActivity)activity;
                    ra.filterMatches(name);
                    dialog.dismiss();

                } catch (Exception e){
                    // An exception from the lookup or from the host's filter call is logged and
                    // swallowed, so the dialog stays open.
                    Log.e("TeamFilterFragment", "error occurred.");
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        year = bundle.getString("year");
    }
}
