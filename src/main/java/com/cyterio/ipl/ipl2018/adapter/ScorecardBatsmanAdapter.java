/*
 * Fills scorecard rows for the batsmen of an innings. Dismissal, runs, balls, fours, sixes and
 * strike rate come straight from each Batsman, while the display name and captain or keeper marks
 * come from the scorecards map, keyed by batsman id. Tapping a name opens PlayerDetailsActivity
 * for that player. The map may be null, in which case every name is left empty.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.PlayerDetailsActivity;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.yodel.Batsman;
import com.cyterio.ipl.ipl2018.yodel.PlayerDetailsScorecard;

import java.util.List;
import java.util.Map;

public class ScorecardBatsmanAdapter extends RecyclerView.Adapter<ScorecardBatsmanAdapter.BatsmanHolder> {

    private List<Batsman> batsmen;
    /**
     * Player id to scorecard details; it may be null, and an id missing from it leaves that row's
     * name empty.
     */
    private Map<String, PlayerDetailsScorecard> scorecards;
    private Context context;

    public ScorecardBatsmanAdapter(List<Batsman> batsmen, Map<String, PlayerDetailsScorecard> scorecards, Context context){
        this.batsmen = batsmen;
        this.scorecards = scorecards;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return batsmen.size();
    }

    @Override
    public BatsmanHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BatsmanHolder holder, int position) {

        bindHolder(holder, position);
    }

    public void bindHolder(BatsmanHolder holder, int position) {

        final Batsman batsman = batsmen.get(position);

        String name = "";
        final PlayerDetailsScorecard playerScorecard;
        if(scorecards != null){
            // Looked up by the id from getBatsman, the same value sent as playerIdKey when the
            // name is tapped.
            playerScorecard = scorecards.get(batsman.getBatsman());

            if(playerScorecard != null){
                String endSuffix = "";
                // With both flags the text is the full name plus " (c) (wk)"; a captain alone gets
                // " (c)", a keeper alone " (wk)", and a player with neither gets no suffix.
                if(playerScorecard.isCaptain() && playerScorecard.isIskeeper()){
                    endSuffix = " (c) (wk)";
                } else if(playerScorecard.isCaptain()){
                    endSuffix = " (c)";
                } else if(playerScorecard.isIskeeper()){
                    endSuffix = " (wk)";
                }
                name = playerScorecard.getNameFull() + endSuffix;
            }
        } else {
            // Assigned in both branches so that the final local is definitely set for the click
            // listener below.
            playerScorecard = null;
        }
        holder.batsmanName.setText(name);

        // A new listener is set on each bind, replacing the one left by the row's earlier binding.
        holder.batsmanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerDetailsActivity.class);
                // The id is always sent; the full name is added only when a scorecard was found.
                intent.putExtra("playerIdKey", batsman.getBatsman());
                if(playerScorecard != null) {
                    intent.putExtra("playerNameKey", playerScorecard.getNameFull());
                }
                // Starts the activity from the context given at construction, not from the view's.
                context.startActivity(intent);
            }
        });

        // These values are passed to setText as received, without parsing.
        holder.howOut.setText(batsman.getHowout());
        holder.runs.setText(batsman.getRuns());
        holder.balls.setText(batsman.getBalls());
        holder.fours.setText(batsman.getFours());
        holder.sixes.setText(batsman.getSixes());
        holder.strikeRate.setText(batsman.getStrikerate());
    }

    public BatsmanHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scorecard_batsman_layout, parent, false);

        BatsmanHolder holder = new BatsmanHolder(view);

        return holder;
    }

    class BatsmanHolder extends RecyclerView.ViewHolder{

        TextView batsmanName;
        TextView howOut;
        TextView runs;
        TextView balls;
        TextView fours;
        TextView sixes;
        TextView strikeRate;

        BatsmanHolder(View itemView) {
            super(itemView);

            batsmanName = itemView.findViewById(R.id.batsman_sc);
            howOut = itemView.findViewById(R.id.out_no_sc);
            runs = itemView.findViewById(R.id.runs_scored_sc);
            balls = itemView.findViewById(R.id.balls_played_sc);
            fours = itemView.findViewById(R.id.fours_sc);
            sixes = itemView.findViewById(R.id.sixes_sc);
            strikeRate = itemView.findViewById(R.id.sr_sc);
        }
    }
}
