/*
 * The adapter keeps the list it is given and reads matches from it by position, both for drawing
 * and for getMatch; setMatches swaps in a new list and redraws. Each row's holder finds its views
 * once and reports taps with the row's adapter position. setOnItemClickListener must be called
 * before rows can be tapped. Binding fills the texts, loads logos with Glide and picks border
 * colours from team resources.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.PlayOffMatch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

/**
 * Binds one play-off match per row in the match result card; a tap is forwarded to the registered
 * PlayOffClickListener.
 */
public class PlayOffsAdapter extends RecyclerView.Adapter<PlayOffsAdapter.PlayOffViewHolder> {

    /**
     * Kept as passed, not copied; the adapter only reads it.
     */
    private List<PlayOffMatch> matches;
    private PlayOffClickListener clickListener;

    public PlayOffsAdapter(List<PlayOffMatch> matches) {
        this.matches = matches;
    }

    /**
     * Inner, not static, so onClick can reach the adapter's listener.
     */
    class PlayOffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView matchNumber;
        TextView matchVenue;
        TextView matchResult;
        CircleImageView team1Image;
        TextView team1Name;
        TextView team1Score;
        TextView team1Over;
        CircleImageView team2Image;
        TextView team2Name;
        TextView team2Score;
        TextView team2Over;
        ImageView nextIcon;

        /**
         * Views are looked up once per inflated row and reused each time the row is rebound.
         */
        PlayOffViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.matchNumber = itemView.findViewById(R.id.matchNoId);
            this.matchVenue = itemView.findViewById(R.id.matchVenueId);
            this.matchResult = itemView.findViewById(R.id.matchResultId);
            this.team1Image = itemView.findViewById(R.id.team1ImageId);
            this.team1Name = itemView.findViewById(R.id.team1NameId);
            this.team1Score = itemView.findViewById(R.id.team1ScoreId);
            this.team1Over = itemView.findViewById(R.id.team1OverId);
            this.team2Image = itemView.findViewById(R.id.team2ImageId);
            this.team2Name = itemView.findViewById(R.id.team2NameId);
            this.team2Score = itemView.findViewById(R.id.team2ScoreId);
            this.team2Over = itemView.findViewById(R.id.team2OverId);
            this.nextIcon = itemView.findViewById(R.id.nextIconId);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's place in the current list, which is the index the
            // activity passes to getMatch.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    //Interface to send callbacks
    public interface PlayOffClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(PlayOffClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Zero for the empty list the activity starts with, so nothing is drawn until setMatches.
        return matches.size();
    }

    @Override
    public PlayOffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, while false leaves adding the view to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_result_layout, parent, false);
        return new PlayOffViewHolder(view);
    }

    /**
     * Shows the match as the scorecard screen's header does: team codes upper-cased, logos and
     * borders looked up by the lower-case codes.
     */
    @Override
    public void onBindViewHolder(PlayOffViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PlayOffMatch match = matches.get(position);
        holder.matchNumber.setText(AppHelper.getMatchLabel(match.getMatchNo(), context));
        holder.matchVenue.setText(match.getVenue());
        holder.matchResult.setText(match.getResult());

        // Locale.US keeps the upper-casing the same on every device, so "csk" always shows as
        // "CSK".
        holder.team1Name.setText(match.getTeam1().toUpperCase(Locale.US));
        holder.team1Score.setText(match.getScore1());
        holder.team1Over.setText(match.getOvers1());
        holder.team2Name.setText(match.getTeam2().toUpperCase(Locale.US));
        holder.team2Score.setText(match.getScore2());
        holder.team2Over.setText(match.getOvers2());

        // A code with no drawable of that name loads the "all" logo; Glide loads it into the image
        // asynchronously.
        Glide.with(context).load(TeamResources.getTeamLogoId(context, match.getTeam1())).into(holder.team1Image);
        Glide.with(context).load(TeamResources.getTeamLogoId(context, match.getTeam2())).into(holder.team2Image);
        // The border takes the "<code>Color" colour, or the primary colour when there is none.
        holder.team1Image.setBorderColor(TeamResources.getTeamColor(match.getTeam1(), context));
        holder.team2Image.setBorderColor(TeamResources.getTeamColor(match.getTeam2(), context));

        // The arrow shows only for a match with scorecard images to open.
        boolean hasScorecards = match.getScorecards() != null && !match.getScorecards().isEmpty();
        // Both cases set visibility, so a reused row never keeps the arrow state of the match it
        // showed before.
        holder.nextIcon.setVisibility(hasScorecards ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setMatches(List<PlayOffMatch> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    public PlayOffMatch getMatch(int position) {
        // Reads the shown list; a position outside it throws IndexOutOfBoundsException.
        return matches.get(position);
    }
}
