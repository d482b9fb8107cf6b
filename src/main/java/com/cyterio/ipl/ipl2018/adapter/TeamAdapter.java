/*
 * Shows team cards in a RecyclerView, each coloured with its team colour and filled with the logo,
 * name, title years and staff details. Each Team's code drives the colour, logo and name lookups
 * through TeamResources and AppHelper. Taps reach the registered TeamClickListener with the
 * adapter position, and getTeam turns that position back into the Team. setTeams adopts a new list
 * by reference and redraws every card. Unlike the other row adapters, binding plays no animation.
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
import com.cyterio.ipl.ipl2018.model.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter {

    /**
     * Card order and count follow this list.
     */
    private List<Team> teams;
    /**
     * Set by setOnItemClickListener; each card tap is forwarded to it.
     */
    private TeamClickListener clickListener;
    private Context context;

    /**
     * Finds the card's views once and registers itself as the click listener for the whole card.
     */
    class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView teamCard;
        CircleImageView teamLogo;
        ImageView trophyImage;
        TextView teamName;
        TextView wonYears;
        TextView captainName;
        TextView coachName;
        TextView ownerName;
        TextView venueName;

        TeamViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.teamCard = itemView.findViewById(R.id.teamCardViewID);
            this.teamLogo = itemView.findViewById(R.id.circleTeamImageView);
            this.trophyImage = itemView.findViewById(R.id.trophyImageView);
            this.teamName = itemView.findViewById(R.id.teamNameTextView);
            this.wonYears = itemView.findViewById(R.id.teamWonYears);
            this.captainName = itemView.findViewById(R.id.teamCaptainNameTV);
            this.coachName = itemView.findViewById(R.id.teamCoachNameTV);
            this.ownerName = itemView.findViewById(R.id.teamOwnerNameTV);
            this.venueName = itemView.findViewById(R.id.teamVenueNameTV);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position, which getTeam can resolve to the
            // tapped Team.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public TeamAdapter(List<Team> teams,  Context context) {
        this.teams = teams;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTeam((TeamViewHolder) holder, position);
    }

    //Interface to send callbacks
    public interface TeamClickListener{
        void onItemClick(View view, int position);
    }

    //Register the onClick listener
    public void setOnItemClickListener(TeamClickListener myClickListener){
        this.clickListener = myClickListener;
    }

    /**
     * Looks up the Team for position and copies its fields into the card, using the card's own
     * context for resources.
     */
    public void bindTeam(TeamViewHolder holder, int position) {
        Context context =  holder.teamName.getContext();
        Team team = teams.get(position);
        // The team code picks the card background colour, the logo and the displayed name
        // resource, so they always belong to the same team.
        holder.teamCard.setCardBackgroundColor(TeamResources.getTeamColor(team.getTeam(), context));
        // noAnimation stops Glide from fading the logo in when a recycled card is rebound.
        Glide.with(context).load(TeamResources.getTeamLogoId(context, team.getTeam())).
                apply(RequestOptions.noAnimation()).into(holder.teamLogo);
        // Shows the string resource found for the team code, not the raw code.
        holder.teamName.setText(AppHelper.getStringResId(context, team.getTeam()));
        // The title years text is shown exactly as stored.
        holder.wonYears.setText(team.getWon());
        // The trophy is hidden only for an exactly empty string and shown otherwise, so a reused
        // card does not keep it hidden.
        if ("".equals(team.getWon())) {
            holder.trophyImage.setVisibility(View.INVISIBLE);
        } else {
            holder.trophyImage.setVisibility(View.VISIBLE);
        }
        // Captain, coach, owner and venue are plain text copied from the Team on every bind, so
        // reused cards are fully overwritten.
        holder.captainName.setText(team.getCaptain());
        holder.coachName.setText(team.getCoach());
        holder.ownerName.setText(team.getOwner());
        holder.venueName.setText(team.getVenue());
    }

    /**
     * Adopts newTeams by reference in place of the old list, which is left as it is.
     */
    public void setTeams(List<Team> newTeams) {
        this.teams = newTeams;
        notifyDataSetChanged();
    }

    public TeamViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflates team_layout_2018 without attaching it, leaving RecyclerView to add the card
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_layout_2018, parent, false);
        TeamViewHolder holder = new TeamViewHolder(view);
        return holder;
    }

    /**
     * Returns the Team at a position in the current list; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public Team getTeam(int position) {
        return teams.get(position);
    }
}
