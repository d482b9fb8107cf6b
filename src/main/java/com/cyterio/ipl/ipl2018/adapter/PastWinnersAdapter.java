/*
 * Shows past finals as cards with the year, both finalists' names and logos, border colours and
 * the venue. inflateViewHolder builds the card and PastWinnerViewHolder caches its views.
 * bindResult fills them from the result at each position, resolving names, logos and colours from
 * the team fields through AppHelper and TeamResources. Binding starts a grow-in animation that
 * clearHolder cancels on detach. setResults swaps the list and refreshes every row.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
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
import com.cyterio.ipl.ipl2018.model.PastResults;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter class for displaying the past IPL tournaments in card view
 */

public class PastWinnersAdapter extends RecyclerView.Adapter {

    /**
     * Its size is the row count, and it is used by reference, not copied.
     */
    private List<PastResults> results;
    /**
     * Used for animations, Glide requests and resource lookups while binding.
     */
    private Context context;

    public PastWinnersAdapter(List<PastResults> results, Context context) {
        this.results = results;
        this.context = context;
    }

    /**
     * To add animation to the items be added in the recyclerView
     * @param viewToAnimate Item in the recyclerView
     */
    private void animateItem(View viewToAnimate) {
        // Loaded again on every bind.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public PastWinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the only holder type onCreateViewHolder makes.
        bindResult((PastWinnerViewHolder)holder, position);
    }

    /**
     * Calling super here reaches the base adapter's method, not the override below, so detaching
     * does not recurse.
     */
    public void clearHolder(PastWinnerViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        clearHolder((PastWinnerViewHolder)holder);
    }

    public void bindResult(PastWinnerViewHolder holder, int position) {
        // Fails if position is not below the list size.
        PastResults pastResult = results.get(position);

        // String.valueOf turns the year into text; a raw int passed to setText would be read as a
        // string resource id.
        holder.yearView.setText(String.valueOf(pastResult.getYear()));
        // Team values are used unchanged as lookup keys, with no lower-casing, for the name, logo
        // and border colour alike.
        holder.team1View.setText(AppHelper.getStringResId(context, pastResult.getTeam1()));
        holder.team2View.setText(AppHelper.getStringResId(context, pastResult.getTeam2()));

        // With a venue of "X", the view shows "Venue: X".
        String venue = "Venue: " + pastResult.getVenue();
        holder.venueView.setText(venue);

        // noAnimation shows the logo without Glide's transition.
        Glide.with(context)
                .load(TeamResources.getTeamLogoId(context, pastResult.getTeam1()))
                .apply(RequestOptions.noAnimation())
                .into(holder.team1Image);
        // The colour is computed on each bind; this adapter keeps no colour map.
        holder.team1Image.setBorderColor(TeamResources.getTeamColor(pastResult.getTeam1(), context));

        Glide.with(context)
                .load(TeamResources.getTeamLogoId(context, pastResult.getTeam2()))
                .apply(RequestOptions.noAnimation())
                .into(holder.team2Image);
        holder.team2Image.setBorderColor(TeamResources.getTeamColor(pastResult.getTeam2(), context));

        // The card grows in on every bind, including rebinds after scrolling.
        animateItem(holder.itemView);
    }

    /**
     * The new list is assigned in place of the old one, which is not emptied. The argument is not
     * copied.
     */
    public void setResults(List<PastResults> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Class for displaying a past final
     */
    public class PastWinnerViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are private, but the enclosing adapter can still reach them because Java
         * lets an outer class access its nested class's private members.
         */
        private TextView yearView;
        private TextView team1View;
        private TextView team2View;
        private TextView venueView;
        private CircleImageView team1Image;
        private CircleImageView team2Image;

        public PastWinnerViewHolder(View v) {
            super(v);

            // The ids must exist in the past-winners layout, or binding fails on a null view.
            yearView = v.findViewById(R.id.finalYearId);
            team1View = v.findViewById(R.id.team1Name);
            team2View = v.findViewById(R.id.team2Name);
            venueView = v.findViewById(R.id.matchVenueMain);
            team1Image = v.findViewById(R.id.firstTeamIVId);
            team2Image = v.findViewById(R.id.secondTeamIVId);
        }

        /**
         * Stops any animation still running on the card.
         */
        void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * All rows share one layout, so viewType is unused.
     */
    public PastWinnerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.past_winners_layout, parent, false);

        return new PastWinnerViewHolder(view);
    }


}
