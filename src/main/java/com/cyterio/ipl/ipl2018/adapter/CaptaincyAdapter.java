/*
 * Shows captaincy records in a RecyclerView, one card per entry. The adapter inflates the
 * captaincy card and caches its eight text views in a CaptaincyViewHolder. On each bind it copies
 * the record at that position into them. The list comes from the constructor and is used by
 * reference for both count and binding.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.yodel.CaptaincyPerformanceModel;

import java.util.List;

/**
 * Adapter class for displaying the captaincy stats in card view
 */

public class CaptaincyAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy.
     */
    private List<CaptaincyPerformanceModel> captaincyList;

    public CaptaincyAdapter(List<CaptaincyPerformanceModel> captaincyList) {
        this.captaincyList = captaincyList;
    }

    @Override
    public int getItemCount() {
        return captaincyList.size();
    }

    @Override
    public CaptaincyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the only holder type onCreateViewHolder returns.
        bindCaptaincy((CaptaincyViewHolder)holder, position);
    }

    public void bindCaptaincy(CaptaincyViewHolder holder, int position) {

        // position must be below the list size, or get throws.
        CaptaincyPerformanceModel captaincy = captaincyList.get(position);

        holder.descView.setText(captaincy.getDesc());
        holder.matchView.setText(captaincy.getMatch());
        holder.winView.setText(captaincy.getWin());
        holder.loseView.setText(captaincy.getLose());
        holder.tiedView.setText(captaincy.getTied());
        holder.noResultView.setText(captaincy.getNoResult());
        // The win and loss percentages are shown as the model supplies them; nothing is computed
        // here.
        holder.winPercView.setText(captaincy.getWinPerc());
        holder.lossPercView.setText(captaincy.getLossPerc());

    }

    /**
     * Looks up the views once per card, not once per bind.
     */
    public class CaptaincyViewHolder extends RecyclerView.ViewHolder {


        TextView descView;
        TextView matchView;
        TextView winView;
        TextView loseView;
        TextView tiedView;
        TextView noResultView;
        TextView winPercView;
        TextView lossPercView;

        public CaptaincyViewHolder(View v) {
            super(v);

            // A missing id leaves its field null, and the bind that uses it fails.
            descView = v.findViewById(R.id.desc);
            matchView = v.findViewById(R.id.match);
            winView = v.findViewById(R.id.win);
            loseView = v.findViewById(R.id.lose);
            tiedView = v.findViewById(R.id.tied);
            noResultView = v.findViewById(R.id.noResult);
            winPercView = v.findViewById(R.id.winPerc);
            lossPercView = v.findViewById(R.id.lossPerc);
        }
    }

    /**
     * One layout for all rows, so viewType is not used.
     */
    public CaptaincyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.player_captaincy_performance_layout, parent, false);

        return new CaptaincyViewHolder(view);
    }
}
