/*
 * Serves as the board's main screen. It shows one of four sections (collection, favorites,
 * settings, about) in a single container, and keeps `position` and `currentTag` in step so the
 * back key, drawer and saved state agree on the current section. For users without the pro flag it
 * loads interstitial and rewarded ads, and it puts wallpaper previews behind either a rewarded ad
 * or an offer to go pro. `onCreate` sets up theme, ads, service, first section, data loading and
 * the licence check in that order, and `onDestroy` stops the service, closes the database and
 * starts cache cleanup. Subclasses supply the licence settings through `getLicenseConfig`.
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
import com.danimahardhika.android.helpers.core.NavigationBarPadding;
import com.danimahardhika.android.helpers.license.LicenseHelper;
import com.dm.wallpaper.board.activities.config.LicenseConfig;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.fragments.AboutFragment;
import com.dm.wallpaper.board.fragments.CollectionFragment3;
import com.dm.wallpaper.board.fragments.FavoritesFragment;
import com.dm.wallpaper.board.fragments.SettingsFragment;
import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.dm.wallpaper.board.helpers.DrawerSectionHelper;
import com.dm.wallpaper.board.helpers.LicenseCallback;
import com.dm.wallpaper.board.helpers.ThemeHelper;
import com.dm.wallpaper.board.services.WallpaperBoardService3;
import com.xappteam.parallax.wallpaper.R;
import com.dm.wallpaper.board.tasks.CacheCleanupTask;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.dm.wallpaper.board.tasks.DownloadTaskStarter;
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

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import app.common.support.permission.request.RequestCodes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;
import app.transitions.TransitionHelper;

import java.io.File;

/**
 * Subclasses must implement getLicenseConfig; onCreate reads it once and uses it for every licence
 * decision.
 */
public abstract class WallpaperBoardActivityVIP extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, DrawerToggleListener{

    /**
     * Filled by ButterKnife.bind in onCreate, which runs after initLayout and the ad setup, so the
     * field is still null during those steps.
     */
    @BindView(ViewIds.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Set only as a side effect of createFragment, and used both as the fragment tag in
     * showFragment and as the current-section test in onBackPressed.
     */
    private String currentTag;
    private LicenseHelper licenseHelper;
    private FragmentManager fragmentManager;
    /**
     * Section index 0 to 3, written to the saved state and read back in onCreate.
     */
    private int position;

    /**
     * Static so the static showInterstitialAd can reach it from outside; it is created only when
     * pro is not unlocked, so it stays null for pro users.
     */
    private static InterstitialAd interstitialAd;
    private SharedPreferences prefs;
    /**
     * Holds the close count read from the activity's preferences in onAdClosed; the stored value,
     * not this field, is what persists.
     */
    private int adShowCount = 0;
    /**
     * Set to 1 by onUserEarnedReward and checked then reset to 0 in onRewardedAdClosed.
     */
    private int rewardEarned = 0;
    /**
     * Set only by showInterstitialAd; showProDialog builds its dialog on this context and returns
     * early while it is null.
     */
    private static Context appContext;
    private RewardedAd rewardedAd;
    private LicenseConfig licenseConfig;

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE clears every entry at once; nothing happens when
     * the stack is empty.
     */
    private void popBackStack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Maps 0 to collection, 1 to favorites, 2 to settings and 3 to about, setting currentTag
     * before returning so showFragment adds the fragment under the matching tag. Any other value
     * returns null and leaves currentTag unchanged.
     */
    private Fragment createFragment(int position) {
        if (position == 0) {
            currentTag = "collection";
            return new CollectionFragment3();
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

    /**
     * Reads the boolean key "name" from the preferences file "pro.version.activity" (mode 0 is
     * private), giving false when it was never written; static so other code can check it without
     * an instance.
     */
    public static boolean isProUnlocked(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pro.version.activity", 0);
        boolean isUnlocked = pref.getBoolean("name", false);
        return isUnlocked;
    }

    /**
     * Callback from CategoryLoader; it does nothing when refresh is false or when no
     * CollectionFragment3 is present under the "collection" tag.
     */
    private void refreshCollection(boolean refresh) {
        if (!refresh) return;
        Fragment fragment = fragmentManager.findFragmentByTag("collection");
        if (fragment != null) {
            if (fragment instanceof CollectionFragment3) {
                ((CollectionFragment3) fragment).refreshWallpapers();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back handling goes in this order: clear the back stack, close the drawer, return to the
     * collection section, and only then use the default behaviour. Example: on settings with the
     * drawer closed, one press shows the collection and a second press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            popBackStack();
            return;
        }

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return;
        }

        if (!currentTag.equals("collection")) {
            position = 0;
            showFragment(createFragment(position));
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
        // The theme is chosen before super.onCreate and setContentView so the inflated layout uses
        // it.
        AppPreferences preferences = AppPreferences.getInstance(this);
        int theme = preferences.isDarkTheme() ? R.style.AppThemeDark : R.style.AppThemeLibWallpaper;
        super.setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_board);

        // Overridable hook; it runs before ButterKnife.bind, so bound views are not yet set when
        // it is called.
        initLayout();

        MobileAds.initialize(this);

        // Preferences private to this activity; they hold the "ad_show_times_vip" counter.
        prefs = getPreferences(MODE_PRIVATE);

        // All ad setup is skipped for pro users, which leaves interstitialAd null and rewardedAd
        // null.
        if (!isProUnlocked(this)) {
            rewardEarned = 0;
            rewardedAd = loadRewardedAd();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next interstitial is requested as soon as one closes, so one is ready
                    // for the next showInterstitialAd.
                    loadInterstitialAd();
                    // The count is read before it is incremented, so the check uses the old value.
                    // Example: on the fourth close the stored value is 3, 4 is written and the
                    // dialog appears; it also appears on the 6th, 11th and 21st closes.
                    adShowCount = prefs.getInt("ad_show_times_vip", 0);
                    prefs.edit().putInt("ad_show_times_vip", adShowCount + 1).apply();
                    // Offer the pro version after certain numbers of closed ads
                    if (adShowCount == 3 || adShowCount == 5 || adShowCount == 10 || adShowCount == 20) {
                        showProDialog();
                    }
                }
            });

            loadInterstitialAd();
        }

        // Bind ButterKnife
        ButterKnife.bind(this);

        // Start wallpaper service
        try {
            // A failure to start the service is only printed, and setup carries on.
            startService(new Intent(this, WallpaperBoardService3.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // On Android O and later the channel-created flag is cleared on every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppPreferences.getInstance(this)
                    .setChannelCreated(false);
        }

        licenseConfig = getLicenseConfig();

        WindowHelper.setNavigationBarTranslucent(this,
                WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        new NavigationBarPadding(
                this, findViewById(ViewIds.container))
                .apply();

        fragmentManager = getSupportFragmentManager();
        // Position is resolved from the default 0, then the saved state, then the intent extra
        // "position". The extra wins only when it lies in 0..3, so an absent extra (read as -1) or
        // a value of 5 keeps the earlier value.
        position = 0;
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", 0);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int requestedPosition = extras.getInt("position", -1);
            if (requestedPosition >= 0 && requestedPosition < 4) position = requestedPosition;
        }
        showFragment(createFragment(position));
        // The assignment inside the argument updates position before the fragment is built, so a
        // later save records the section chosen from the drawer.
        DrawerSectionHelper.setup(this, mDrawerLayout, section -> showFragment(createFragment(position = section)));

        // Categories are loaded only when the application reports no data yet; on refresh the
        // loader calls refreshCollection.
        if (!WallpaperBoardApplication.isDataLoaded()) {
            CategoryLoader dataLoader = CategoryLoader.create(this);
            dataLoader.setOnRefresh(this::refreshCollection);
            dataLoader.load();
        }

        // On first run, records whether a ".backup" file exists in the board's data path.
        if (AppPreferences.getInstance(this).isFirstRun()) {
            File file = new File(DataPathHelper.getDataPath(this), ".backup");
            AppPreferences.getInstance(this).setBackupExists(file.exists());
        }

        // On a first run with the checker enabled, the licence check starts with a LicenseCallback
        // and onCreate returns here, so the steps below, including the package name check, do not
        // run on that launch.
        if (AppPreferences.getInstance(this).isFirstRun() && licenseConfig.isLicenseCheckerEnabled()) {
            licenseHelper = new LicenseHelper(this);
            licenseHelper.checkLicense(licenseConfig.getLicenseKey(), licenseConfig.getSalt(), new LicenseCallback(this));
            return;
        }

        // With the checker disabled, the licensed flag is always written as false.
        if (!licenseConfig.isLicenseCheckerEnabled()) AppPreferences.getInstance(this).setLicensed(false);

        // finish() does not end onCreate, so the package name check below still runs before the
        // activity closes.
        if (licenseConfig.isLicenseCheckerEnabled() && !AppPreferences.getInstance(this).isLicensed()) {
            finish();
        }

        // Refuse to run under a different package name
        if (! getPackageName().equals("com.xappteam.parallax.wallpaper")) {
            throw new RuntimeException();
        }
    }

    @Override
    protected void onDestroy() {
        // licenseHelper is non-null only when onCreate started a licence check.
        if (licenseHelper != null) {
            licenseHelper.destroy();
        }

        stopService(new Intent(this, WallpaperBoardService3.class));

        // The database is closed at once. The disk cleanup runs in the background on the
        // application context, not on this activity.
        WallpaperDatabase.getInstance(getApplicationContext()).closeDatabase();

        // Cleanup runs on the thread pool and is built on the application context, so the work is
        // not tied to this activity as it is destroyed.
        if (!AppPreferences.getInstance(this).isCacheCleanupSkipped()) {
            CacheCleanupTask.prepare(getApplicationContext()).start(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onDestroy();
    }

    /**
     * Empty by default; subclasses override it to adjust the layout right after setContentView.
     */
    protected void initLayout() {

    }

    /**
     * The board's licence check settings.
     */
    public abstract LicenseConfig getLicenseConfig();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Only the storage request code is handled. A denied first result shows a toast and stops. An
     * empty result array falls through to the download start, which happens only when no download
     * has started yet.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == RequestCodes.STORAGE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, StringResources.permission_storage_denied, Toast.LENGTH_LONG).show();
                return;
            }
            if (!AppPreferences.getInstance(this).isDownloadStarted()) {
                DownloadTaskStarter.prepare(this).start(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Saves the section index that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("position", position);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Opens the start-side drawer, or closes all drawers if it is already open.
     */
    @Override
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return;
        }

        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Null fragments are ignored. The back stack is cleared before the container content is
     * replaced under currentTag. If commit throws, for example after state has been saved, the
     * same transaction is committed with commitAllowingStateLoss.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        popBackStack();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds.container, fragment, currentTag);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Requires interstitialAd to be non-null; it is called only after the ad has been created in
     * the non-pro branch.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Records the caller's context for showProDialog. It shows the ad if one is loaded; otherwise
     * it requests a new load when the ad exists, and logs in every case where nothing was shown.
     */
    public static void showInterstitialAd(Context context) {
        appContext = context;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (interstitialAd != null) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Uses appContext, which is set by showInterstitialAd, so it shows nothing until an
     * interstitial has been requested. The positive button looks up the pro activity class by name
     * through reflection and starts it; if the class is missing, the stack trace is printed and
     * nothing opens. The negative button only dismisses.
     */
    private void showProDialog() {
        if (appContext == null) return;

        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(appContext);
        builder.setTitle(StringResources.dialog_title);
        builder.setDescription(StringResources.dialog_content);
        builder.setStyle(Style.HEADER_WITH_TITLE);
        builder.setHeaderColor(R.color.colorPrimary);
        builder.setPositiveText(StringResources.dialog_btn_yes);
        builder.setCancelable(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                try {
                    Class<?> activityClass = Class.forName("com.raldenex.video.wallpaper.ProVersionActivity");
                    Intent intent = new Intent(getBaseContext(), activityClass);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeText(StringResources.dialog_btn_no);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        });
        builder.setCanceledOnTouchOutside(true);
        builder.withDialogAnimation(false);
        builder.show();
    }

    /**
     * Shown when a preview is requested but no rewarded ad is ready. The positive button opens the
     * pro activity in the same way as showProDialog, and the negative button shows an interstitial
     * instead.
     */
    private void showWallpaperVipDialog() {
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
        builder.setTitle(StringResources.vip_wallpaper);
        builder.setDescription(StringResources.vip_wallpaper_description);
        builder.setStyle(Style.HEADER_WITH_TITLE);
        builder.setHeaderColor(R.color.colorPrimary);
        builder.setPositiveText(StringResources.dialog_btn_yes);
        builder.setCancelable(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                try {
                    Class<?> activityClass = Class.forName("com.raldenex.video.wallpaper.ProVersionActivity");
                    Intent intent = new Intent(getBaseContext(), activityClass);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeText(StringResources.dialog_btn_no);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showInterstitialAd(WallpaperBoardActivityVIP.this);
            }
        });
        builder.setCanceledOnTouchOutside(true);
        builder.withDialogAnimation(false);
        builder.show();
    }

    /**
     * The last preview request, kept so rewardCallback can open it once the rewarded ad closes.
     */
    private View pendingView;
    private Bitmap pendingBitmap;
    private String pendingUrl;

    /**
     * OK shows the loaded rewarded ad with rewardCallback, and any exception from show is only
     * printed; Cancel shows an interstitial.
     */
    private void showRewardAdDialog() {
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
        builder.setTitle(StringResources.ad_reward);
        builder.setDescription(StringResources.ad_reward_content);
        builder.setStyle(Style.HEADER_WITH_TITLE);
        builder.setHeaderColor(R.color.colorPrimary);
        builder.setPositiveText(android.R.string.ok);
        builder.setCancelable(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                try {
                    if (rewardedAd != null) {
                        rewardedAd.show(WallpaperBoardActivityVIP.this, rewardCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeText(android.R.string.cancel);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showInterstitialAd(WallpaperBoardActivityVIP.this);
            }
        });
        builder.setCanceledOnTouchOutside(true);
        builder.withDialogAnimation(false);
        builder.show();
    }

    /**
     * Pro users get the preview at once. Other users have the application's showRewardAd flag set
     * and get the reward dialog if a rewarded ad is loaded; otherwise they get the VIP dialog
     * while a fresh rewarded ad starts loading for the next request.
     */
    public void previewWallpaper(View view, Bitmap bitmap, String url) {
        pendingView = view;
        pendingBitmap = bitmap;
        pendingUrl = url;

        if (isProUnlocked(this)) {
            openPreview(view, bitmap, url);
        } else {
            WallpaperBoardApplication.showRewardAd = true;

            if (rewardedAd != null && rewardedAd.isLoaded()) {
                showRewardAdDialog();
            } else {
                showWallpaperVipDialog();
                rewardedAd = loadRewardedAd();
            }
        }
    }

    /**
     * Returns a new RewardedAd at once while loading goes on in the background, so callers must
     * check isLoaded before showing it. Both load callbacks take no action.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID");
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
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a running preview activity instead of stacking another one.
     * The shared view named "image" and the bitmap drive the transition, and only the url is
     * passed as an extra.
     */
    private void openPreview(View view, Bitmap bitmap, String url) {
        Intent intent = new Intent(this, WallpaperBoardPreviewActivity3.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TransitionHelper transitionHelper = TransitionHelper.with(this);
        transitionHelper.setSharedView(view, "image");
        transitionHelper.setBitmap(bitmap);
        transitionHelper.start(intent);
    }

    /**
     * The expected order is that onUserEarnedReward sets rewardEarned, then onRewardedAdClosed
     * loads a new ad and opens the pending preview. Closing without earning the reward loads a new
     * ad but opens nothing.
     */
    private RewardedAdCallback rewardCallback = new RewardedAdCallback() {

        @Override
        public void onRewardedAdOpened() {
            // Ad opened.
        }

        @Override
        public void onRewardedAdClosed() {
            // Ad closed.
            rewardedAd = loadRewardedAd();

            // Example: after a reward, rewardEarned is 1 and pendingView is set, so the preview
            // opens and the flag goes back to 0, ready for the next ad.
            if (rewardEarned >= 1 && pendingView != null) {
                openPreview(pendingView, pendingBitmap, pendingUrl);
                rewardEarned = 0;
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            Toast.makeText(WallpaperBoardActivityVIP.this, StringResources.ad_reward_got, Toast.LENGTH_LONG).show();
            // User earned reward.
            rewardEarned = 1;
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            // Ad failed to display.
        }
    };

}
