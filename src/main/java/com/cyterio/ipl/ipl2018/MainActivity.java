/*
 * Hosts the home screen: a navigation drawer, a three-page ViewPager with tabs, a banner ad and an
 * options menu for night mode and refresh. onCreate first restores the saved night mode from the
 * "dayNightPref" preferences. It then wires the toolbar, drawer, pager, banner and tabs and lets
 * AppRater decide whether to prompt for a rating. Choosing a night mode saves it under the same
 * key and recreates the activity so the theme applies, and onPrepareOptionsMenu ticks the entry
 * matching the current mode. Drawer items share the app link, open the store for rating or open
 * the privacy policy.
 */
package com.cyterio.ipl.ipl2018;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cyterio.ipl.ipl2018.data.AppRater;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Kept so the home button can open it and the navigation listener can close it.
     */
    private DrawerLayout drawerLayout;
    /**
     * Kept so onDestroy can destroy the banner.
     */
    private AdView bannerAd;


    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i of
     * each list describes the same page; getItem and getPageTitle depend on that pairing.
     */
    static class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Insertion order is tab order: the 2019 screen first, the 2018 screen second and the
        // "more" page last.
        adapter.addFragment(new IPL2019MainFragment(), getString(R.string.app_name));
        adapter.addFragment(new MainFragment(), getString(R.string.app_name_2018));
        adapter.addFragment(new AdFragment(), getString(R.string.more));
        viewPager.setAdapter(adapter);
    }

    private void setupNavigationDrawer(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.nav_share) {
                            // Sends a plain-text message with a store link built from this app's
                            // package name, letting the user choose the receiving app.
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Hey check out this IPL 2019 app at: "
                                            + "https://play.google.com/store/apps/details?id="
                                            + getPackageName());
                            shareIntent.setType("text/plain");
                            startActivity(shareIntent);
                        } else if (itemId == R.id.nav_rate) {
                            openPlayStore();

                        } else if (itemId == R.id.nav_privacy) {
                            openPrivacyPolicy();
                        }

                        // The drawer closes after any item, handled or not, and returning true
                        // marks the item as selected.
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });
    }


    /**
     * Applies the mode to the app, then stores it under "nightMode" so onCreate restores it next
     * launch. Finally, it recreates the activity so this screen redraws in the new theme.
     */
    private void setNightMode(int nightMode) {
        // Set the night mode on AppCompatDelegate
        AppCompatDelegate.setDefaultNightMode(nightMode);

        // Save the selected value to SharedPreferences,
        // so it can be restored when the app is started next time
        Context context = MainActivity.this;
        SharedPreferences sharedPref = context.getSharedPreferences(
                "dayNightPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("nightMode", nightMode);
        // apply writes in the background, so recreate does not wait on storage.
        editor.apply();

        // Re-create the activity to show the change
        recreate();
    }

    private void setupBannerAd() {
        bannerAd = new AdView(this, "YOUR_MAIN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.bannerAdViewMainId);
        bannerContainer.addView(bannerAd);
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

    /**
     * Any exception in starting the viewer, such as nothing handling the link, shows a toast
     * instead.
     */
    private void openPrivacyPolicy() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://apphost.example/privacy/ipl_2019"));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No browser installed", Toast.LENGTH_LONG).show();
        }
    }

    private void openPlayStore() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        // The market scheme targets an installed store app; the catch below falls back to the
        // store web page when no app handles it.
        final Uri uri = Uri.parse("market://details?id=" + appPackageName);
        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
        // opens it in its own task rather than inside this one.
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get the night mode state from SharedPreferences, and set it on AppCompatDelegate
        final Context context = MainActivity.this;
        SharedPreferences sharedPref = context.getSharedPreferences(
                "dayNightPref", Context.MODE_PRIVATE);
        // Follows the system setting when no choice has been saved yet.
        int nightMode = sharedPref.getInt("nightMode",
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(nightMode);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Shows the menu icon instead of an up arrow; the home press then opens the drawer.
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        if (navigationView != null) {
            setupNavigationDrawer(navigationView);
        }

        ViewPager viewPager = findViewById(R.id.viewpager);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        setupBannerAd();

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Links tabs to the pager so each tab shows its page's getPageTitle text.
        tabLayout.setupWithViewPager(viewPager);
        // AppRater decides whether the rating prompt is due now.
        AppRater.showIfDue(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sample_actions, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Opens the drawer from the start edge and consumes the press, skipping the
            // superclass.
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        } else if (itemId != R.id.action_refresh) {
            switch (itemId) {
                case R.id.menu_night_mode_system:
                    setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case R.id.menu_night_mode_day:
                    setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case R.id.menu_night_mode_night:
                    setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case R.id.menu_night_mode_auto:
                    setNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
                    break;
            }
        } else {
            // Refresh restarts this activity with its own intent. The zero transitions on both
            // sides remove the animations, so the reload appears in place.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        int modeMenuItemId;

        // Maps the current default mode to its menu item; a mode not listed here leaves every item
        // unticked.
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                modeMenuItemId = R.id.menu_night_mode_system;
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                modeMenuItemId = R.id.menu_night_mode_day;
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                modeMenuItemId = R.id.menu_night_mode_night;
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO:
                modeMenuItemId = R.id.menu_night_mode_auto;
                break;
            default:
                return true;
        }

        // Ticks the active mode's entry, whether it was restored in onCreate or chosen through
        // setNightMode.
        menu.findItem(modeMenuItemId).setChecked(true);


        return true;
    }
}
