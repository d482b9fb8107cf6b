/*
 * Renders match summaries as clickable RecyclerView rows. Each row shows the two participants with
 * logos, scores and overs, trophy markers, a link arrow and a live label. bindMatch puts the
 * participant flagged firstup on the left and blanks the score fields. It then parses each
 * participant's value text into score and overs, and sets the trophy, arrow and live-label
 * visibility from the match's status id and flags. Taps pass through the row holder to the
 * listener registered with setOnItemClickListener, carrying the adapter position. getMatch maps
 * that position back to a summary, and setMatches replaces the data and redraws.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.Participant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MatchResultAdapter extends RecyclerView.Adapter {

    /**
     * Row order and count follow this list.
     */
    private List<MatchSummary> matches;
    /**
     * Set through setOnItemClickListener; every tap on a row is forwarded to it.
     */
    private MatchClickListener clickListener;
    /**
     * Used only to load the grow-in animation; binding takes its context from the row's views.
     */
    private Context context;

    public MatchResultAdapter(List<MatchSummary> matches,  Context context) {
        this.context = context;
        this.matches = matches;
    }

    /**
     * Registers itself in the constructor as the whole row's click listener, so a tap anywhere on
     * the card is reported.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView matchNumber;
        TextView matchVenue;
        TextView matchResult;
        CircleImageView team1Image;
        TextView team1Name;
        TextView team1Score;
        TextView team2Name;
        TextView team2Score;
        CircleImageView team2Image;
        ImageView nextIcon;
        TextView team1Over;
        TextView team2Over;
        ImageView trophyFirst;
        ImageView trophySecond;
        TextView liveLabel;

        MatchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.matchNumber = itemView.findViewById(R.id.matchNoId);
            this.matchVenue = itemView.findViewById(R.id.matchVenueId);
            this.matchResult = itemView.findViewById(R.id.matchResultId);
            this.team1Image = itemView.findViewById(R.id.team1ImageId);
            this.team1Name = itemView.findViewById(R.id.team1NameId);
            this.team1Score = itemView.findViewById(R.id.team1ScoreId);
            this.team2Name = itemView.findViewById(R.id.team2NameId);
            this.team2Score = itemView.findViewById(R.id.team2ScoreId);
            this.team2Image = itemView.findViewById(R.id.team2ImageId);
            this.nextIcon = itemView.findViewById(R.id.nextIconId);
            this.team1Over = itemView.findViewById(R.id.team1OverId);
            this.team2Over = itemView.findViewById(R.id.team2OverId);
            this.trophyFirst = itemView.findViewById(R.id.trophyFirst);
            this.trophySecond = itemView.findViewById(R.id.trophySecond);
            this.liveLabel = itemView.findViewById(R.id.live_label);
        }

        void clearAnimation() {
            this.itemView.clearAnimation();
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at the moment of the tap, which stays
            // correct even if items shifted after the row was bound.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    private void  playGrowInAnimation(View viewToAnimate)
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        viewToAnimate.startAnimation(animation);
    }
    
    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMatch((MatchViewHolder) holder, position);
    }

    //Interface to send callbacks
    public interface MatchClickListener{
        void onItemClick(View view, int position);
    }

    //Register the onClick listener
    public void setOnItemClickListener(MatchClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        recycleHolder((MatchViewHolder) holder);
    }

    /**
     * Stops the row's grow-in animation, then runs the default detach handling, so a reused row
     * does not start mid-animation.
     */
    public void recycleHolder(MatchViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public void  bindMatch(MatchViewHolder holder, int position) {
        // Uses the row's own context for Glide and resource lookups.
        Context context =  holder.matchNumber.getContext();
        MatchSummary match = matches.get(position);
        holder.matchNumber.setText(match.getEventName());
        holder.matchVenue.setText(match.getVenueName());
        holder.matchResult.setText(match.getEventSubStatus());
        Participant firstParticipant, secondParticipant;
        // Puts the participant at index 1 on the left only when its firstup text is exactly
        // "true"; any other value, including null, keeps list order. The participants list must
        // hold at least two entries.
        if ("true".equals(match.getParticipants().get(1).getFirstup())) {
            firstParticipant = match.getParticipants().get(1);
            secondParticipant = match.getParticipants().get(0);
        } else {
            firstParticipant = match.getParticipants().get(0);
            secondParticipant = match.getParticipants().get(1);
        }
        // Lowercases short names with Locale.US to form the logo and colour resource keys, while
        // the displayed name keeps its original case.
        Glide.with(context).load(TeamResources.getTeamLogoId(context, firstParticipant.getShortName().toLowerCase(Locale.US))).into(holder.team1Image);
        holder.team1Image.setBorderColor(TeamResources.getTeamColor(firstParticipant.getShortName().toLowerCase(Locale.US), context));
        holder.team1Name.setText(firstParticipant.getShortName());
        holder.team2Name.setText(secondParticipant.getShortName());
        // Blanks scores and overs before parsing, so a recycled row never shows another match's
        // numbers when this match has no value or parsing fails.
        holder.team1Score.setText("");
        holder.team1Over.setText("");
        holder.team2Score.setText("");
        holder.team2Over.setText("");
        // An exception while parsing stops at that point, and any field not yet set keeps the
        // blank written above; a failure on the second value leaves the first team's score
        // showing.
        try {
            if (!AppHelper.isEmptyText(firstParticipant.getValue())) {
                // Splits the value at "("; for example, "160/5 (19.4)" gives the score "160/5"
                // and, after the ")" is removed, the overs text "Overs 19.4".
                String [] text = firstParticipant.getValue().split("\\(");
                String team1Score = text[0].trim();
                // With no "(" in the value there are no overs to show.
                String team1Over = text.length > 1 ? "Overs " + text[1].replace(")", "") : "";
                holder.team1Score.setText(team1Score);
                holder.team1Over.setText(team1Over);
            }
            if (!AppHelper.isEmptyText(secondParticipant.getValue())) {
                String [] text = secondParticipant.getValue().split("\\(");
                String team2Score = text[0].trim();
                String team2Over = text.length > 1 ? "Overs "  + text[1].replace(")", "") : "";
                holder.team2Score.setText(team2Score);
                holder.team2Over.setText(team2Over);
            }
        } catch (Exception e) {

        }
        // The second team's logo and border get the same lowercased key treatment as the first
        // team's.
        Glide.with(context).load(TeamResources.getTeamLogoId(context, secondParticipant.getShortName().toLowerCase(Locale.US))).into(holder.team2Image);
        holder.team2Image.setBorderColor(TeamResources.getTeamColor(secondParticipant.getShortName().toLowerCase(Locale.US), context));
        // Trophies can appear only when the status id is the string "114". In that case the first
        // side's trophy shows if it has a non-null highlight; otherwise the second side's shows if
        // it has one. Each branch sets both views, so a recycled row's old state is always
        // overwritten.
        if ("114".equals(match.getEventStatusId())) {
            // When neither side has a highlight, both trophies are hidden.
            if (firstParticipant.getHighlight() == null) {
                if (secondParticipant.getHighlight() != null) {
                    holder.trophyFirst.setVisibility(View.INVISIBLE);
                    holder.trophySecond.setVisibility(View.VISIBLE);
                } else {
                    holder.trophyFirst.setVisibility(View.INVISIBLE);
                    holder.trophySecond.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.trophyFirst.setVisibility(View.VISIBLE);
                holder.trophySecond.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.trophyFirst.setVisibility(View.INVISIBLE);
            holder.trophySecond.setVisibility(View.INVISIBLE);
        }
        // Shows the arrow only when the flag is exactly "true". GONE removes the arrow's space
        // from the layout instead of leaving a gap.
        if ("true".equals(match.getEventIslinkable())){
            holder.nextIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nextIcon.setVisibility(View.GONE);
        }
        // Hides the live label for status ids "114" and "115" and shows it for any other id,
        // including null.
        if ("114".equals(match.getEventStatusId()) || "115".equals(match.getEventStatusId())) {
            holder.liveLabel.setVisibility(View.INVISIBLE);
        } else {
            holder.liveLabel.setVisibility(View.VISIBLE);
        }
        // Plays on every bind, including rebinds of recycled rows while scrolling.
        playGrowInAnimation(holder.itemView);
    }
    
    /**
     * Swaps in a copy of newMatches for the current list, then redraws every row.
     */
    public void setMatches(List<MatchSummary> newMatches) {
        this.matches = new ArrayList<>(newMatches);
        notifyDataSetChanged();
    }
    
    public MatchViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; the parent
        // supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_result_layout, parent, false);
        MatchViewHolder holder = new MatchViewHolder(view);
        return holder;
    }

    /**
     * Reads from the current list, for example to turn a position from onItemClick back into its
     * summary; a position outside the list throws IndexOutOfBoundsException.
     */
    public MatchSummary getMatch(int position) {
        return matches.get(position);
    }
}
