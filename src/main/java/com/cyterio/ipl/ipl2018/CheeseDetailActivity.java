/*
 * Shows a detail screen whose collapsing toolbar title comes from the "cheese_name" extra. The
 * backdrop comes from RandomBackdrop and is center-cropped by Glide, and the action menu is
 * inflated from sample_actions.
 */
package com.cyterio.ipl.ipl2018;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Showcases the CollapsingToolbarLayout, which provides a nice transition of the
 * toolbar title and its background image.
 */
public class CheeseDetailActivity extends AppCompatActivity {



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail);
    String cheeseName = getIntent().getStringExtra("cheese_name");
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    CollapsingToolbarLayout collapsingToolbarLayout =
        findViewById(R.id.collapsing_toolbar);
    collapsingToolbarLayout.setTitle(cheeseName);

    loadBackdrop();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.sample_actions, menu);
    // Returning true makes the inflated sample_actions menu visible.
    return true;
  }

  /**
   * Each onCreate asks RandomBackdrop for a backdrop. centerCrop fills the ImageView and trims
   * whatever does not fit its shape.
   */
  private void loadBackdrop() {
    final ImageView imageView = findViewById(R.id.backdrop);
    Glide.with(this)
        .load(RandomBackdrop.nextBackdrop())
        .apply(RequestOptions.centerCropTransform())
        .into(imageView);
  }
}
