/*
 * Lists teams, given as string keys, as rows of a logo and a display name, both resolved from the
 * key through TeamResources and AppHelper. A row click reports its adapter position to the
 * listener from setClickListener, and getTeam turns that position back into the key from the same
 * list.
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

import java.util.List;

public class TeamAdapter2 extends RecyclerView.Adapter<TeamAdapter2.TeamViewHolder> {
    private static final String TAG = TeamAdapter2.class.getSimpleName();
    private List<String> teams;
    /**
     * Context from the constructor, used for the Glide loads and name lookups in bindTeam.
     */
    private Context context;

    private TeamClickListener clickListener;



    public TeamAdapter2(List<String> teams, Context context) {
        this.teams = teams;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        bindTeam(holder, position);
    }

    public interface TeamClickListener {
        public void onItemClick(View view, int position);
    }

    public void setClickListener(TeamClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * One key drives both the logo and the name, so the two always describe the same team.
     */
    public void bindTeam(TeamViewHolder holder, int position) {
        final String team = this.teams.get(position);
        Glide.with(context)
                .load(TeamResources.getTeamLogoId(context, team))
                .into(holder.teamLogo);

        holder.teamName.setText(AppHelper.getStringResId(context, team));


    }

    public TeamViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_select, parent, false);
        return new TeamViewHolder(v);
    }

    /**
     * Reads the list the rows are bound from, so a position given to onItemClick returns that
     * row's key.
     */
    public String getTeam(int position) {
        return teams.get(position);
    }



    class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView teamLogo;
        private TextView teamName;

        TeamViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            teamLogo = itemView.findViewById(R.id.teamImage);
            teamName = itemView.findViewById(R.id.teamNameSelectId);
        }

        @Override
        public void onClick(View view) {
            // The listener may receive RecyclerView.NO_POSITION (-1) if the row is clicked while
            // the adapter's data is changing.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
