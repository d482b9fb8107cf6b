/*
 * Shows a fixtures screen with a fixed collapsing-toolbar title and one native ad. onCreate sets
 * up the toolbar and title, then showNativeAd styles the ad for the current theme and requests it.
 * When the ad loads, it is rendered into the native_fixtures container. Failures while requesting
 * or rendering are logged to Crashlytics instead of crashing the screen.
 */
package com.cyterio.ipl.ipl2018;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyterio.ipl.ipl2018.data.AppHelper;

public class FixturesActivity extends AppCompatActivity {

    private static final String TAG = FixturesActivity.class.getSimpleName();

    private void showNativeAd() {
        try {
            // Assigned exactly once on each branch, so it stays effectively final and the
            // anonymous listener below can capture it.
            NativeAdViewAttributes attr;
            boolean darkTheme = AppHelper.isDarkTheme(this);

            // Dark theme sets colours explicitly; light theme keeps the library defaults of a bare
            // NativeAdViewAttributes.
            if (darkTheme) {
                attr = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.DKGRAY)
                        .setTitleTextColor(Color.WHITE)
                        .setButtonColor(Color.CYAN)
                        .setDescriptionTextColor(Color.WHITE);
            } else {
                attr = new NativeAdViewAttributes();
            }

            final NativeAd nativeAd = new NativeAd(this, "YOUR_FIXTURES_NATIVE_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        if (nativeAd != null) {
                            // Detaches any views earlier registered with this ad before rendering
                            // it again.
                            nativeAd.unregisterView();
                        }

                        Log.i(TAG, "Native ad Loaded.");
                        // Renders the library's fixed-height template with the chosen colours.
                        // Each onAdLoaded call appends another view to the container rather than
                        // replacing one.
                        View adView = NativeAdView.render(FixturesActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300, attr);
                        LinearLayout nativeAdContainer = findViewById(R.id.native_fixtures);
                        nativeAdContainer.addView(adView);
                    } catch (Exception e) {
                        Crashlytics.setString(TAG, "FixturesActivity.showNativeAd.onAdLoaded");
                        Crashlytics.setString("Exception", e.getClass().getSimpleName());
                        Crashlytics.log("Logging: FixturesActivity.showNativeAd.onAdLoaded threw exception " +
                                (e.getMessage() == null ? "Exception" : e.getMessage()));
                        Crashlytics.logException(e);
                    }

                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Errors are only logged with code and message, and no view is added.
                    Log.i(TAG,
                            "Native ad Error : " + error.getErrorCode() +
                                    " : " + error.getErrorMessage()
                    );
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Logged only; rendering already happens in onAdLoaded.
                    Log.i(TAG, "Native ad finished downloading all assets.");
                }

            });
            nativeAd.loadAd();
        } catch (Exception e) {
            Crashlytics.setString(TAG, "FixturesActivity.showNativeAd");
            Crashlytics.setString("Exception", e.getClass().getSimpleName());
            Crashlytics.log("Logging: FixturesActivity.showNativeAd threw exception " +
                    (e.getMessage() == null ? "Exception" : e.getMessage()));
            Crashlytics.logException(e);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixtures);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_fixture);
        // Title is set once and never changed, since no offset listener toggles it here.
        collapsingToolbar.setTitle(getString(R.string.fixtures));
        showNativeAd();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
