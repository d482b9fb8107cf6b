/*
 * Shows a grid of recommended apps above a native ad, and opens an app's store page when its tile
 * is tapped. onCreateView starts the native ad load and then builds the list, whose adapter starts
 * empty. FetchAdsTask reads a tag from shared preferences in the background, fetches the ad list
 * for it through RemoteUtils, and hands the list to the adapter on the main thread. The context
 * field is set in onAttach and cleared in onDetach. The ad callback and the task read it again
 * when they run, because the fragment may have been detached by then.
 */
package com.cyterio.ipl.ipl2018;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.cyterio.ipl.ipl2018.adapter.RecommendedAppAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AdFragment  extends Fragment {
    private static final String LOG_TAG = AdFragment.class.getSimpleName();
    private Context context;
    private RecommendedAppAdapter adapter;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_ad, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerViewAds);
        progressBar = rootView.findViewById(R.id.adsProgressBarId);
        // The native ad starts loading before the list is built, so its network request is already
        // running when the ad list fetch starts.
        loadNativeAd(rootView);
        setupAdList(recyclerView);

        return rootView;
    }

    private void setupAdList(RecyclerView recyclerView) {
        // The column count comes from a resource, so it can differ by screen size or orientation.
        int columns = getResources().getInteger(R.integer.ads_columns);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
        // With nested scrolling off, the grid scrolls along with its parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RecommendedAppAdapter(Collections.<AdModel>emptyList());
        adapter.setOnItemClickListener(new RecommendedAppAdapter.RecommendedClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter is read at click time, so the position indexes whatever list
                // updateAds last installed.
                AdModel app =  adapter.getAd(position);
                openPlayStore(app.getPackageName());
            }
        });
        recyclerView.setAdapter(adapter);
        // The "" argument only satisfies execute; fetchAds never reads its params.
        new AdFragment.FetchAdsTask(AdFragment.this).execute("");
    }

    private void loadNativeAd(View view) {

        try {
            // Default attributes are used unless night mode is on, in which case the background
            // and text colours below are overridden.
            NativeAdViewAttributes options = new NativeAdViewAttributes();
            if (isDarkMode()) {
                int bgColor = Color.DKGRAY;
                int titleColor = Color.WHITE;
                int domainColor = Color.CYAN;
                int descriptionColor = Color.WHITE;

                options = options
                        .setBackgroundColor(bgColor)
                        .setTitleTextColor(titleColor)
                        .setButtonColor(domainColor)
                        .setDescriptionTextColor(descriptionColor);
            }

            // The anonymous listener can only capture a final variable, and options may have been
            // reassigned above, so it is copied here.
            final NativeAdViewAttributes effectiveOptions = options;
            final NativeAd nativeAd = new NativeAd(context, "YOUR_NATIVE_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.i(LOG_TAG, "Native ad loaded.");
                    try {
                        // The ad can finish loading after onDetach has cleared the field, so the
                        // context is read again here and rendering is skipped when it is null.
                        Context ctx = AdFragment.this.context;
                        if (ctx != null) {
                            // The ad is rendered as a fixed template 120 units high and appended
                            // to native_ad_container in the view passed to loadNativeAd.
                            View adView = NativeAdView.render(ctx, nativeAd, NativeAdView.Type.HEIGHT_120, effectiveOptions);
                            LinearLayout nativeAdContainer =  view.findViewById(R.id.native_ad_container);
                            nativeAdContainer.addView(adView);
                        }


                    } catch (Exception exception) {
                        Crashlytics.setString(LOG_TAG, "AdFragment.showNativeAd.onAdLoaded");
                        Crashlytics.setString("Exception", exception.getClass().getSimpleName());
                        String msg = "Exception";
                        if (exception != null && exception.getMessage() != null) {
                            msg = exception.getMessage();
                        }
                        Crashlytics.log("Logging: AdFragment.showNativeAd.onAdLoaded threw exception " + msg);
                        Crashlytics.logException(exception);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.i(LOG_TAG, "Native ad Error : " + adError.getErrorCode() + " : " + adError.getErrorMessage());
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.i(LOG_TAG, "Native ad finished downloading all assets.");
                }
            });
            nativeAd.loadAd();
        } catch (Exception exception) {
            Crashlytics.setString(LOG_TAG, "AdFragment.loadNativeAd");
            Crashlytics.setString("Exception", exception.getClass().getSimpleName());
            String msg = "Exception";
            if (exception != null && exception.getMessage() != null) {
                msg = exception.getMessage();
            }
            Crashlytics.log("Logging: AdFragment.loadNativeAd threw exception " + msg);
            Crashlytics.logException(exception);
        }
    }


    private void openPlayStore(String pkg) {
        Uri uri = Uri.parse("market://details?id="+pkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        int flgs = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        goToMarket.addFlags(flgs);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles market: URIs, the same package id is opened as a web page. This
            // fallback intent carries none of the flags above.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private boolean isDarkMode() {
        // Masking uiMode leaves only the night bits. Only UI_MODE_NIGHT_YES returns true; any
        // other value, including one matching no case, returns false.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        boolean isDarkMode = false;

        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're in day time
                isDarkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're at night!
                isDarkMode = true;
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                // We don't know what mode we're in, assume notnight
                isDarkMode = false;
                break;
        }

        return isDarkMode;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the host context from attach until detach. Code that runs after detach sees null
        // and must check for it.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * Static with a weak reference, so a running fetch does not keep a destroyed fragment in
     * memory.
     */
    private  static class FetchAdsTask extends AsyncTask<String, Integer, List<AdModel>> {
        private static final String LOG_TAG = AdFragment.FetchAdsTask.class.getSimpleName();
        private WeakReference<AdFragment> fragmentRef;

        FetchAdsTask(AdFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        protected List<AdModel> fetchAds(String... params) {
            try {
                AdFragment fragment = fragmentRef.get();
                // The same default tag is used when the fragment or its context is gone and when
                // the preference "tagName" has never been written.
                String tag = "1.0.33";
                if(fragment != null && fragment.context != null) {
                    SharedPreferences pref = fragment.context.getSharedPreferences("tagPref", Context.MODE_PRIVATE);
                    tag = pref.getString("tagName", "1.0.33");
                }
                return RemoteUtils.getAdsFromRemote(tag);
            } catch (Exception e) {
                // Any failure gives null, and showAds says so in that case.
                Crashlytics.logException(e);
                return null;
            }
        }

        protected void showAds(List<AdModel> result) {
            try {
                if (result != null) {
                    // This runs on the main thread from onPostExecute. Any exception here is sent
                    // to Crashlytics instead of crashing the app.
                    AdFragment fragment = fragmentRef.get();
                    fragment.adapter.updateAds(result);
                    fragment.progressBar.setVisibility(View.GONE);
                } else {
                    AdFragment fragment = fragmentRef.get();
                    if (fragment != null) {
                        fragment.progressBar.setVisibility(View.GONE);
                        // The snackbar is anchored to the progress bar, which is only hidden here
                        // and so is still in the layout.
                        Snackbar.make(fragment.progressBar, "Apps not available.", Snackbar.LENGTH_LONG).show();
                    }
                }
            } catch ( Exception exception) {
                Crashlytics.setString(LOG_TAG,  "AdFragmentFetchResultsTask.onPostExecute");
                String msg = "Exception: AdFragmentFetchResultsTask";
                if (exception != null && exception.getMessage() != null) {
                    msg = exception.getMessage();
                }
                Crashlytics.log("Logging: AdFragmentFetchResultsTask.onPostExecute throed exception " + msg);
                Crashlytics.logException(exception);
            }

        }

        @Override
        protected List<AdModel> doInBackground(String... params) {
            // Runs off the main thread, so the preference read and the remote fetch do not block
            // the UI.
            return fetchAds(params);
        }

        @Override
        protected void onPostExecute(List<AdModel> result) {
            showAds(result);
        }
    }
}
