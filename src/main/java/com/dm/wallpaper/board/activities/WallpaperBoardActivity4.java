/*
 * Hosts the main wallpaper screen, where a drawer switches among four fragments in one container.
 * The chosen position comes from saved state or an intent extra and is saved again on recreation.
 * onCreate does its setup in this order: theme, ads (unless a stored pro flag is set), view
 * binding, a service start, the first fragment, category loading when needed, and licence checks.
 * The interstitial ad and its context are static so showInterstitialAd can be called without an
 * instance. Ad closings are counted in preferences to offer a pro dialog at set counts, and
 * onDestroy stops the service, closes the database and may start cache cleanup.
 */
package com.dm.wallpaper.board.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.danimahardhika.android.helpers.core.WindowHelper;
import com.danimahardhika.android.helpers.license.LicenseHelper;
import com.dm.wallpaper.board.activities.config.LicenseConfig;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.fragments.AboutFragment;
import com.dm.wallpaper.board.fragments.CollectionFragment4;
import com.dm.wallpaper.board.fragments.FavoritesFragment;
import com.dm.wallpaper.board.fragments.SettingsFragment;
import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.dm.wallpaper.board.helpers.DrawerSectionHelper;
import com.dm.wallpaper.board.helpers.LicenseCallback;
import com.dm.wallpaper.board.helpers.ThemeHelper;
import com.dm.wallpaper.board.services.WallpaperBoardService3;
import com.dm.wallpaper.board.tasks.CacheCleanupTask;
import com.dm.wallpaper.board.tasks.DownloadTaskStarter;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.dm.wallpaper.board.utils.listeners.DrawerToggleListener;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.xappteam.parallax.wallpaper.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.wallpaper.board.core.databases.WallpaperDatabase;
import app.resources.preferences.AppPreferences;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import app.common.support.permission.request.RequestCodes;
import app.transitions.TransitionHelper;

import java.io.File;

/**
 * Subclasses supply the licence settings through getLicenseConfig, and the layout must hold a
 * drawer and a fragment container under the ids used here.
 */
public abstract class WallpaperBoardActivity4 extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, DrawerToggleListener {

    @BindView(ViewIds.drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * Tag of the fragment last built by createFragment; it must be set before showFragment
     * commits, and onBackPressed compares it with "collection".
     */
    private String currentFragmentTag;
    /**
     * Holds the stored close count as read in onAdClosed, before it is incremented.
     */
    private int adShowCount = 0;
    /**
     * Set to 1 when a reward is earned and reset to 0 once the stored preview opens.
     */
    private int rewardGranted = 0;
    private SharedPreferences preferences;
    private FragmentManager fragmentManager;
    /**
     * Drawer index from 0 to 3 of the shown fragment, written to the saved state in
     * onSaveInstanceState.
     */
    private int position;
    private LicenseHelper licenseHelper;
    private LicenseConfig licenseInfo;

    /**
     * Static so showInterstitialAd can reach it without an instance; onCreate creates it only when
     * the pro flag is not set, so otherwise it can stay null.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Context last passed to showInterstitialAd; showProVersionDialog builds its dialog on it and
     * returns early while it is null.
     */
    private static Context appContext;
    private RewardedAd rewardedAd;

    /**
     * Arguments of the last preparePreview call, replayed when a rewarded ad closes after a
     * reward.
     */
    private View transitionView;
    private Bitmap previewBitmap;
    private String previewUrl;

    public WallpaperBoardActivity4() {
        new RewordAdCallback();
    }

    /**
     * Pops every entry including the bottom one, so the next replace starts from an empty back
     * stack; nothing happens when it is already empty.
     */
    private void clearBackStack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Maps a drawer position to a new fragment and records its tag as a side effect; any other
     * value returns null and leaves the tag as it was, and showFragment then does nothing.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        if (position == 0) {
            currentFragmentTag = "collection";
            fragment = new CollectionFragment4();
        } else if (position == 1) {
            currentFragmentTag = "favorites";
            fragment = new FavoritesFragment();
        } else if (position == 2) {
            currentFragmentTag = "settings";
            fragment = new SettingsFragment();
        } else if (position == 3) {
            currentFragmentTag = "about";
            fragment = new AboutFragment();
        }
        return fragment;
    }

    /**
     * Reads a boolean stored under "name" in its own preferences file, giving false when the key
     * is absent.
     */
    public static boolean isProVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "pro.version.activity",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("name", false);
    }

    /**
     * Called by the category loader; on success it asks the collection fragment, found by its tag,
     * to reload, and does nothing if that fragment is not attached.
     */
    private void refreshCollection(boolean status) {
        if (!status) return;

        Fragment fragment = fragmentManager.findFragmentByTag("collection");
        if (fragment != null && fragment instanceof CollectionFragment4) {
            ((CollectionFragment4) fragment).refreshWallpapers();
        }
    }

    /**
     * Only reached after onCreate has created the interstitial, so the static field is not null
     * here.
     */
    private void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a preview activity already on top instead of stacking
     * another, and the shared view is named "image" for the transition.
     */
    private void openPreview(View view, Bitmap bitmap, String url) {
        Intent intent = new Intent(this, WallpaperBoardPreviewActivity4.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TransitionHelper.with(this)
                .setSharedView(view, "image")
                .setBitmap(bitmap)
                .start(intent);
    }

    /**
     * Replaces the container content under currentFragmentTag, which createFragment must have set
     * first.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) return;

        clearBackStack();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds.container, fragment, currentFragmentTag);
        // If commit() throws, commitAllowingStateLoss() is tried on the same transaction instead.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    //interstitial
    public static void showInterstitialAd(Context context) {
        // The context is kept for the pro dialog shown after an ad closes; when no ad is ready, a
        // new request is made so a later call can show it.
        appContext = context;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (interstitialAd != null) {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
            }
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Empty hook run right after setContentView, before ads, view binding and fragments are set
     * up; subclasses may override it.
     */
    protected void onLayoutReady() {

    }

    /**
     * The board's licence check settings.
     */
    public abstract LicenseConfig getLicenseConfig();

    //pro
    private void showProVersionDialog() {

        // Returns when showInterstitialAd has never been called, since no context is stored then.
        if(appContext == null){
            return;
        }

        MaterialStyledDialog.Builder dialogBuilder = new MaterialStyledDialog.Builder(appContext);
        dialogBuilder
                .setTitle(StringResources.dialog_title)
                .setDescription(StringResources.dialog_content)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimary)
                .setPositiveText(StringResources.dialog_btn_yes)
                .withDialogAnimation(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            // The pro screen is looked up by name at run time; if that class is
                            // absent, the exception is printed and nothing opens.
                            Class myProVersionActivityClass = Class.forName("com.raldenex.video.wallpaper.ProVersionActivity");
                            Intent intent = new Intent(getBaseContext(), myProVersionActivityClass);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeText(StringResources.dialog_btn_no)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .withDarkerOverlay(true)
                .setCancelable(false)
                .show();
    }

    /**
     * Stores the view, bitmap and url so that a rewarded ad closing later can open the same
     * preview, then opens it at once.
     */
    public void preparePreview(View view, Bitmap bitmap, String url) {
        transitionView = view;
        previewBitmap = bitmap;
        previewUrl = url;
        openPreview(view, bitmap, url);
    }

    /**
     * Each call builds a new rewarded ad, starts loading it and returns it before loading
     * finishes; the load callbacks take no action.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd ad = new RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };
        ad.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return ad;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first empties the back stack, then closes an open drawer, then returns to the
        // collection at position 0, and only leaves the activity from the collection.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            clearBackStack();
        } else {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawers();
                return;
            }
            // currentFragmentTag is not null here, because onCreate has already shown a fragment
            // for a position from 0 to 3.
            if (!currentFragmentTag.equals("collection")) {
                position = 0;
                showFragment(createFragment(position));
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied because the translucent bar applies to portrait only and the orientation may
        // have changed.
        WindowHelper.setNavigationBarTranslucent(this,
                WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        ThemeHelper.applyTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with it.
        super.setTheme(AppPreferences.getInstance(this).isDarkTheme() ?
                R.style.AppThemeDark : R.style.AppThemeLibWallpaper);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_board);
        onLayoutReady();

        MobileAds.initialize(WallpaperBoardActivity4.this);
        preferences = getPreferences(MODE_PRIVATE);

        if (!isProVersion(WallpaperBoardActivity4.this)) {

            // A new activity starts with no reward earned.
            rewardGranted = 0;
            loadRewardedAd();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A fresh ad is requested at once so the next showInterstitialAd call can show
                    // it.
                    loadInterstitialAd();

                    // The check uses the value read before the increment. Starting from 0, the
                    // closes read 0, 1, 2, 3, so the dialog shows on the fourth, sixth, eleventh
                    // and twenty-first close.
                    adShowCount = preferences.getInt("ad_show_times_vip", 0);
                    preferences.edit().putInt("ad_show_times_vip", adShowCount+1).apply();

                    if(adShowCount == 3 || adShowCount == 5 || adShowCount == 10 || adShowCount == 20){
                        showProVersionDialog();
                    }
                }
            });
            loadInterstitialAd();
        }

        // Binding must follow setContentView; it fills mDrawerLayout, which the drawer setup and
        // back handling below rely on.
        ButterKnife.bind(this);

        try {
            // A failure to start the service is printed and does not stop the activity.
            startService(new Intent(this, WallpaperBoardService3.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppPreferences.getInstance(WallpaperBoardActivity4.this)
                    .setChannelCreated(false);
        }

        licenseInfo = getLicenseConfig();
        WindowHelper.setNavigationBarTranslucent(this,
                WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        new com.danimahardhika.android.helpers.core.NavigationBarPadding(
                this,
                findViewById(ViewIds.container)
        ).apply();

        fragmentManager = getSupportFragmentManager();
        position = 0;

        // Precedence runs from the default 0, to the saved position, to a valid intent extra.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt("position", 0);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int position = bundle.getInt("position", -1);
            // Accepts 0 to 3, the positions createFragment knows; any other value keeps the saved
            // or default position.
            if (position >= 0 && position < 4) this.position = position;
        }

        showFragment(createFragment(position));
        // The drawer callback assigns the chosen section to position before building the fragment,
        // so the choice survives recreation.
        DrawerSectionHelper.setup(this, mDrawerLayout, section -> showFragment(createFragment(position = section)));

        // Categories load only while the application reports no data, and the refresh callback
        // reloads the collection shown above.
        if (!WallpaperBoardApplication.isDataLoaded()) {
            CategoryLoader task = CategoryLoader.create(WallpaperBoardActivity4.this);
            task.setOnRefresh(status -> refreshCollection(status));
            task.load();
        }

        if (AppPreferences.getInstance(WallpaperBoardActivity4.this).isFirstRun()) {
            // On first run, records whether a .backup folder exists under the data path.
            File dir = new File(DataPathHelper.getDataPath(this), ".backup");
            AppPreferences.getInstance(this)
                    .setBackupExists(dir.exists());
        }

        // On first run with checking enabled, the check is handed to LicenseCallback and onCreate
        // returns early, skipping the package name test below.
        if (AppPreferences.getInstance(WallpaperBoardActivity4.this).isFirstRun() && licenseInfo.isLicenseCheckerEnabled()) {
            licenseHelper = new LicenseHelper(this);
            licenseHelper.checkLicense(
                    licenseInfo.getLicenseKey(),
                    licenseInfo.getSalt(),
                    new LicenseCallback(WallpaperBoardActivity4.this)
            );
            return;
        }

        if (!licenseInfo.isLicenseCheckerEnabled()) {
            AppPreferences.getInstance(this)
                    .setLicensed(false);
        }

        // On later runs the activity finishes when checking is enabled and no licence is recorded;
        // finish does not stop the rest of onCreate from running.
        if (licenseInfo.isLicenseCheckerEnabled() &&
                !AppPreferences.getInstance(WallpaperBoardActivity4.this).isLicensed())
            finish();

        // Throws when the app runs under a different package name.
        if (!getPackageName().equals("com.xappteam.parallax.wallpaper")) {
            throw new RuntimeException();
        }
    }

    @Override
    protected void onDestroy() {
        // Null unless onCreate started a licence check.
        if (licenseHelper != null)
            licenseHelper.destroy();

        stopService(new Intent(this, WallpaperBoardService3.class));

        WallpaperDatabase.getInstance(getApplicationContext()).closeDatabase();
        // Cleanup runs on the shared AsyncTask thread pool unless the preference says to skip it.
        if (!AppPreferences.getInstance(WallpaperBoardActivity4.this).isCacheCleanupSkipped()) {
            CacheCleanupTask.prepare(getApplicationContext()).start(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial shows a message and stops here; an empty result array, as from an interrupted
        // request, falls through to the download start.
        if (requestCode == RequestCodes.STORAGE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, StringResources.permission_storage_denied, Toast.LENGTH_LONG).show();
                return;
            }

            // The download task starts only while the preference says no download has started.
            if (!AppPreferences.getInstance(WallpaperBoardActivity4.this).isDownloadStarted()) {
                DownloadTaskStarter.prepare(this)
                        .start(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so the value is in the bundle that onCreate reads back.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else mDrawerLayout.openDrawer(GravityCompat.START);
    }

    //reward
    class RewordAdCallback extends RewardedAdCallback {
        @Override
        public void onRewardedAdOpened() {
            // Ad opened.
        }

        @Override
        public void onRewardedAdClosed() {
            // A shown rewarded ad cannot be shown again, so a new one is loaded and kept.
            rewardedAd = loadRewardedAd();
            // The stored preview opens only if a reward was earned and preparePreview stored a
            // view; the flag is reset only when the preview opens.
            if (rewardGranted >= 1) {
                if (transitionView != null) {
                    openPreview(transitionView, previewBitmap, previewUrl);
                    rewardGranted = 0;
                }
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            // User earned reward.
            Toast.makeText(WallpaperBoardActivity4.this, StringResources.ad_reward_got, Toast.LENGTH_LONG).show();
            rewardGranted = 1;
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            // Ad failed to display
        }
    }
}
