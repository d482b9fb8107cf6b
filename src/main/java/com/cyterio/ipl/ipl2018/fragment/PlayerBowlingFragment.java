/*
 * Shows a player's bowling figures as one row per format, in the same manner as the batting list.
 * A map from format key to string values is set through setBowlingMap before the view exists. When
 * the fragment is recreated, onCreateView restores the map from the bundle. It then builds models
 * with getModels and binds them to a BowlingAdapter on a vertical RecyclerView, and
 * onSaveInstanceState stores the map again.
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
import com.cyterio.ipl.ipl2018.adapter.BowlingAdapter;
import com.cyterio.ipl.ipl2018.yodel.PlayerBowlingPerformanceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlayerBowlingFragment extends Fragment {

    /**
     * Valid between onAttach and onDetach, which covers onCreateView, where the layout manager
     * uses it.
     */
    private Context context;
    private Map<String, List<String>> bowlingMap;

    /**
     * Each list needs 11 values, read by position from innings at 0 to strike rate at 10. A
     * shorter list throws on the first missing index, and the catch discards the model, so that
     * format shows no row; an absent or empty list returns null up front. "Desc" maps to an empty
     * description.
     */
    private PlayerBowlingPerformanceModel buildBowlingModel(Map<String, List<String>> bowlingMap, String cap) {
        PlayerBowlingPerformanceModel model = new PlayerBowlingPerformanceModel();
        List<String> CAPDetails = bowlingMap.get(cap);
        if(CAPDetails == null || CAPDetails.isEmpty()) {
            return null;
        }
        try {
            model.setDesc("Desc".equals(cap)?"":cap);
            model.setInnings(CAPDetails.get(0));
            model.setOvers(CAPDetails.get(1));
            model.setMaiden(CAPDetails.get(2));
            model.setRuns(CAPDetails.get(3));
            model.setWickets(CAPDetails.get(4));
            model.setBest(CAPDetails.get(5));
            model.setWickets_3(CAPDetails.get(6));
            model.setWickets_5(CAPDetails.get(7));
            model.setAvg(CAPDetails.get(8));
            model.setEconRate(CAPDetails.get(9));
            model.setStrikeRate(CAPDetails.get(10));
            return model;
        } catch (Exception e) {
            //Ignore this
        }
        return null;
    }

    /**
     * The order is fixed as Desc, ODI, Test, T20I, IPL, World Cup; other keys in the map are never
     * read.
     */
    private List<PlayerBowlingPerformanceModel> getModels() {
        // A null or empty map gives an immutable empty list and so an empty adapter.
        if(bowlingMap == null || bowlingMap.isEmpty()) {
            return Collections.emptyList();
        }
        List<PlayerBowlingPerformanceModel> playersPerfomanceList = new ArrayList<>();

        PlayerBowlingPerformanceModel model = buildBowlingModel(bowlingMap, "Desc");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBowlingModel(bowlingMap, "ODI");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBowlingModel(bowlingMap, "Test");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBowlingModel(bowlingMap, "T20I");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBowlingModel(bowlingMap, "IPL");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        model = buildBowlingModel(bowlingMap, "World Cup");
        if(model != null) {
            playersPerfomanceList.add(model);
        }

        return playersPerfomanceList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_performance_fragment, container, false);
        if(savedInstanceState != null) {
            // The restored value replaces anything passed to setBowlingMap; the key matches the
            // one written in onSaveInstanceState.
            bowlingMap = (Map<String, List<String>>) savedInstanceState.getSerializable("bowlingMapKey");
        }

        RecyclerView playerDetailRecyclerView = view.findViewById(R.id.player_performance_rv);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        playerDetailRecyclerView.setLayoutManager(manager);
        // Turned off so the list scrolls together with an enclosing scrolling parent.
        playerDetailRecyclerView.setNestedScrollingEnabled(false);

        BowlingAdapter adapter = new BowlingAdapter(getModels());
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

    public void setBowlingMap(Map<String, List<String>> bowlingMap) {
        this.bowlingMap = bowlingMap;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map must be a Serializable implementation for this cast to succeed; a null map is
        // stored as null.
        outState.putSerializable("bowlingMapKey", (Serializable) bowlingMap);
    }
}
