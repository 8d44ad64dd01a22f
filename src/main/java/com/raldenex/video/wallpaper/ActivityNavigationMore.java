/*
 * Hosts the settings tab: a toolbar that closes the screen, a bottom navigation bar that launches
 * the other tab screens, and a list of entry views. Those views open further screens or a dialog
 * that clears the wallpaper. onCreate inflates the layout, sets up the toolbar and bottom bar,
 * then attaches one shared click listener to seven views, which it tells apart by view id. Each
 * bar tap starts a new activity with no transition animation and does not finish this one.
 */
package com.raldenex.video.wallpaper;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xappteam.parallax.wallpaper.R;

public class ActivityNavigationMore extends AppCompatActivity {


    /**
     * Adds the up arrow only when an action bar exists.
     */
    private void enableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * No scroll flags are set here, so the toolbar keeps the layout params it was inflated with.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle(R.string.nav_setting);
        enableHomeUp();
    }

    /**
     * The VIP item is removed from the menu before the settings item is marked selected, so the
     * bar shows only the remaining tabs.
     */
    protected void setupBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        bottomNavigationView.getMenu().removeItem(R.id.navigation_vip);
        // This runs before the listeners below are attached, so marking this tab selected launches
        // nothing.
        bottomNavigationView.setSelectedItemId(R.id.navigation_setting);

        // Tapping the tab of the screen already shown keeps it instead of stacking another copy.
        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
            }
        });
        // Each case opens the matching tab screen, and overridePendingTransition(0,0) turns off
        // the enter and exit animations so the tabs appear to swap in place. Ids not listed start
        // nothing.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                //Navigation bar button Clicked
                switch (item.getItemId())
                {
                    case R.id.navigation_home:
                        startActivity(new Intent(getBaseContext(), MainActivity.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_4k:
                        startActivity(new Intent(getBaseContext(), ActivityOnlineImage.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_parallax:
                        startActivity(new Intent(getBaseContext(), ActivityOnline4D.class));
                        overridePendingTransition(0,0);
                        break;

                    case R.id.navigation_live_video:
                        startActivity(new Intent(getBaseContext(), ActivityOnlineVideo.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_setting:
                        startActivity(new Intent(getBaseContext(), ActivityNavigationMore.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_vip:
                        startActivity(new Intent(getBaseContext(), ActivityOnlineVIP.class));
                        overridePendingTransition(0,0);
                        break;
                }
                // Returning false tells the bar not to move its highlight to the tapped item, so
                // the settings tab stays marked on this screen.
                return false;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_more);
        setupToolbar();
        setupBottomNavigation();

        // These lookups use the layout inflated above; an id missing from it would give null, and
        // the call would throw.
        findViewById(R.id.recommand11).setOnClickListener(recommendClickListener);
        findViewById(R.id.recommand12).setOnClickListener(recommendClickListener);
        findViewById(R.id.recommand13).setOnClickListener(recommendClickListener);
        findViewById(R.id.recommand21).setOnClickListener(recommendClickListener);
        findViewById(R.id.recommand22).setOnClickListener(recommendClickListener);
        findViewById(R.id.recommand23).setOnClickListener(recommendClickListener);
        findViewById(R.id.recommand24).setOnClickListener(recommendClickListener);
        // recommand11 keeps its listener but is hidden with GONE, so it neither shows nor takes
        // taps.
        findViewById(R.id.recommand11).setVisibility(View.GONE);
    }


    /**
     * Shared by all seven entry views; the switch on the clicked view's id picks the target, and
     * any other id does nothing. Screens are started without finishing this one, so back returns
     * here.
     */
    private View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.recommand11:
                    startActivity(new Intent(getBaseContext(), SettingsActivity.class));
                    break;
                case R.id.recommand12:
                    startActivity(new Intent(getBaseContext(), ProVersionActivity.class));
                    break;

                case R.id.recommand13:
                    // Builds a confirmation dialog where only the positive button gets a callback;
                    // the negative button has no handler attached here.
                    MaterialStyledDialog.Builder dialogBuilder = new MaterialStyledDialog.Builder(ActivityNavigationMore.this);
                    dialogBuilder.setTitle(R.string.drawer_disable_wallpaper);
                    dialogBuilder.setStyle(Style.HEADER_WITH_TITLE);
                    dialogBuilder.setDescription(R.string.drawer_disable_wallpaper_des);
                    dialogBuilder.onPositive(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // setBitmap(null) is used to clear the current wallpaper; the
                                    // screen closes either way, telling the user when that call throws.
                                    try {
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getBaseContext());
                                        wallpaperManager.setBitmap(null);
                                        finish();
                                    } catch (Exception e) {
                                        Toast.makeText(ActivityNavigationMore.this, R.string.disable_wallpaper_failed, Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }
                            });
                    dialogBuilder.setPositiveText(android.R.string.ok);
                    dialogBuilder.setNegativeText(android.R.string.cancel);
                    // show() returns at once; the wallpaper is cleared later, and only if the user
                    // picks OK.
                    dialogBuilder.show();
                    break;
                case R.id.recommand21:
                    startActivity(new Intent(getBaseContext(), PrivacyActivity.class));
                    break;
                case R.id.recommand22:
                    startActivity(new Intent(getBaseContext(), CopyrightActivity.class));
                    break;
                case R.id.recommand23:
                    startActivity(new Intent(getBaseContext(), HelpActivity.class));
                    break;
                case R.id.recommand24:
                    startActivity(new Intent(getBaseContext(), AboutActivity.class));
                    break;
            }
        }
    };

    /**
     * Only forwards to the superclass; this screen holds nothing of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
