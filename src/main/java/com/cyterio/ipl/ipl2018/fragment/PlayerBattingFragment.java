/*
 * Shows a player's batting and fielding figures as a list of rows, one per format. The caller
 * supplies a map from a format key to a list of string values through setBattingFieldingMap before
 * the view is created. onCreateView restores the map from the saved bundle if one is present,
 * turns it into models with getModels and hands them to a BattingAdapter on a vertical
 * RecyclerView. The map is written back to the bundle in onSaveInstanceState.
 */
package com.cyterio.ipl.ipl2018.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.adapter.BattingAdapter;
import com.cyterio.ipl.ipl2018.yodel.BattingAndFieldingModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlayerBattingFragment extends Fragment {

    /**
     * Captured in onAttach for the layout manager and cleared in onDetach.
     */
    private Context context;
    private Map<String, List<String>> battingFieldingMap;

    /**
     * Returns null, so the row is dropped, when the key is absent, its list is empty, or the list
     * has fewer than 13 values. With 12 values every setter through setStrikeRate runs, get(12)
     * throws, and the half-built model is discarded. The "Desc" key gets an empty description; any
     * other key is used as its own description.
     */
    private BattingAndFieldingModel buildBattingModel(Map<String, List<String>> battingFieldingMap, String cap) {
        BattingAndFieldingModel model = new BattingAndFieldingModel();
        List<String> CAPDetails = battingFieldingMap.get(cap);
        if(CAPDetails == null || CAPDetails.isEmpty()) {
            return null;
        }
        try {
            model.setDesc("Desc".equals(cap)?"":cap);
            model.setMatch(CAPDetails.get(0));
            model.setInnings(CAPDetails.get(1));
            model.setNotOuts(CAPDetails.get(2));
            model.setRuns(CAPDetails.get(3));
            model.setHighScore(CAPDetails.get(4));
            model.setHundred(CAPDetails.get(5));
            model.setFifty(CAPDetails.get(6));
            model.setFour(CAPDetails.get(7));
            model.setSix(CAPDetails.get(8));
            model.setAvg(CAPDetails.get(9));
            model.setStrikeRate(CAPDetails.get(10));
            model.setCatchTaken(CAPDetails.get(11));
            model.setStumps(CAPDetails.get(12));
            return model;
        } catch (Exception e) {
            //Ignore this
        }
        return null;
    }

    /**
     * Rows appear in a fixed order: Desc, ODI, Test, T20I, IPL, World Cup. Keys outside this set
     * are ignored, and an absent key simply yields no row.
     */
    private List<BattingAndFieldingModel> getModels() {
        if(battingFieldingMap == null || battingFieldingMap.isEmpty()) {
            // An immutable empty list, so the adapter shows no rows.
            return Collections.emptyList();
        }
        List<BattingAndFieldingModel> playersPerfomanceList = new ArrayList<>();

        BattingAndFieldingModel model = buildBattingModel(battingFieldingMap, "Desc");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBattingModel(battingFieldingMap, "ODI");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBattingModel(battingFieldingMap, "Test");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBattingModel(battingFieldingMap, "T20I");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBattingModel(battingFieldingMap, "IPL");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBattingModel(battingFieldingMap, "World Cup");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        return playersPerfomanceList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_performance_fragment, container, false);
        if(savedInstanceState != null) {
            // An unchecked cast; the bundle holds whatever map was saved under this key in
            // onSaveInstanceState, and it replaces the value from the setter.
            battingFieldingMap = (Map<String, List<String>>) savedInstanceState.getSerializable("battingFieldingMapKey");
        }

        RecyclerView playerDetailRecyclerView = view.findViewById(R.id.player_performance_rv);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        playerDetailRecyclerView.setLayoutManager(manager);
        // Disabling nested scrolling lets the list move with an enclosing scrolling parent instead
        // of scrolling on its own.
        playerDetailRecyclerView.setNestedScrollingEnabled(false);

        BattingAdapter adapter = new BattingAdapter(getModels());
        playerDetailRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setBattingFieldingMap(Map<String, List<String>> battingFieldingMap) {
        this.battingFieldingMap = battingFieldingMap;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cast requires the supplied map to be Serializable, such as a HashMap; a null map is
        // stored as null.
        outState.putSerializable("battingFieldingMapKey", (Serializable) battingFieldingMap);
    }
}
