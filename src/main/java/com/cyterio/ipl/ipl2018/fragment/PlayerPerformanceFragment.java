/*
 * Shows captaincy statistics as a list built from a map of row name to seven string values. Rows
 * are assembled once, in onCreateView, in the fixed order Desc, ODI, Test, T20I, IPL, World Cup,
 * so setPerformanceData must run before the view is created; other keys in the map are ignored. A
 * row whose values are missing, empty or too short is left out. The context held between onAttach
 * and onDetach supplies the layout manager.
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
import com.cyterio.ipl.ipl2018.adapter.CaptaincyAdapter;
import com.cyterio.ipl.ipl2018.yodel.CaptaincyPerformanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlayerPerformanceFragment extends Fragment {
    private Context context;
    private Map<String, List<String>> performanceData;

    /**
     * Maps values by index: 0 matches, 1 wins, 2 losses, 3 ties, 4 no results, 5 win percentage, 6
     * loss percentage. A list shorter than seven throws on get, which is caught, so null is
     * returned and the caller skips the row. The "Desc" row gets an empty label; the others are
     * labelled with their key, e.g. "ODI".
     */
    private CaptaincyPerformanceModel buildModel(Map<String, List<String>> map, String key) {
        CaptaincyPerformanceModel m = new CaptaincyPerformanceModel();
        List<String> values = map.get(key);

        if(values == null || values.isEmpty()) return null;

        try {
            m.setDesc("Desc".equals(key) ? "" : key);
            m.setMatch(values.get(0));
            m.setWin(values.get(1));
            m.setLose(values.get(2));
            m.setTied(values.get(3));
            m.setNoResult(values.get(4));
            m.setWinPerc(values.get(5));
            m.setLossPerc(values.get(6));

            return m;
        }catch (Exception e) { }

        return null;
    }

    private List<CaptaincyPerformanceModel> buildModels() {
        // Null or empty data yields an empty list, so the adapter shows no rows.
        if(performanceData == null || performanceData.isEmpty()) return Collections.emptyList();

        List<CaptaincyPerformanceModel> data = new ArrayList<>();
        CaptaincyPerformanceModel m = null;

        m = buildModel(performanceData, "Desc");
        if(m != null) data.add(m);

        m = buildModel(performanceData, "ODI");
        if(m != null) data.add(m);

        m = buildModel(performanceData, "Test");
        if(m != null) data.add(m);

        m = buildModel(performanceData, "T20I");
        if(m != null) data.add(m);

        m = buildModel(performanceData, "IPL");
        if(m != null) data.add(m);

        m = buildModel(performanceData, "World Cup");
        if(m != null) data.add(m);

        return data;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.player_performance_fragment, container, false);
        RecyclerView performanceRecyclerView = view.findViewById(R.id.player_performance_rv);
        performanceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        performanceRecyclerView.setNestedScrollingEnabled(false);
        CaptaincyAdapter adapter = new CaptaincyAdapter(buildModels());
        performanceRecyclerView.setAdapter(adapter);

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

    /**
     * Kept only in this field and not in saved state, so it has to be supplied before each
     * onCreateView that should show data.
     */
    public void setPerformanceData(Map<String, List<String>> performanceData) {
        this.performanceData = performanceData;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.context = null;
    }

}
