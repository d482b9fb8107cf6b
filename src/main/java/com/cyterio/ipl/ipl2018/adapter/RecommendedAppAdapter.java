/*
 * Shows AdModel entries as rows with an app name and an image that Glide loads from a URL, and
 * reports row taps to a RecommendedClickListener with the tapped position. getAd turns that
 * position back into the entry, and updateAds replaces the list and redraws every row.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.model.AdModel;

import java.util.List;

public class RecommendedAppAdapter extends RecyclerView.Adapter<RecommendedAppAdapter.RecommendedAppHolder> {

    private List<AdModel> ads;

    /**
     * Set through setOnItemClickListener; the holder's onClick calls it directly, so it must be
     * set before any row is tapped.
     */
    private  RecommendedClickListener listener;
    @Override
    public int getItemCount() {
        return ads.size();
    }

    public RecommendedAppAdapter(List<AdModel> ads) {
        this.ads = ads;
    }

    public interface RecommendedClickListener {
        void onItemClick(View view, int position);
    }

    public class RecommendedAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView appImage;
        TextView appName;

        RecommendedAppHolder(View view) {
            super(view);
            // The whole row takes the tap, not only the image or the name.
            view.setOnClickListener(this);
            appImage = view.findViewById(R.id.appImageId);
            appName = view.findViewById(R.id.appNameId);
        }

        @Override
        public void onClick(View v) {
            // Passes the current adapter position, which getAd maps back to the entry.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecommendedAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendedAppHolder holder, int position) {

        bindHolder(holder, position);
    }

    public void setOnItemClickListener(RecommendedClickListener listener){
        this.listener = listener;
    }

    public void bindHolder(RecommendedAppHolder holder, int position) {

        AdModel ad = ads.get(position);
        holder.appName.setText(ad.getAppName());
        // The image is fetched from the ad's URL, with the Glide request tied to the image view's
        // own context.
        Glide.with(holder.appImage.getContext()).load(ad.getAppImageUrl()).into(holder.appImage);

    }

    public void updateAds(List<AdModel> newAds){
        // Switches to the new list; a caller that still holds the old one keeps it as it is.
        this.ads = newAds;
        // Every row is redrawn, since no item-level change is reported.
        notifyDataSetChanged();
    }

    public RecommendedAppHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommended_app_layout, parent, false);

        RecommendedAppHolder holder = new RecommendedAppHolder(view);

        return holder;
    }

    public AdModel getAd(int position){
        return ads.get(position);
    }
}
