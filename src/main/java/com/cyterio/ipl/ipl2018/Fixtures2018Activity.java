/*
 * Shows the 2018 fixture list and filters it by team. onCreate attaches an empty FixtureAdapter
 * and starts FetchFixturesTask, which loads fixtures through DataLoader in the background. On the
 * main thread the task fills the adapter, hides the progress bar and keeps a full copy in
 * fixtures. filterByTeam reads that copy and pushes a filtered list to the adapter. The floating
 * button and a menu item both open TeamFilterFragment for "2018".
 */
package com.cyterio.ipl.ipl2018;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyterio.ipl.ipl2018.adapter.FixtureAdapter;
import com.cyterio.ipl.ipl2018.data.DataLoader;
import com.cyterio.ipl.ipl2018.model.Fixture2018;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fixtures2018Activity extends AppCompatActivity {

  private static final String logTag = Fixtures2018Activity.class.getSimpleName();

  private AdView bannerAd;

  private ProgressBar progressBar;
  /**
   * Created empty in onCreate; the fetch task and filterByTeam replace its contents.
   */
  private FixtureAdapter adapter;

  /**
   * The full, unfiltered list, which stays null until a fetch succeeds. filterByTeam always starts
   * from it, so applying one filter after another does not narrow the results cumulatively.
   */
  private List<Fixture2018> fixtures;

  private void setupCollapsingToolbar(final String title) {
    final CollapsingToolbarLayout collapsingToolbar =
        findViewById(R.id.collapsing_toolbar_fixture2018);
    AppBarLayout appBarLayout = findViewById(R.id.appbar_fixture2018);
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      boolean isShow = true;
      int scrollRange = -1;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
          scrollRange = appBarLayout.getTotalScrollRange();
        }

        // The title is shown only at full collapse; for example, a range of 250 and an offset of
        // -250 sum to 0.
        if (scrollRange + verticalOffset == 0) {
          collapsingToolbar.setTitle(getString(R.string.fixtures_2018));
          isShow = true;
        } else if (isShow) {
          collapsingToolbar.setTitle(" ");
          isShow = false;
        }
      }
    });
  }

  private void loadBackdropImage() {
    // Loading Backdrop image
    ImageView backdrop = findViewById(R.id.backdrop);
    String url = "wUT1UPu.jpg";
    // centerCrop fills the backdrop view and trims the overflow.
    Glide.with(this)
        .load("https://i.imgur.com/" + url)
        .apply(RequestOptions.centerCropTransform())
        .into(backdrop);
  }

  private void loadBannerAd() {
    bannerAd = new AdView(this, "FB_FIXTURES_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

    LinearLayout bannerAdContainer = findViewById(R.id.bannerAdViewFixtures2018Id);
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

  /**
   * Does nothing until data has arrived (null or empty list). "all" hands back the stored list
   * itself. Any other code keeps a fixture when either team abbreviation matches it ignoring case,
   * so "csk" matches "CSK". A code that matches nothing, including null, yields an empty list.
   */
  public void filterByTeam(String code) {
    if (adapter == null || fixtures == null || fixtures.isEmpty()) {
      return;
    }
    List<Fixture2018> fxts = fixtures;
    if (!"all".equals(code)) {
      fxts = new ArrayList<>();
      for (Fixture2018 f : fixtures) {
        if (f.getTeam1Abr().equalsIgnoreCase(code) ||
            f.getTeam2Abr().equalsIgnoreCase(code)) {
          fxts.add(f);
        }
      }
    }
    adapter.setFixtures(fxts);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_2018_fixtures);

    // Placed after setContentView because the banner needs its container from the inflated layout.
    loadBannerAd();

    // Progress Bar
    progressBar = findViewById(R.id.fixture2018Progressbar);
    Toolbar toolbar = findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    String title = "Fixtures/Matches 2018";
    setupCollapsingToolbar(title);
    loadBackdropImage();

    RecyclerView recyclerView = findViewById(R.id.fixture2018RV);
    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Starting with an empty list lets the RecyclerView be attached at once, before any data
    // exists.
    adapter = new FixtureAdapter(Collections.<Fixture2018>emptyList(), this);
    recyclerView.setAdapter(adapter);

    FloatingActionButton filterButton = findViewById(R.id.filterBtnFixture);
    filterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        // The same dialog is opened by the floating button and by the filter menu item.
        TeamFilterFragment fragment = TeamFilterFragment.newInstance("2018");
        fragment.show(fm, "dialog");
      }
    });
    // Fetch Fixtures Data
    FetchFixturesTask task = new FetchFixturesTask(this);
    // The empty string argument reaches fetchFixtures, but DataLoader is called with only a
    // context.
    task.execute("");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.fixture_filture, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    if (bannerAd != null) {
      bannerAd.destroy();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();
    if (id == R.id.action_filter_menu) {
      FragmentManager fm = getSupportFragmentManager();
      TeamFilterFragment fragment = TeamFilterFragment.newInstance("2018");
      fragment.show(fm, "dialog");

    }
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }

  /**
   * A static nested class holding only a WeakReference, so a pending task does not keep a
   * destroyed activity reachable.
   */
  private static class FetchFixturesTask extends AsyncTask<String, Void, List<Fixture2018>> {

    private static final String logTag = Fixtures2018Activity.FetchFixturesTask.class.getSimpleName();

    private WeakReference<Fixtures2018Activity> activityRef;

    FetchFixturesTask(Fixtures2018Activity context) {
      activityRef = new WeakReference<>(context);
    }

    @Override
    protected List<Fixture2018> doInBackground(String... params) {
      return fetchFixtures(params);
    }

    @Override
    protected void onPostExecute(List<Fixture2018> fixtureSchedule) {
      showFixtures(fixtureSchedule);
    }

    /**
     * Runs on the background thread. The loader gets the application context rather than the
     * activity.
     */
    protected List<Fixture2018> fetchFixtures(String... params) {
      List<Fixture2018> fixtureSchedule = null;

      try {
        Fixtures2018Activity activity = activityRef.get();
        Context context = activity.getApplicationContext();
        fixtureSchedule = DataLoader.loadFixtures(context);

      } catch (Exception ex) {
        // a failed load leaves the result null, so nothing is shown
      }
      return fixtureSchedule;

    }

    /**
     * Runs on the main thread through onPostExecute. A null result leaves the progress bar visible
     * and the list empty. Any exception while updating the activity is reported to Crashlytics
     * instead of crashing the app.
     */
    protected void showFixtures(List<Fixture2018> fixtureSchedule) {
      if (fixtureSchedule != null) {
        try {
          Fixtures2018Activity activity = activityRef.get();
          activity.adapter.setFixtures(fixtureSchedule);
          activity.progressBar.setVisibility(View.GONE);
          // Stored as a separate ArrayList; this is the source list filterByTeam reads from.
          activity.fixtures = new ArrayList<>(fixtureSchedule);

        } catch (Exception ex) {
          Crashlytics.setString(logTag, "FetchFixturesResultsTask.onPostExecute");
          Crashlytics.log("Logging: "
              + "FetchFixturesResultsTask.onPostExecute throed exception "
              + (ex.getMessage() == null ? "Exception: FetchPointsResultsTask" : ex.getMessage()));
          Crashlytics.logException(ex);
        }
      }
    }
  }

}
