/*
 * Hosts either the wallpapers of one category or the wallpaper search in a single container. The
 * choice comes from fragmentId, which is read from the saved state, then the launch intent, and
 * again from any new intent with extras. The category, count and id are written back on save so
 * the same fragment is rebuilt. For the search screen, the back key first clears a non-empty query
 * before it leaves the activity.
 */
package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.danimahardhika.android.helpers.core.WindowHelper;
import com.danimahardhika.android.helpers.core.ColorHelper;
import com.danimahardhika.android.helpers.core.NavigationBarPadding;
import com.dm.wallpaper.board.fragments.CategoryWallpapersFragment;
import com.dm.wallpaper.board.fragments.WallpaperSearchFragment;
import com.dm.wallpaper.board.helpers.ThemeHelper;

import com.xappteam.parallax.wallpaper.R;
import app.resources.ViewIds;
import app.resources.preferences.AppPreferences;

public class WallpaperBoardBrowserActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;

    private String fragmentTag;
    private String category;
    private int itemCount;
    private int fragmentId;

    /**
     * An id of 0 builds the category fragment from category and itemCount and leaves fragmentTag
     * as it was; an id of 1 builds the search fragment under "wallpaperSearch"; any other id
     * finishes the activity.
     */
    private void loadFragment() {
        Fragment fragment = null;
        if (fragmentId == 0) {
            fragment = CategoryWallpapersFragment.newInstance(category, itemCount);
        } else if (fragmentId == 1) {
            fragment = new WallpaperSearchFragment();
            fragmentTag = "wallpaperSearch";
        }

        if (fragment == null) {
            finish();
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds.container, fragment, fragmentTag);
        // If commit throws, for example after state has been saved, the same transaction is
        // committed with commitAllowingStateLoss.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * On the search screen, a press with a non-empty query only clears the query. Otherwise the
     * activity leaves with a fade transition. Other screens use the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (fragmentId == 1) {
            Fragment fragment = fragmentManager.findFragmentByTag("wallpaperSearch");
            if (fragment != null) {
                WallpaperSearchFragment searchFragment = (WallpaperSearchFragment) fragment;
                if (!searchFragment.isQueryEmpty()) {
                    searchFragment.setQuery("");
                    return;
                }
            }
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The activity is not recreated for changes it handles itself, so the navigation bar
     * translucency and theme are applied again here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowHelper.setNavigationBarTranslucent(this,
                WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        ThemeHelper.applyTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        // The theme is chosen before super.onCreate and setContentView so the inflated layout uses
        // it.
        int theme = preferences.isDarkTheme() ? R.style.BrowserThemeDark : R.style.BrowserTheme;
        super.setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_browser);
        ButterKnife.bind(this);
        ColorHelper.setStatusBarColor(
                this, ColorHelper.getDarkerColor(ColorHelper.getAttributeColor(
                        this, R.attr.colorPrimary)));

        WindowHelper.setNavigationBarTranslucent(this,
                WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        new NavigationBarPadding(
                this, findViewById(ViewIds.container))
                .apply();

        fragmentManager = getSupportFragmentManager();

        // Saved values are read first, but any intent extras overwrite them. Missing keys read as
        // 0 or null, so an absent fragmentId selects the category screen.
        if (savedInstanceState != null) {
            fragmentId = savedInstanceState.getInt("fragmentId");
            category = savedInstanceState.getString("category");
            itemCount = savedInstanceState.getInt("count");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragmentId = extras.getInt("fragmentId");
            category = extras.getString("category");
            itemCount = extras.getInt("count");
        }
        loadFragment();
    }

    @Override
    protected void onDestroy() {
        // Resets the navigation bar translucency that onCreate set.
        WindowHelper.resetNavigationBarTranslucent(this, true);
        super.onDestroy();
    }

    /**
     * Only a new intent that carries extras replaces the current intent and reloads the fragment;
     * any other intent is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getExtras() != null) {
                setIntent(intent);
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    fragmentId = extras.getInt("fragmentId");
                    category = extras.getString("category");
                    itemCount = extras.getInt("count");
                }
                loadFragment();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The category is stored only when it is set, so on restore it reads back as null when it
        // was never given.
        if (category != null) {
            savedInstanceState.putString("category", category);
        }
        savedInstanceState.putInt("count", itemCount);
        savedInstanceState.putInt("fragmentId", fragmentId);

        super.onSaveInstanceState(savedInstanceState);
    }
}
