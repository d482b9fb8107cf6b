/*
 * Shows batting and fielding records in a RecyclerView, one card per list entry. RecyclerView
 * calls onCreateViewHolder, which inflates the batting card through inflateViewHolder and caches
 * its text views in a BattingViewHolder. It then calls onBindViewHolder, which hands off to
 * bindBatting to copy the record at that position into those views. The constructor's list is kept
 * by reference and nothing here replaces it, so the row count follows whatever the caller's list
 * holds.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.yodel.BattingAndFieldingModel;

import java.util.List;

/**
 * Adapter class for displaying the batting stats in card view
 */

public class BattingAdapter extends RecyclerView.Adapter {

    /**
     * Held as given, not copied; each index is one row.
     */
    private List<BattingAndFieldingModel> battingList;

    public BattingAdapter(List<BattingAndFieldingModel> battingList) {
        this.battingList = battingList;
    }

    @Override
    public int getItemCount() {
        return battingList.size();
    }

    @Override
    public BattingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place this adapter makes holders,
        // and it only builds BattingViewHolder.
        bindBatting((BattingViewHolder)holder, position);
    }

    public void bindBatting(BattingViewHolder holder, int position) {

        // position must be below the size getItemCount reported, or get throws.
        BattingAndFieldingModel batting = battingList.get(position);
        // Each getter's value goes straight to setText, with no formatting or fallback for missing
        // fields.
        holder.descView.setText(batting.getDesc());
        holder.matchView.setText(batting.getMatch());
        holder.inningsView.setText(batting.getInnings());
        holder.notOutsView.setText(batting.getNotOuts());
        holder.runsView.setText(batting.getRuns());
        holder.highScoreView.setText(batting.getHighScore());
        holder.hundredView.setText(batting.getHundred());
        holder.fiftyView.setText(batting.getFifty());
        holder.fourView.setText(batting.getFour());
        holder.sixView.setText(batting.getSix());
        holder.avgView.setText(batting.getAvg());
        holder.strikeRateView.setText(batting.getStrikeRate());
        // Catches and stumpings are fielding figures, shown on the same card as the batting ones.
        holder.catchesView.setText(batting.getCatchTaken());
        holder.stumpsView.setText(batting.getStumps());

    }

    /**
     * Looks up each text view once when a card is created, so rebinding a recycled card needs no
     * further findViewById calls.
     */
    public class BattingViewHolder extends RecyclerView.ViewHolder {

        TextView descView;
        TextView matchView;
        TextView inningsView;
        TextView notOutsView;
        TextView runsView;
        TextView highScoreView;
        TextView hundredView;
        TextView fiftyView;
        TextView fourView;
        TextView sixView;
        TextView avgView;
        TextView strikeRateView;
        TextView catchesView;
        TextView stumpsView;

        public BattingViewHolder(View v) {
            super(v);

            // Each id must exist in the batting layout; a missing one leaves its field null, and
            // setText on it then fails at bind time.
            descView = v.findViewById(R.id.desc);
            matchView = v.findViewById(R.id.match);
            inningsView = v.findViewById(R.id.innings);
            notOutsView = v.findViewById(R.id.notOuts);
            runsView = v.findViewById(R.id.runs);
            highScoreView = v.findViewById(R.id.highScore);
            hundredView = v.findViewById(R.id.hundred);
            fiftyView = v.findViewById(R.id.fifty);
            fourView = v.findViewById(R.id.four);
            sixView = v.findViewById(R.id.six);
            avgView = v.findViewById(R.id.avg);
            strikeRateView = v.findViewById(R.id.strikeRate);
            catchesView = v.findViewById(R.id.catchTaken);
            stumpsView = v.findViewById(R.id.stumps);
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; parent is still passed
     * so the layout's params resolve against it. viewType is ignored because every row uses the
     * same layout.
     */
    public BattingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.player_batting_performance_layout, parent, false);

        return new BattingViewHolder(view);
    }
}
