/*
 * Shows the auction menu screen, whose content depends on the "ipl_version" and "show_auction"
 * intent extras. onCreate reads both extras, sets up the collapsing title and backdrop, and loads
 * a banner ad for "current_ipl" or a native ad for anything else. It also starts loading one
 * interstitial that all the card click handlers share. The sold and unsold cards stay blocked
 * while show_auction is "false". Where a card uses the interstitial, a loaded ad is shown and the
 * next screen opens after it is dismissed; otherwise the screen opens at once. onDestroy releases
 * the ads.
 */
package com.cyterio.ipl.ipl2018;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

public class AuctionsHomeActivity extends AppCompatActivity {

  /**
   * Tag for Log output, also used as a Crashlytics key name.
   */
  private static final String logTag = AuctionsHomeActivity.class.getSimpleName();

  /**
   * Created in onCreate and reused by every card handler. It is reloaded after each dismissal so a
   * later tap can show it again.
   */
  private InterstitialAd interstitialAd;
  /**
   * Assigned only when loadBannerAd runs, which happens on the "current_ipl" path; otherwise it
   * stays null, which onDestroy checks for.
   */
  private AdView bannerAd;

  /**
   * Only the exact value "current_ipl" opens SoldPlayersActivity. Any other value, including null,
   * opens SoldPlayersActivity2018, because the literal is the receiver of equals.
   */
  private void openSoldPlayers(String iplVersion) {
    Intent intent;
    if ("current_ipl".equals(iplVersion)) {
      intent = new Intent(AuctionsHomeActivity.this, SoldPlayersActivity.class);
    } else {
      intent = new Intent(AuctionsHomeActivity.this, SoldPlayersActivity2018.class);
    }

    startActivity(intent);
  }

  /**
   * Shows the version title only while the app bar is fully collapsed and blanks it otherwise. The
   * isShow flag limits the blanking to the first offset after leaving the collapsed state.
   */
  private void setupCollapsingToolbar(final String iplVersion) {
    final CollapsingToolbarLayout collapsingToolbar =
        findViewById(R.id.collapsing_toolbar_auction_home_2018);
    AppBarLayout appBarLayout = findViewById(R.id.appbar_auction_home_2018);
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      boolean isShow = true;
      int scrollRange = -1;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The total scroll range is measured once, on the first offset callback, with -1 meaning
        // "not measured yet".
        if (scrollRange == -1) {
          scrollRange = appBarLayout.getTotalScrollRange();
        }

        // verticalOffset runs from 0 when expanded down to minus the scroll range when collapsed.
        // For example, a range of 300 and an offset of -300 sum to 0, so the title is set.
        if (scrollRange + verticalOffset == 0) {
          String title;
          if ("current_ipl".equals(iplVersion)) {
            title = getString(R.string.auction);
          } else {
            title = getString(R.string.auction2018);
          }
          collapsingToolbar.setTitle(title);
          isShow = true;
        } else if (isShow) {
          // Runs once per expansion: isShow becomes false, so later offsets skip this branch until
          // the bar collapses again.
          collapsingToolbar.setTitle(" ");
          isShow = false;
        }
      }
    });
  }

  private void loadBackdropImage() {
    // Loading Backdrop image
    ImageView backdrop = findViewById(R.id.backdropResult2018);
    String url;
    // Picks one of two fixed image names by night mode; the name is then appended to the same host
    // path.
    if (isNightMode()) {
      url = "LwoqB7M.jpg";
    } else {
      url = "fD06WmY.jpg";
    }
    // noAnimation makes Glide show the image without its default transition.
    Glide.with(this)
        .load("https://i.imgur.com/" + url)
        .apply(RequestOptions.noAnimation())
        .into(backdrop);
  }

  private boolean isNightMode() {
    // Masks out the night bits of uiMode. Only UI_MODE_NIGHT_YES counts as night; undefined or any
    // other value falls back to day styling.
    int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    switch (nightModeFlags) {
      case Configuration.UI_MODE_NIGHT_YES:
        return true;
      case Configuration.UI_MODE_NIGHT_NO:
      case Configuration.UI_MODE_NIGHT_UNDEFINED:
      default:
        return false;
    }
  }

  private void loadInterstitialAd() {
    // Loading starts as soon as the screen is created, so the ad may already be ready when a card
    // is tapped. Showing it is left to the click handlers.
    interstitialAd = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");
    interstitialAd.loadAd();
  }

  /**
   * Used only on the non-current path. The ad view is rendered inside onAdLoaded, so nothing
   * appears unless a load succeeds. Failures during setup or rendering go to Crashlytics instead
   * of propagating, and the screen still works without the ad.
   */
  private void loadNativeAd() {
    try {
      NativeAdViewAttributes adSettings;

      // adSettings is assigned exactly once, in one of the two branches, so it is effectively
      // final and the listener below can capture it.
      if (isNightMode()) {
        adSettings = new NativeAdViewAttributes()
            .setBackgroundColor(Color.DKGRAY)
            .setTitleTextColor(Color.WHITE)
            .setButtonColor(Color.CYAN)
            .setDescriptionTextColor(Color.WHITE);
      } else {
        adSettings = new NativeAdViewAttributes();
      }

      final NativeAd nativeAd = new NativeAd(this, "FB_NATIVE_PLACEMENT_ID");
      nativeAd.setAdListener(new NativeAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {

          try {
            // Add the Ad view into the ad container.
            Log.i(logTag, "Native ad loaded.");
            // Renders the loaded ad as a 120-high template using adSettings and appends it to the
            // native_ad_auction container.
            View adView = NativeAdView.render(
                AuctionsHomeActivity.this,
                nativeAd,
                NativeAdView.Type.HEIGHT_120,
                adSettings);
            LinearLayout nativeAdContainer = findViewById(R.id.native_ad_auction);
            nativeAdContainer.addView(adView);
          } catch (Exception e) {
            // Records the failing method and the exception type as keys before logging. The
            // message text falls back to "Exception" when getMessage is null.
            Crashlytics.setString(logTag, "AuctionsHomeActivity.onAdLoaded");
            Crashlytics.setString("Exception", e.getClass().getSimpleName());
            Crashlytics.log("Logging: " + "AuctionsHomeActivity.onAdLoaded threw exception "
                + (e.getMessage() == null ? "Exception" : e.getMessage()));
            Crashlytics.logException(e);
          }

        }

        @Override
        public void onError(Ad ad, AdError adError) {
          // A failed native load is only logged, and the container stays empty.
          Log.i(logTag, "Native ad Error : " + adError.getErrorCode() + " : " + adError.getErrorMessage());
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onMediaDownloaded(Ad ad) {
          Log.i(logTag, "Native ad finished downloading all assets.");
        }
      });

      nativeAd.loadAd();

    } catch (Exception e) {
      Crashlytics.setString(logTag, "AuctionsHomeActivity.loadNativeAd");
      Crashlytics.setString("Exception", e.getClass().getSimpleName());
      Crashlytics.log("Logging: " + "AuctionsHomeActivity.loadNativeAde threw exception "
          + (e.getMessage() == null ? "Exception" : e.getMessage()));
      Crashlytics.logException(e);
    }
  }

  private void loadBannerAd() {
    // The banner is added to its container before loadAd, so it fills in place when the ad
    // arrives. Load errors are only logged.
    bannerAd = new AdView(this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
    LinearLayout bannerAdContainer = findViewById(R.id.bannerAdViewAuctionsId);
    bannerAdContainer.addView(bannerAd);
    bannerAd.setAdListener(new AdListener() {

      @Override
      public void onAdLoaded(Ad ad) {

      }

      @Override
      public void onError(Ad ad, AdError adError) {
        Log.e(logTag, "Error: " + adError.getErrorMessage());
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
    setContentView(R.layout.activity_auctions_home_2018);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Either extra may be absent and read as null. Every comparison puts the literal first, so a
    // null version acts like any non-current version and a null showAuction does not block.
    final String iplVersion = getIntent().getStringExtra("ipl_version");
    final String showAuction = getIntent().getStringExtra("show_auction");

    setupCollapsingToolbar(iplVersion);
    loadBackdropImage();
    // A banner ad for current_ipl and a native ad otherwise. The interstitial below is loaded in
    // both cases.
    if ("current_ipl".equals(iplVersion)) {
      loadBannerAd();
    } else {
      loadNativeAd();
    }

    loadInterstitialAd();

    CardView soldPlayerCard = findViewById(R.id.soldPlayerCardId);
    soldPlayerCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only the exact string "false" blocks the tap with a snackbar. An absent extra or any
        // other value lets it through.
        if ("false".equals(showAuction)) {
          Snackbar.make(
              view,
              "Please wait for the auction to start",
              Snackbar.LENGTH_LONG)
              .setAction("Action", null).show();
          return;
        }

        // If the interstitial is ready, it is shown and navigation waits for the dismissal
        // callback. If it is not ready, the sold-players screen opens immediately and nothing
        // waits for a load.
        if (interstitialAd.isAdLoaded()) {
          interstitialAd.show();
          interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
              Log.i(logTag, "Ad Loaded Main");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
              Log.i(logTag, adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
              Log.i(logTag, "Dismissed");
              // Starts the next interstitial load before leaving, so a later tap after returning
              // can show an ad again.
              interstitialAd.loadAd();
              openSoldPlayers(iplVersion);
            }
          });

        } else {
          openSoldPlayers(iplVersion);
        }
      }
    });

    CardView unsoldPlayerCard = findViewById(R.id.unsoldPlayerCardId);
    unsoldPlayerCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if ("false".equals(showAuction)) {
          Snackbar.make(
              view,
              "Please wait for the auction to start",
              Snackbar.LENGTH_LONG)
              .setAction("Action", null).show();
          return;
        }
        Intent intent;
        // For current_ipl, the unsold list reuses the all-players screen and marks it with the
        // "unsold" extra. Other versions open a dedicated screen with no extras. This card never
        // shows the interstitial.
        if ("current_ipl".equals(iplVersion)) {
          intent = new Intent(AuctionsHomeActivity.this, AllPlayersInAuctionActivity.class);
          intent.putExtra("unsold", "unsold");
        } else {
          intent = new Intent(AuctionsHomeActivity.this, UnSoldPlayersActivity.class);
        }
        startActivity(intent);
      }
    });

    CardView preAuctionCard = findViewById(R.id.preAuctionCardId);
    CardView allPlayersAuction = findViewById(R.id.allPlayersAuctionCardId);
    // The pre-auction and all-players cards work only for current_ipl. Other versions hide them
    // with GONE, so they take no space and get no click handlers.
    if ("current_ipl".equals(iplVersion)) {

      preAuctionCard.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
              @Override
              public void onAdLoaded(Ad ad) {
                Log.i(logTag, "Ad Loaded Main");
              }

              @Override
              public void onError(Ad ad, AdError adError) {
                Log.i(logTag, adError.getErrorMessage());
              }

              @Override
              public void onAdClicked(Ad ad) {

              }

              @Override
              public void onLoggingImpression(Ad ad) {

              }

              @Override
              public void onInterstitialDisplayed(Ad ad) {

              }

              @Override
              public void onInterstitialDismissed(Ad ad) {
                Log.i(logTag, "Dismissed");
                // Same pattern as the sold card: reload first, then open the target screen once
                // the ad is closed.
                interstitialAd.loadAd();
                Intent intent = new Intent(AuctionsHomeActivity.this, PreAuctionActivity.class);
                startActivity(intent);
              }
            });

          } else {
            Intent intent = new Intent(AuctionsHomeActivity.this, PreAuctionActivity.class);
            startActivity(intent);
          }
        }
      });

      allPlayersAuction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
              @Override
              public void onAdLoaded(Ad ad) {
                Log.i(logTag, "Ad Loaded Main");
              }

              @Override
              public void onError(Ad ad, AdError adError) {
                Log.i(logTag, adError.getErrorMessage());
              }

              @Override
              public void onAdClicked(Ad ad) {

              }

              @Override
              public void onLoggingImpression(Ad ad) {

              }

              @Override
              public void onInterstitialDisplayed(Ad ad) {

              }

              @Override
              public void onInterstitialDismissed(Ad ad) {
                Log.i(logTag, "Dismissed");
                interstitialAd.loadAd();
                Intent intent = new Intent(AuctionsHomeActivity.this, AllPlayersInAuctionActivity.class);
                startActivity(intent);
              }
            });

          } else {
            Intent intent = new Intent(AuctionsHomeActivity.this, AllPlayersInAuctionActivity.class);
            startActivity(intent);
          }
        }
      });

    } else {
      preAuctionCard.setVisibility(View.GONE);
      allPlayersAuction.setVisibility(View.GONE);
    }

  }

  @Override
  protected void onDestroy() {
    // The null checks are needed because bannerAd exists only on the current_ipl path. Both ads
    // are destroyed before the superclass teardown.
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }

    if (bannerAd != null) {
      bannerAd.destroy();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();
    // The up arrow enabled in onCreate finishes this activity, returning to the screen that
    // started it. Every item still goes to the superclass.
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }

}
