/*
 * Fills scorecard rows for an innings' bowlers. Overs, maidens, runs, wickets and economy come
 * straight from each Bowler, extras are the sum of no-balls and wides, and the name comes from the
 * scorecards map, keyed by bowler id. Tapping a name opens PlayerDetailsActivity with that id and,
 * when known, the full name.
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
import com.cyterio.ipl.ipl2018.yodel.Bowler;
import com.cyterio.ipl.ipl2018.yodel.PlayerDetailsScorecard;

import java.util.List;
import java.util.Map;

public class ScorecardBowlerAdapter extends RecyclerView.Adapter<ScorecardBowlerAdapter.BowlerHolder> {

    private List<Bowler> bowlers;
    /**
     * Player id to scorecard details; bindHolder reads it on every row without a null check, so it
     * has to be non-null here, unlike in the batsman adapter.
     */
    private Map<String, PlayerDetailsScorecard> scorecards;
    private Context context;

    public ScorecardBowlerAdapter(List<Bowler> bowlers, Map<String, PlayerDetailsScorecard> scorecards, Context context){
        this.bowlers = bowlers;
        this.scorecards = scorecards;
        this.context = context;
    }

    // no-balls plus wides; empty when either value is not a number
    private String extrasTotal(Bowler bowler){
        try{
            // For example, no-balls "2" and wides "3" give "5"; a null or non-numeric value such
            // as "-" throws, and the empty result is returned instead.
            return String.valueOf(Integer.parseInt(bowler.getNoballs()) + Integer.parseInt(bowler.getWides()));
        } catch (Exception e){}
        return "";
    }

    @Override
    public int getItemCount() {
        return bowlers.size();
    }

    @Override
    public BowlerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BowlerHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(BowlerHolder holder, int position) {

        final Bowler bowler = bowlers.get(position);
        // An id missing from the map leaves the name empty, but the row still opens player details
        // with just the id.
        final PlayerDetailsScorecard scorecard = scorecards.get(bowler.getBowler());
        String name = "";
        if(scorecard != null){
            name = scorecard.getNameFull();
        }
        holder.bowlerName.setText(name);

        // Replaced on each bind, so a recycled row opens the bowler it now shows.
        holder.bowlerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerDetailsActivity.class);
                intent.putExtra("playerIdKey", bowler.getBowler());
                if(scorecard != null) {
                    intent.putExtra("playerNameKey", scorecard.getNameFull());
                }
                // Launched from the context passed at construction.
                context.startActivity(intent);
            }
        });

        // Passed to setText as received, without parsing.
        holder.overs.setText(bowler.getOvers());
        holder.maidens.setText(bowler.getMaidens());
        holder.runsGiven.setText(bowler.getRuns());
        holder.wickets.setText(bowler.getWickets());
        holder.economy.setText(bowler.getEconomyrate());
        // Extras are computed on every bind rather than read from the Bowler.
        holder.extras.setText(extrasTotal(bowler));
    }

    public BowlerHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scorecard_bowler_layout, parent, false);

        BowlerHolder holder = new BowlerHolder(view);

        return holder;
    }

    class BowlerHolder extends RecyclerView.ViewHolder{

        TextView bowlerName;
        TextView overs;
        TextView maidens;
        TextView runsGiven;
        TextView wickets;
        TextView economy;
        TextView extras;

        BowlerHolder(View itemView) {
            super(itemView);

            bowlerName = itemView.findViewById(R.id.bowler_sc);
            overs = itemView.findViewById(R.id.overs_sc);
            maidens = itemView.findViewById(R.id.maidens_sc);
            runsGiven = itemView.findViewById(R.id.runs_given_sc);
            wickets = itemView.findViewById(R.id.wickets_sc);
            economy = itemView.findViewById(R.id.econ_sc);
            extras = itemView.findViewById(R.id.extras_sc);
        }
    }
}
