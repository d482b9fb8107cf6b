/*
 * Shows a list of scorecard images in a RecyclerView, each loaded through Glide by appending its
 * name to a fixed remote URL prefix. Every row has a native ad container. Rows at positions 0, 2
 * and 4 make it visible and start a new Facebook native ad load into it, and every other row hides
 * it. Ad load errors are only logged, and exceptions while creating or starting the ad request go
 * to Crashlytics instead of propagating out of binding.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdListener;
import com.cyterio.ipl.ipl2018.R;

import java.util.List;

public class ScoreCardAdapter extends RecyclerView.Adapter {

    /**
     * Log tag, also used as a Crashlytics key.
     */
    private static final String TAG = ScoreCardAdapter.class.getSimpleName();
    /**
     * Image file names, one row each, appended to the URL prefix when loading.
     */
    private List<String> imageNames;
    /**
     * Used to build and render native ads and as the Glide context.
     */
    private Context context;

    public class ScoreCardViewHolder extends RecyclerView.ViewHolder  {
        private ImageView scoreCardImage;
        private LinearLayout nativeAdContainer;

        public ScoreCardViewHolder(View itemView) {
            super(itemView);
            this.scoreCardImage = itemView.findViewById(R.id.scoreCardImageId);
            this.nativeAdContainer = itemView.findViewById(R.id.nativeAdsScorecard);
        }

    }

    public ScoreCardAdapter(List<String> imageNames, Context context) {
        this.imageNames = imageNames;
        this.context = context;
    }

    /**
     * Builds a NativeAd and registers a listener that renders a fixed-height template into the
     * container once the ad arrives, then starts the load. The ad view therefore appears
     * asynchronously, after binding has returned.
     */
    private void loadNativeAd(final LinearLayout container) {
        try {
            final NativeAd nativeAd = new NativeAd(context, "YOUR_NATIVE_AD_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Create native UI using the ad metadata.
                    View view = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_120);
                    // The ad view replaces any earlier one, so a container rebound at an ad
                    // position holds one ad.
                    container.removeAllViews();
                    container.addView(view);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.i(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On error the container stays visible and keeps whatever views it already
                    // held; nothing else reacts to the failure.
                    Log.i(TAG, "Native ad Error : " + adError.getErrorCode() + " : " + adError.getErrorMessage());
                }
            });
            nativeAd.loadAd();
        } catch(Exception e) {
            // Falls back to the label "Exception" when the message is null, then records the
            // location and exception type as keys before logging the message and the exception.
            String exLabel = e.getMessage() == null ? "Exception" : e.getMessage();
            String exType = e.getClass().getSimpleName();
            Crashlytics.setString(TAG, "ScoreCardAdapter.loadNativeAd");
            Crashlytics.setString("Exception", exType);
            Crashlytics.log("Logging: ScoreCardAdapter.loadNativeAde threw exception " + exLabel);
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return imageNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindScoreCard((ScoreCardViewHolder) holder, position);
    }

    public void  bindScoreCard(ScoreCardViewHolder holder, int position) {
        // Native ads are shown only on the first, third and fifth cards
        if (position == 0 || position == 2 || position == 4) {
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
            // Every bind at these positions starts a new ad request, including rebinds while
            // scrolling back.
            loadNativeAd(holder.nativeAdContainer);
        } else {
            // Sets GONE explicitly because holders are reused; one that showed an ad at position 2
            // may later be bound at position 3.
            holder.nativeAdContainer.setVisibility(View.GONE);
        }
        String imageName = imageNames.get(position);
        // Joins position and name with no separator; for example, 3 and "a.png" log as "3a.png".
        Log.i(TAG, position + imageName);
        // Glide loads asynchronously into the reused view, taking the place of the request for the
        // image it showed before.
        Glide.with(context).load("https://i.imgur.com/" + imageName).into(holder.scoreCardImage);
    }

    public ScoreCardViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_image_layout, parent, false);
        ScoreCardViewHolder holder = new ScoreCardViewHolder(view);
        return holder;
    }
}
