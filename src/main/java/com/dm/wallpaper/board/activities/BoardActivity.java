package com.dm.wallpaper.board.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.danimahardhika.android.helpers.core.NavigationBarPadding;
import com.danimahardhika.android.helpers.core.WindowHelper;
import com.danimahardhika.android.helpers.license.LicenseHelper;
import com.dm.wallpaper.board.activities.config.LicenseConfig;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.fragments.AboutFragment;
import com.dm.wallpaper.board.fragments.CollectionFragment;
import com.dm.wallpaper.board.fragments.FavoritesFragment;
import com.dm.wallpaper.board.fragments.SettingsFragment;
import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.dm.wallpaper.board.helpers.DrawerSectionHelper;
import com.dm.wallpaper.board.helpers.LicenseCallback;
import com.dm.wallpaper.board.helpers.ThemeHelper;
import com.dm.wallpaper.board.services.WallpaperBoardService3;
import com.dm.wallpaper.board.tasks.CacheCleanupTask;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.dm.wallpaper.board.tasks.DownloadTaskStarter;
import com.dm.wallpaper.board.utils.listeners.DrawerToggleListener;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.raldenex.video.wallpaper.ProVersionActivity;
import com.xappteam.parallax.wallpaper.R;

import java.io.File;

import app.common.support.permission.request.RequestCodes;
import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * The drawer activity of the 4K image and live video boards, built like WallpaperBoardActivityVIP
 * and WallpaperBoardActivity4: sections collection / favorites / settings / about, the data load
 * once per process, interstitial ads and the pro dialog for users without pro.
 */
public abstract class BoardActivity extends AppCompatActivity implements DrawerToggleListener {

    DrawerLayout mDrawerLayout;

    private String currentTag;
    private FragmentManager fragmentManager;
    private int position;
    private LicenseHelper licenseHelper;
    private SharedPreferences preferences;

    private static InterstitialAd interstitialAd;
    private static Context appContext;

    /** The board's licence check settings. */
    public abstract LicenseConfig getLicenseConfig();

    /** The board's preview entry for a tapped wallpaper. */
    public abstract void preparePreview(View view, Bitmap bitmap, String url);

    /** Subclass hook, run right after setContentView. */
    protected void initLayout() {
    }

    /** Called when the storage permission has just been granted. */
    protected void onStorageGranted() {
    }

    private Fragment createFragment(int position) {
        if (position == 0) {
            currentTag = "collection";
            return new CollectionFragment();
        } else if (position == 1) {
            currentTag = "favorites";
            return new FavoritesFragment();
        } else if (position == 2) {
            currentTag = "settings";
            return new SettingsFragment();
        } else if (position == 3) {
            currentTag = "about";
            return new AboutFragment();
        }
        return null;
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, currentTag);
        try {
            transaction.commit();
        } catch (Exception e) {
            transaction.commitAllowingStateLoss();
        }
    }

    private void refreshCollection(boolean refresh) {
        if (!refresh) return;
        Fragment fragment = fragmentManager.findFragmentByTag("collection");
        if (fragment instanceof CollectionFragment) ((CollectionFragment) fragment).refreshWallpapers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setTheme(AppPreferences.getInstance(this).isDarkTheme() ? R.style.AppThemeDark : R.style.AppThemeLibWallpaper);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_board);
        initLayout();

        MobileAds.initialize(this);
        preferences = getPreferences(MODE_PRIVATE);
        if (!ProVersionActivity.isProVersion(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    // The pro dialog follows the 4th, 6th, 11th and 21st close.
                    int count = preferences.getInt("ad_show_times", 0);
                    preferences.edit().putInt("ad_show_times", count + 1).apply();
                    if (count == 3 || count == 5 || count == 10 || count == 20) showProDialog();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        ButterKnife.bind(this);
        if (mDrawerLayout == null) mDrawerLayout = findViewById(R.id.drawer_layout);
        try {
            startService(new Intent(this, WallpaperBoardService3.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPreferences.getInstance(this).setChannelCreated(false);

        LicenseConfig licenseConfig = getLicenseConfig();
        WindowHelper.setNavigationBarTranslucent(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        new NavigationBarPadding(this, findViewById(R.id.container)).apply();

        fragmentManager = getSupportFragmentManager();
        position = savedInstanceState != null ? savedInstanceState.getInt("position", 0) : 0;
        int extra = getIntent().getIntExtra("position", -1);
        if (extra >= 0 && extra < 4) position = extra;
        showFragment(createFragment(position));
        DrawerSectionHelper.setup(this, mDrawerLayout, section -> showFragment(createFragment(position = section)));

        if (!WallpaperBoardApplication.isDataLoaded()) {
            CategoryLoader.create(this).setOnRefresh(this::refreshCollection).load();
        }

        if (AppPreferences.getInstance(this).isFirstRun()) {
            AppPreferences.getInstance(this).setBackupExists(new File(DataPathHelper.getDataPath(this), ".backup").exists());
        }
        if (AppPreferences.getInstance(this).isFirstRun() && licenseConfig.isLicenseCheckerEnabled()) {
            licenseHelper = new LicenseHelper(this);
            licenseHelper.checkLicense(licenseConfig.getLicenseKey(), licenseConfig.getSalt(), new LicenseCallback(this));
            return;
        }
        if (!licenseConfig.isLicenseCheckerEnabled()) AppPreferences.getInstance(this).setLicensed(false);
        if (licenseConfig.isLicenseCheckerEnabled() && !AppPreferences.getInstance(this).isLicensed()) finish();

        if (!getPackageName().equals("com.xappteam.parallax.wallpaper")) {
            throw new RuntimeException();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else if (!"collection".equals(currentTag)) {
            position = 0;
            showFragment(createFragment(position));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowHelper.setNavigationBarTranslucent(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        ThemeHelper.applyTheme(this);
    }

    @Override
    protected void onDestroy() {
        if (licenseHelper != null) licenseHelper.destroy();
        stopService(new Intent(this, WallpaperBoardService3.class));
        WallpaperDatabase.getInstance(getApplicationContext()).closeDatabase();
        if (!AppPreferences.getInstance(this).isCacheCleanupSkipped()) {
            CacheCleanupTask.prepare(getApplicationContext()).start(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RequestCodes.STORAGE) return;
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_LONG).show();
            return;
        }
        onStorageGranted();
        if (!AppPreferences.getInstance(this).isDownloadStarted()) {
            DownloadTaskStarter.prepare(this).start(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) mDrawerLayout.closeDrawers();
        else mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /** Shows the interstitial if one is ready, else asks for the next one. */
    public static void showInterstitialAd(Context context) {
        appContext = context;
        if (interstitialAd == null) return;
        if (interstitialAd.isLoaded()) interstitialAd.show();
        else interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showProDialog() {
        if (appContext == null) return;
        new MaterialStyledDialog.Builder(appContext)
                .setTitle(R.string.dialog_title)
                .setDescription(R.string.dialog_content)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimary)
                .setPositiveText(R.string.dialog_btn_yes)
                .onPositive((dialog, which) -> startActivity(new Intent(getBaseContext(), ProVersionActivity.class)))
                .setNegativeText(R.string.dialog_btn_no)
                .setCancelable(true)
                .show();
    }
}
