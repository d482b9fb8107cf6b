/*
 * Binds a list of fixtures to match rows showing the match label, date, both team names, venue,
 * team logos and logo border colours, and plays a grow-in animation on each bind. Team colours are
 * gathered once in the constructor into teamColors and read in bindHolder, with a per-team lookup
 * for any team not in the map. The RecyclerView callbacks only delegate to inflateHolder,
 * bindHolder and recycleHolder, and updateFixtures swaps in a copy of a new list and redraws every
 * row.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.model.Fixtures;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamResources;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixturesAdapter extends RecyclerView.Adapter<FixturesAdapter.FixtureHolder> {


    private List<Fixtures> fixtures;

    private Context context;
    /**
     * Team code to colour int, passed to a TeamResources loader in the constructor and afterwards
     * only read by bindHolder.
     */
    private Map<String, Integer> teamColors;

    public FixturesAdapter(List<Fixtures> fixtures, Context context) {
        this.fixtures = fixtures;
        this.context = context;
        teamColors = new HashMap<>();
        // API 21 and above use the palette-based loader and older devices the other one; either
        // way, a team missing from the map is covered by the fallback in bindHolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            TeamResources.loadPaletteColors(context, teamColors);
        } else {
            TeamResources.putTeamColors(context, teamColors);
        }
    }

    private void animateIn(View v){
        // A fresh animation is loaded on each call, so every bind replays grow_in_top from its
        // start.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        v.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return fixtures.size();
    }

    @Override
    public FixtureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FixtureHolder holder, int position) {

        bindHolder(holder, position);

    }

    public void recycleHolder(FixtureHolder holder){
        holder.clearAnimation();
        // Clears the animation before passing on to the base detach handler, so a row leaving the
        // window does not keep running it.
        super.onViewDetachedFromWindow(holder);
    }

    public void bindHolder(FixtureHolder holder, int position) {

        Fixtures fixture = fixtures.get(position);
        holder.matchNo.setText(AppHelper.getMatchLabel(fixture.getMatchNo(), context));
        holder.matchDate.setText(AppHelper.formatMatchDate(fixture.getMatchDateStr()));
        // Team codes are turned into string resources by AppHelper rather than shown as stored,
        // unlike the venue below.
        holder.team1Name.setText(AppHelper.getStringResId(context, fixture.getTeam1()));
        holder.team2Name.setText(AppHelper.getStringResId(context, fixture.getTeam2()));
        holder.venue.setText(fixture.getVenue());

        // noAnimation stops Glide from fading the logo in, so only the row's own grow-in animation
        // plays.
        Glide.with(context)
                .load(TeamResources.getTeamLogoId(context, fixture.getTeam1()))
                .apply(RequestOptions.noAnimation())
                .into(holder.firstTeamImage);

        Glide.with(context)
                .load(TeamResources.getTeamLogoId(context, fixture.getTeam2()))
                .apply(RequestOptions.noAnimation())
                .into(holder.secondTeamImage);

        // colours from the preloaded map, else looked up per team
        Integer team1Color = teamColors.get(fixture.getTeam1());
        Integer team2Color = teamColors.get(fixture.getTeam2());
        if(team1Color != null){
            holder.firstTeamImage.setBorderColor(team1Color);
        } else {
            holder.firstTeamImage.setBorderColor(TeamResources.getTeamColor(fixture.getTeam1(), context));
        }
        if(team2Color != null){
            holder.secondTeamImage.setBorderColor(team2Color);
        } else {
            holder.secondTeamImage.setBorderColor(TeamResources.getTeamColor(fixture.getTeam2(), context));
        }

        // Runs on every bind, including rebinding after a scroll, and is stopped again in
        // recycleHolder when the row detaches.
        animateIn(holder.itemView);
    }

    /**
     * Keeps a copy of the new list in place of the old one, so later changes to newFixtures do
     * not affect the adapter.
     */
    public void updateFixtures(List<Fixtures> newFixtures){
        this.fixtures = new ArrayList<>(newFixtures);
        // Redraws all rows, since no per-item change is computed.
        notifyDataSetChanged();
    }

    public FixtureHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_layout, parent, false);

        FixtureHolder holder = new FixtureHolder(view);

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(FixtureHolder holder) {
        recycleHolder(holder);
    }

    public class FixtureHolder extends RecyclerView.ViewHolder {

        private CircleImageView firstTeamImage, secondTeamImage;

        private TextView matchNo;

        private TextView matchDate;

        private TextView team1Name;

        private TextView team2Name;

        private TextView venue;

        public FixtureHolder(View itemView) {
            super(itemView);
            firstTeamImage = itemView.findViewById(R.id.firstTeamIVId);
            secondTeamImage = itemView.findViewById(R.id.secondTeamIVId);
            matchNo = itemView.findViewById(R.id.matchNoId);
            matchDate = itemView.findViewById(R.id.matchDateTimeId);
            team1Name = itemView.findViewById(R.id.team1Name);
            team2Name = itemView.findViewById(R.id.team2Name);
            venue = itemView.findViewById(R.id.matchVenueMain);

        }

        // stops the grow-in animation started when the row was bound
        void clearAnimation(){
            this.itemView.clearAnimation();
        }
    }

}
