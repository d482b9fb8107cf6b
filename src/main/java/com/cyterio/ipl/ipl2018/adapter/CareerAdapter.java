/*
 * Lists a player's career by tournament type, one small card per entry, showing the type, span,
 * first and last appearance. inflateViewHolder builds the card and CareerViewHolder caches its
 * four text views. bindCareer fills them from the list entry at each position.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.pmodel.CareerByTournament;

import java.util.List;

/**
 * Adapter class for displaying the career stats in card view
 */

public class CareerAdapter extends RecyclerView.Adapter {


    /**
     * Used by reference; its size is the row count.
     */
    private List<CareerByTournament> careerList;

    public CareerAdapter(List<CareerByTournament> careerList) {
        this.careerList = careerList;
    }

    @Override
    public int getItemCount() {
        return careerList.size();
    }

    @Override
    public CareerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates CareerViewHolder.
        bindCareer((CareerViewHolder)holder, position);
    }

    public void bindCareer(CareerViewHolder holder, int position) {

        CareerByTournament career = careerList.get(position);

        holder.tournamentTypeView.setText(career.getTournamanetType());
        holder.spanView.setText(career.getSpan());
        // The first-appearance value fills the debut field.
        holder.debutView.setText(career.getFirst());
        holder.lastView.setText(career.getLast());
    }

    public class CareerViewHolder extends RecyclerView.ViewHolder {

        TextView tournamentTypeView;
        TextView spanView;
        TextView debutView;
        TextView lastView;

        /**
         * Ids come from the career card layout and are looked up once per card.
         */
        public CareerViewHolder(View v) {
            super(v);

            tournamentTypeView = v.findViewById(R.id.tournament_type_label);
            spanView = v.findViewById(R.id.tournament_span_value);
            debutView = v.findViewById(R.id.tournament_debut_value);
            lastView = v.findViewById(R.id.tournament_last_value);
        }
    }

    /**
     * viewType is ignored, and attachToRoot is false so RecyclerView attaches the view itself.
     */
    public CareerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.player_career_layout, parent, false);

        return new CareerViewHolder(view);
    }


}
