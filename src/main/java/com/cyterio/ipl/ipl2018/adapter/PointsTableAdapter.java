/*
 * Shows the points table, one card per team, with position, logo, name, matches played, won, lost
 * and tied, net run rate and points. Each Entity supplies the position and short name, and its
 * SportSpecificKeys object supplies the match figures. The short name is lower-cased to find the
 * team's logo and name resources. setEntities replaces the list and rebinds every row.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.pointmodel.Entity;
import com.cyterio.ipl.ipl2018.pointmodel.SportSpecificKeys;

import java.util.List;
import java.util.Locale;

/**
 * Adapter class for displaying the current points table in card view
 */

public class PointsTableAdapter extends RecyclerView.Adapter {

    /**
     * Its size is the row count.
     */
    private List<Entity> entities;

    public PointsTableAdapter(List<Entity> entities) {
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because this adapter creates only PointsViewHolder.
        bindEntity((PointsViewHolder)holder, position);
    }

    public void bindEntity(PointsViewHolder holder, int position) {

        // Resources and Glide requests use the context of the card being bound.
        Context context = holder.positionView.getContext();
        Entity entity = entities.get(position);
        // Every figure except position and team comes from this object, so a null one fails at the
        // first getter below.
        SportSpecificKeys specificKeys = entity.getSportSpecificKeys();

        holder.positionView.setText(entity.getPosition());

        // Lower-casing with Locale.US gives the same key on any device; centerCrop fills the image
        // view with the logo.
        Glide.with(context).
                load(TeamResources
                        .getTeamLogoId(context, entity
                                .getShortName()
                                .toLowerCase(Locale.US)))
                .apply(RequestOptions.centerCropTransform())
                .into(holder.teamImage);

        // The name comes from a string resource keyed by the same lower-cased short name.
        holder.teamNameView.setText(AppHelper.getStringResId(context, entity.getShortName().toLowerCase(Locale.US)));
        holder.playedView.setText(specificKeys.getEventsPlayed());
        holder.wonView.setText(specificKeys.getWins());
        holder.lostView.setText(specificKeys.getLost());
        holder.drawnView.setText(specificKeys.getTied());

        // Only "-" is mapped, to "0.000"; any other value, such as "+1.234", is shown as given.
        String nrr = "-".equals(specificKeys.getNetRunRate()) ? "0.000" : specificKeys.getNetRunRate();

        holder.nrrView.setText(nrr);
        holder.pointsView.setText(specificKeys.getPoints());

    }

    /**
     * The old list object is emptied before the reference is replaced, which also empties it for
     * any other code holding it. Every row is then rebound from the new list.
     */
    public void setEntities(List<Entity> entities) {
        this.entities.clear();
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Caches the card's views once, so each bind only sets values.
     */
    class PointsViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView positionView;
        ImageView teamImage;
        TextView teamNameView;
        TextView playedView;
        TextView wonView;
        TextView lostView;
        TextView drawnView;
        TextView nrrView;
        TextView pointsView;

        PointsViewHolder(View v) {
            super(v);

            cardView = v.findViewById(R.id.pointsCardId);
            positionView = v.findViewById(R.id.positionIdPT);
            teamImage = v.findViewById(R.id.teamImagePT);
            teamNameView = v.findViewById(R.id.teamNameIdPT);
            playedView = v.findViewById(R.id.matchPlayedPT);
            wonView = v.findViewById(R.id.matchWonPT);
            lostView = v.findViewById(R.id.matchLostPT);
            drawnView = v.findViewById(R.id.matchDrawPT);
            nrrView = v.findViewById(R.id.nrrPT);
            pointsView = v.findViewById(R.id.pointsPT);
        }
    }

    /**
     * Every team row uses the same layout; viewType is ignored.
     */
    public PointsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.team_points_layout_2018, parent, false);

        return new PointsViewHolder(view);
    }

}
