/*
 * Shows bowling records in a RecyclerView, one card per list entry. onCreateViewHolder inflates
 * the bowling card through inflateViewHolder and caches its twelve text views in a
 * BowlingViewHolder. onBindViewHolder casts that holder back and passes it to bindBowling, which
 * fills it from the record at the given position. The list is kept by reference from the
 * constructor, so its current size is the row count.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.yodel.PlayerBowlingPerformanceModel;

import java.util.List;

/**
 * Adapter class for displaying the bowling stats in card view
 */

public class BowlingAdapter extends RecyclerView.Adapter {

    /**
     * Not copied; nothing in this class replaces or changes it.
     */
    private List<PlayerBowlingPerformanceModel> bowlingList;

    public BowlingAdapter(List<PlayerBowlingPerformanceModel> bowlingList) {
        this.bowlingList = bowlingList;
    }

    @Override
    public int getItemCount() {
        return bowlingList.size();
    }

    @Override
    public BowlingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast only because onCreateViewHolder builds no other holder type.
        bindBowling((BowlingViewHolder)holder, position);
    }

    public void bindBowling(BowlingViewHolder holder, int position) {

        // Fails if position is not below the list size.
        PlayerBowlingPerformanceModel bowling = bowlingList.get(position);

        // The values are shown exactly as the model returns them, including the 3- and 5-wicket
        // counts.
        holder.descView.setText(bowling.getDesc());
        holder.inningsView.setText(bowling.getInnings());
        holder.runsView.setText(bowling.getRuns());
        holder.maidenView.setText(bowling.getMaiden());
        holder.oversView.setText(bowling.getOvers());
        holder.wicketsView.setText(bowling.getWickets());
        holder.bestView.setText(bowling.getBest());
        holder.wickets3View.setText(bowling.getWickets_3());
        holder.wickets5View.setText(bowling.getWickets_5());
        holder.avgView.setText(bowling.getAvg());
        holder.econRateView.setText(bowling.getEconRate());
        holder.strikeRateView.setText(bowling.getStrikeRate());

    }

    /**
     * Caches the card's text views so each bind is only a series of setText calls.
     */
    public class BowlingViewHolder extends RecyclerView.ViewHolder {


        TextView descView;
        TextView inningsView;
        TextView oversView;
        TextView maidenView;
        TextView runsView;
        TextView wicketsView;
        TextView bestView;
        TextView wickets3View;
        TextView wickets5View;
        TextView avgView;
        TextView econRateView;
        TextView strikeRateView;

        public BowlingViewHolder(View v) {
            super(v);

            // These ids must exist in the bowling layout, or the matching field stays null and
            // binding it fails.
            descView = v.findViewById(R.id.desc);
            inningsView = v.findViewById(R.id.innings);
            oversView = v.findViewById(R.id.overs);
            maidenView = v.findViewById(R.id.maiden);
            runsView = v.findViewById(R.id.runs);
            wicketsView = v.findViewById(R.id.wickets);
            bestView = v.findViewById(R.id.best);
            wickets3View = v.findViewById(R.id.wickets_3);
            wickets5View = v.findViewById(R.id.wickets_5);
            avgView = v.findViewById(R.id.avg);
            econRateView = v.findViewById(R.id.econRate);
            strikeRateView = v.findViewById(R.id.strikeRate);
        }
    }

    /**
     * Every row uses one layout, so viewType is unused; false lets RecyclerView attach the view
     * itself.
     */
    public BowlingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.player_bowling_performance_layout, parent, false);

        return new BowlingViewHolder(view);
    }
}
