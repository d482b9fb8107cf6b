/*
 * Shows a news list. onCreate builds the toolbar, banner, collapsing header and an empty list,
 * then starts FetchNewsTask. The task reads the stored tag from "tagPref", loads news through
 * RemoteUtils on a background thread and passes the result to showNews. Tapping an item opens its
 * URL through openCustomTab, which styles a Custom Tab and pins it to the package BrowserHelper
 * finds, if any. The task holds the activity only through a weak reference, and errors are logged
 * to Crashlytics instead of being thrown.
 */
package com.cyterio.ipl.ipl2018;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.cyterio.ipl.ipl2018.adapter.NewsAdapter;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.BrowserHelper;
import com.cyterio.ipl.ipl2018.data.RemoteUtils;
import com.cyterio.ipl.ipl2018.model.NewsModel;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class NewsActivity extends AppCompatActivity {
    private static final String TAG = NewsActivity.class.getSimpleName();
    /**
     * Starts empty; setNews fills it after a successful fetch, and the click listener reads items
     * back from it.
     */
    private NewsAdapter newsAdapter;
    /**
     * Hidden by showNews on success and on failure.
     */
    private ProgressBar progressBar;
    private AdView bannerAd;

    /**
     * Takes the activity as a parameter rather than using an instance, so it needs no NewsActivity
     * to run.
     */
    public static void openCustomTab(Activity activity, Uri uri) {
        try {
            String packageName = BrowserHelper.findCustomTabsPackage(activity);
            CustomTabsIntent.Builder builder =
                    new CustomTabsIntent.Builder();

            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            // Slides in from the right when opening and reverses the motion on exit.
            builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder
                    .setShowTitle(true)
                    .build();
            // Without a found package the intent stays unpinned and the system picks a handler.
            if (packageName != null) {
                customTabsIntent.intent.setPackage(packageName);
            }

            try {
                customTabsIntent.launchUrl(activity, uri);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No browser found, please install chrome, firefox or any other browser from play store.", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Crashlytics.setString(TAG, "NewsActivity.openCustomTab");
                Crashlytics.setString("exception", e.getClass().getSimpleName());
                Crashlytics.logException(e);
            }
        } catch (Exception e) {
            Crashlytics.setString(TAG, "FetchNewsTask.openCustomTab");
            Crashlytics.log("Logging: FetchNewsTask.openCustomTab throed exception " +
                    (e.getMessage() == null ? "Exception: FetchNewsTask" : e.getMessage()));
            Crashlytics.logException(e);
        }

    }

    private void loadBackdropImage() {
        ImageView imageHeader = findViewById(R.id.backdropNews);
        // The header image differs between dark and light themes.
        String newsImage = AppHelper.isDarkTheme(this) ? "https://i.imgur.com/u4jMLdL.jpg" : "https://i.imgur.com/rprfYxJ.jpg";
        Glide.with(this).load(newsImage).apply(RequestOptions.noAnimation()).into(imageHeader);
    }

    private void setupAppBar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_news);
        AppBarLayout appbar = findViewById(R.id.appbar_news);
        // Shows the title only while the toolbar is fully collapsed
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts true so the title is blanked once when the bar first leaves the collapsed
            // state.
            boolean wasCollapsed = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // Zero only when fully collapsed; for example, range 250 with offset -250 shows
                // the title, while offset -50 blanks it.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.news));
                    wasCollapsed = true;
                    return;
                }

                if (wasCollapsed) {
                    collapsingToolbar.setTitle(" ");
                    wasCollapsed = false;
                }
            }
        });
    }

    private void setupBannerAd() {
        // Stored in a field so onDestroy can destroy it; load errors are only logged.
        bannerAd = new AdView(this, "YOUR_NEWS_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerAdViewNewsId);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad adInstance, AdError adError) {
                Log.e(TAG, "Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        bannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setupBannerAd();
        setupAppBar();
        loadBackdropImage();
        progressBar = findViewById(R.id.newsProgressBarId);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewNewsId);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new NewsAdapter(Collections.emptyList(), this);
        recyclerView.setAdapter(newsAdapter);
        // Looks up the tapped item in the adapter and opens its URL in a custom tab.
        newsAdapter.setOnNewsClickListener(new NewsAdapter.OnNewsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsModel newsModel = newsAdapter.getItem(position);
                openCustomTab(NewsActivity.this, Uri.parse(newsModel.getUrl()));
            }
        });

        FetchNewsTask fetchTask = new FetchNewsTask(this);
        // The String[] becomes the varargs array itself, so doInBackground's cast to String[]
        // holds; fetchNews never reads it.
        fetchTask.execute(new String[]{""});

    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad together with the activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private static class FetchNewsTask extends AsyncTask {
        private WeakReference<NewsActivity> activityRef;

        FetchNewsTask(NewsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs on the background thread and ignores its argument. The tag comes from "tagName"
         * with a fixed default. Any exception, including the activity already being gone, is
         * logged and becomes null, which showNews treats as failure.
         */
        protected List<NewsModel> fetchNews(String... strings) {
            try {
                Context context = activityRef.get().getApplicationContext();
                SharedPreferences sharedPref = context.getSharedPreferences(
                        "tagPref", Context.MODE_PRIVATE);
                String tag = sharedPref.getString("tagName", "1.0.33");
                return RemoteUtils.getNewsFromRemote(tag);
            } catch (Exception e) {
                Crashlytics.logException(e);
                return null;
            }
        }

        protected void showNews(List<NewsModel> items) {

            // Null means the fetch failed; the progress bar goes and a message says so.
            if (items == null) {
                // On this path the activity is null-checked, so a failure arriving after the
                // screen is gone changes nothing.
                NewsActivity activity = activityRef.get();
                if (activity != null) {
                    activity.progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.progressBar, "News not available.", Snackbar.LENGTH_LONG).show();
                }
                return;
            }

            try {
                NewsActivity activity = activityRef.get();
                // The adapter is filled before the bar is hidden; if setNews throws, the bar stays
                // visible and the catch logs the error.
                activity.newsAdapter.setNews(items);
                activity.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.setString(TAG, "FetchNewsTask.onPostExecute");
                Crashlytics.log("Logging: FetchNewsTask.onPostExecute throed exception " +
                        (e.getMessage() == null ? "Exception: FetchNewsTask" : e.getMessage()));
                Crashlytics.logException(e);
            }

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a worker thread; the cast holds because execute was given a String[].
            return fetchNews((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread; the unchecked cast relies on doInBackground returning a
            // news list or null.
            showNews((List<NewsModel>) o);
        }
    }
}
