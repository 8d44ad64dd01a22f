/*
 * Shows the privacy policy page bundled in the app assets in a WebView, under a toolbar whose
 * navigation icon closes the screen.
 */
package com.raldenex.video.wallpaper;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.xappteam.parallax.wallpaper.R;

public class PrivacyActivity extends AppCompatActivity {
  private WebView webView;

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  private void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PrivacyActivity.this.finish();

      }
    });
    setTitle(R.string.drawer_privacy);

    // The cast requires the toolbar's parent to be an AppBarLayout. The flags let the toolbar
    // scroll away with the content and come back as soon as scrolling reverses.
    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    toolbar.setLayoutParams(layoutParams);

    // Runs after setSupportActionBar, so getSupportActionBar returns this toolbar and shows its up
    // arrow.
    setupActionBar();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_appbar_privacy);

    setupToolbar();

    webView = (WebView) findViewById(R.id.ppwebview);
    webView.loadUrl("file:///android_asset/privacy.html");
  }
}
