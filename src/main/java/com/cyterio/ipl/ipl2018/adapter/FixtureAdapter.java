/*
 * Builds fixture cards showing the match number and date, both team names, the time, the venue and
 * both team logos with coloured borders. The constructor fills a colour map once, from palette
 * colours on Lollipop and later or from putTeamColors on older systems. bindFixture reads that map
 * for each team and falls back to TeamResources.getTeamColor when no entry exists. Every bind
 * starts a grow-in animation, and onViewDetachedFromWindow clears it through clearHolder.
 * setFixtures swaps in a new list and rebinds every row.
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
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.Fixture2018;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter class for displaying the fixtures in card view
 */

public class FixtureAdapter extends RecyclerView.Adapter {

    private List<Fixture2018> fixtures;
    /**
     * Used to load the grow-in animation; bindFixture uses the item view's own context instead.
     */
    private Context context;

    /**
     * bindFixture looks this map up with lower-cased abbreviations, so an entry matches only if it
     * is stored under such a key.
     */
    private Map<String, Integer> teamColors;

    public FixtureAdapter(List<Fixture2018> fixture2018, Context context) {
        this.fixtures = fixture2018;
        this.context = context;
        teamColors = new HashMap<>();

        // On Lollipop and later the map gets palette colours; on older systems it gets the colours
        // from putTeamColors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TeamResources.loadPaletteColors(context, teamColors);
        } else {
            TeamResources.putTeamColors(context, teamColors);
        }
    }

    /**
     * To add animation to the items be added in the recyclerView
     * @param viewToAnimate Item in the recyclerView
     */
    private void animateItem(View viewToAnimate, int position) {
        // Loaded again on every bind; position is not used.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return fixtures.size();
    }

    @Override
    public FixtureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFixture((FixtureViewHolder)holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops an animation still running on a card that scrolled off, so a reused view does not
        // carry it.
        clearHolder((FixtureViewHolder)holder);
    }

    public void bindFixture(FixtureViewHolder holder, int position) {

        // This local shadows the field of the same name, so everything below uses the item view's
        // context.
        Context context = holder.matchNoView.getContext();
        Fixture2018 fixture = fixtures.get(position);

        // Locale.US keeps the lower-casing the same whatever the device language. A null
        // abbreviation would throw here.
        String team1Abr = fixture.getTeam1Abr().toLowerCase(Locale.US);
        String team2Abr = fixture.getTeam2Abr().toLowerCase(Locale.US);
        //matchNoLoc holds the match number and the location separated by commas,
        //so it is split
        String[] loc = fixture.getMatchNoLoc().split(",");
        // The match-number-and-location text needs at least one comma, or loc[1] throws. Example:
        // "Match 5,CityA,GroundB" gives "Match 5 on " plus the date, and the location "CityA,
        // GroundB". Any fourth part is dropped.
        String matchNo = loc[0] + " on " + fixture.getMatchDate();
        String location = loc[1] + ", " + ((loc.length > 2) ? loc[2] : "");

        holder.matchNoView.setText(matchNo);
        // Team names come from string resources found by abbreviation.
        holder.team1View.setText(AppHelper.getStringResId(context, team1Abr));
        holder.team2View.setText(AppHelper.getStringResId(context, team2Abr));
        holder.timeView.setText(fixture.getMatchTime());
        holder.locationView.setText(location);

        // noAnimation turns off Glide's transition, so the logo does not fade in while the card
        // grows in.
        Glide.with(context).
                load(TeamResources.
                        getTeamLogoId(context, team1Abr)).
                apply(RequestOptions.noAnimation()).
                into(holder.firstTeamImage);

        Glide.with(context).
                load(TeamResources.
                        getTeamLogoId(context, team2Abr)).
                apply(RequestOptions.noAnimation()).
                into(holder.secondTeamImage);

        // A null result means no precomputed colour exists for that team.
        Integer color1 = teamColors.get(team1Abr);
        Integer color2 = teamColors.get(team2Abr);

        // When there is no map entry, each team gets a colour computed on demand.
        if (color1 != null) {
            holder.firstTeamImage.setBorderColor(color1);
        } else {
            holder.firstTeamImage.setBorderColor(TeamResources.getTeamColor(team1Abr, context));
        }

        if (color2 != null) {
            holder.secondTeamImage.setBorderColor(color2);
        } else {
            holder.secondTeamImage.setBorderColor(TeamResources.getTeamColor(team2Abr, context));
        }

        // This runs on every bind, including when the user scrolls back to a card.
        animateItem(holder.itemView, position);
    }

    /**
     * The previous list is replaced, not emptied, so any other holder of that list keeps it. A
     * copy of the argument is kept, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void setFixtures(List<Fixture2018> fixtures) {

        this.fixtures = new ArrayList<>(fixtures);
        notifyDataSetChanged();
    }

    /**
     * Class for displaying the fixtures
     * Has the following information:
     * Match No. & Location
     * Team 1
     * [ ]
     * Team 2
     * [ ]
     */
    class FixtureViewHolder extends RecyclerView.ViewHolder {

        TextView matchNoView;
        TextView team1View;
        TextView team2View;
        TextView timeView;
        TextView locationView;
        CircleImageView firstTeamImage;
        CircleImageView secondTeamImage;

        FixtureViewHolder(View v) {
            super(v);

            matchNoView = v.findViewById(R.id.matchNoId);
            team1View = v.findViewById(R.id.currentMatchTeam1);
            team2View = v.findViewById(R.id.currentMatchTeam2);
            timeView = v.findViewById(R.id.currentMatchTime);
            locationView = v.findViewById(R.id.currentMatchLocation);
            firstTeamImage = v.findViewById(R.id.firstTeamIVId);
            secondTeamImage = v.findViewById(R.id.secondTeamIVId);
        }

        /**
         * Cancels any animation running on the whole card.
         */
        void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * The super call reaches RecyclerView.Adapter's own method, not the override above, so
     * detaching does not loop back here.
     */
    public void clearHolder(FixtureViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Every fixture row uses this one layout, whatever viewType says.
     */
    public FixtureViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.current_match_layout_2018, parent, false);

        return new FixtureViewHolder(view);
    }
}
