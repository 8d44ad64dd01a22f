/*
 * Shows a preview of a three-layer parallax wallpaper and lets the user set it as a live
 * wallpaper. onCreate takes a "url" from the intent extras or the saved state and splits it into
 * three layer urls. If the layer files are already on disk it shows them at once; otherwise it
 * queues the missing ones on a DownloadQueue, whose listener updates the download bar and calls
 * showLayers when the whole queue is done, or opens an error dialog that closes the screen. Each
 * layer's file sits in a folder named after the wallpaper under the app data path and is called
 * layer1, layer2 or layer3 plus its url's extension. Download, display and apply all rebuild that
 * path through layerFileName and getLayersDir. The set-wallpaper button stays hidden until the
 * layers are shown, then passes the three file paths to the parallax launcher and finishes.
 */
package com.dm.wallpaper.board.activities;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.irimiaionut.parallaxImageView.ParallaxImageView;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.tasks.DownloadTaskStarter;
import com.dm.wallpaper.board.utils.WallpaperSetter;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.myapp.utils.download.DownloadQueue;
import com.myapp.utils.download.Downloader;
import com.myapp.utils.download.FileStorage;
import com.xappteam.live.wallpaper.parallax.utils.ParallaxWallpaperLauncher;

import app.common.support.permission.request.RequestCodes;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.xappteam.parallax.wallpaper.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.wallpaper.board.core.databases.WallpaperDatabase;
import app.resources.preferences.AppPreferences;

import java.io.File;
import java.util.ArrayList;

public class WallpaperBoardPreviewActivity4 extends AppCompatActivity
        implements View.OnClickListener{

    @BindView(ViewIds.progress) ProgressBar mProgress;
    @BindView(ViewIds.progress_bar_download) ProgressBar mProgressBarDownload;
    @BindView(ViewIds.layer_wallpaper1) ParallaxImageView mLayerWallpaper1;
    @BindView(ViewIds.layer_wallpaper2) ParallaxImageView mLayerWallpaper2;
    @BindView(ViewIds.layer_wallpaper3) ParallaxImageView mLayerWallpaper3;
    @BindView(ViewIds.btn_back) ImageView mBack;

    private WallpaperItem wallpaper;
    private int rewardGranted;
    private RewardedAd rewardedAd;
    private Handler handler;
    private Runnable pendingRunnable;

    /**
     * Set only in onCreate from the split url and null before that; every layer path in this class
     * is built from these.
     */
    private String layer1Url, layer2Url, layer3Url;
    /**
     * Created with the activity so that onCreate can attach the listener before startDownloads
     * adds anything, and onDestroy can detach it.
     */
    private DownloadQueue downloadQueue = new DownloadQueue();

    public WallpaperBoardPreviewActivity4() {
        // The reward callback is created but never handed to an ad
        new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                // When the ad closes, a new ad starts loading and replaces the old one.
                rewardedAd = loadRewardedAd();
            }

            @Override
            public void onUserEarnedReward(@NonNull RewardItem reward) {
                Toast.makeText(WallpaperBoardPreviewActivity4.this,
                        StringResources.ad_reward_got, Toast.LENGTH_LONG).show();
                // Marks the reward and unlocks the double-tap pause switch.
                rewardGranted = 1;
                enableDoubleTapPause();
            }

            @Override
            public void onRewardedAdOpened() {
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
            }
        };
    }

    private String layerFileName(String url, String baseName) {
        String name = url.substring(url.lastIndexOf("/") + 1);
        String extension = name.substring(name.lastIndexOf("."));
        return baseName + extension;
    }

    /**
     * Depends on wallpaper, which onCreate looks up, so it must not be called before that lookup.
     */
    private File getLayersDir() {
        return new File(
                DataPathHelper.getDataPath(getBaseContext()).getPath() +
                File.separator + wallpaper.getName());
    }

    private void setDownloadListener() {
        downloadQueue.setListener(new DownloadQueue.DownloadQueueListener() {
            @Override
            public void onDownloaded(String fileName, Downloader downloader) {
                System.out.println("Downloaded------------------");
            }

            @Override
            public void onQueueDownloaded(DownloadQueue queue, ArrayList<String> downloads) {
                System.out.println("QueueDownloaded------------------");
                // Fires once the whole queue has finished, so all three layers are loaded together
                // rather than one by one.
                showLayers();
            }

            @Override
            public void onQueueProgress(DownloadQueue queue, long progress, long max) {
                System.out.println("QueueProgress------------------");
                mProgressBarDownload.setVisibility(View.VISIBLE);
                // The queue's long totals are narrowed to int for the ProgressBar.
                mProgressBarDownload.setMax((int) max);
                mProgressBarDownload.setProgress((int) progress);
            }

            @Override
            public void onDownloadProgress(String fileName, Downloader downloader, long progress, long max) {
                System.out.println("DownloadProgress------------------");
            }

            @Override
            public void onDownloadCanceled(String fileName, Downloader downloader) {
                System.out.println("DownloadCanceled------------------");
            }

            @Override
            public void onDownloadError(String fileName, Downloader downloader, Throwable e) {
                System.out.println("DownloadError------------------" + e.getMessage());
                // An error on any single layer opens the dialog, and that dialog ends the preview.
                showDownloadError();
            }
        });
    }

    /**
     * Queues each layer whose url is set and whose file is not yet on disk, keyed by its target
     * path, then starts the queue. An exception from start is only printed.
     */
    private void startDownloads() {
        if (layer1Url != null) {
            FileStorage fileStorage = new FileStorage(getLayersDir(),
                    layerFileName(layer1Url, "layer1"));
            if (!fileStorage.exists()) {
                Downloader downloader = new Downloader(layer1Url, fileStorage);
                downloadQueue.add(fileStorage.getPath(), downloader);
            }
        }
        if (layer2Url != null) {
            FileStorage fileStorage = new FileStorage(getLayersDir(),
                    layerFileName(layer2Url, "layer2"));
            if (!fileStorage.exists()) {
                Downloader downloader = new Downloader(layer2Url, fileStorage);
                downloadQueue.add(fileStorage.getPath(), downloader);
            }
        }
        if (layer3Url != null) {
            FileStorage fileStorage = new FileStorage(getLayersDir(),
                    layerFileName(layer3Url, "layer3"));
            if (!fileStorage.exists()) {
                Downloader downloader = new Downloader(layer3Url, fileStorage);
                downloadQueue.add(fileStorage.getPath(), downloader);
            }
        }

        try {
            downloadQueue.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both spinners, reveals the set button and loads each layer from its file Uri. It reads
     * all three urls, so all three must be set.
     */
    private void showLayers() {
        Button setWallpaper = findViewById(ViewIds.button_set_wallpaper);
        setWallpaper.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        findViewById(ViewIds.progress_parent).setVisibility(View.GONE);

        mLayerWallpaper1.setImageURI(Uri.fromFile(
                new File(getLayersDir(), layerFileName(layer1Url, "layer1"))));
        mLayerWallpaper2.setImageURI(Uri.fromFile(
                new File(getLayersDir(), layerFileName(layer2Url, "layer2"))));
        mLayerWallpaper3.setImageURI(Uri.fromFile(
                new File(getLayersDir(), layerFileName(layer3Url, "layer3"))));
    }

    private void applyWallpaper(String layer1FilePath,
                                String layer2FilePath, String layer3FilePath) {
        ParallaxWallpaperLauncher.launchDelay = 0L;
        ParallaxWallpaperLauncher.setLiveWallpaper(this, layer1FilePath,
                layer2FilePath, layer3FilePath);
    }

    /**
     * The dialog cannot be cancelled and has only an OK button, which calls finish().
     */
    private void showDownloadError() {
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
        builder.setTitle(StringResources.wallpaper_download_failed);
        builder.setDescription(StringResources.connection_failed);
        builder.setStyle(Style.HEADER_WITH_TITLE);
        builder.setHeaderColor(R.color.colorPrimary);
        builder.setPositiveText(android.R.string.ok);
        builder.withDialogAnimation(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        });
        builder.withDivider(true);
        builder.setCancelable(false);
        builder.show();
    }

    private void enableDoubleTapPause() {
        SwitchCompat doubleTapSwitch =
                findViewById(ViewIds.setting_doubleclick_pause);
        // findViewById returns null when the current layout has no view with that id.
        if (doubleTapSwitch != null) {
            doubleTapSwitch.setEnabled(true);
            doubleTapSwitch.setChecked(true);
        }
    }

    /**
     * True only when all three layer files exist on disk. Each file is built only for a url that
     * is set.
     */
    private boolean layersExist() {
        File layer1File = null, layer2File = null, layer3File = null;
        if (layer1Url != null) {
            layer1File = new File(getLayersDir(), layerFileName(layer1Url, "layer1"));
        }
        if (layer2Url != null) {
            layer2File = new File(getLayersDir(), layerFileName(layer2Url, "layer2"));
        }
        if (layer3Url != null) {
            layer3File = new File(getLayersDir(), layerFileName(layer3Url, "layer3"));
        }
        return layer1File.exists()
                && layer2File.exists()
                && layer3File.exists();
    }

    /**
     * Starts loading and returns at once, so the returned ad may not be loaded yet. Both load
     * callbacks do nothing.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd ad = new RewardedAd(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
            }
        };

        ad.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return ad;
    }

    @Override
    public void onBackPressed() {
        // Removes any queued runnable so it does not run after the screen is left.
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back id is handled; clicks on other views are ignored.
        if (id == ViewIds.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate and setContentView so the layout is
        // inflated with it.
        boolean lightTheme = !AppPreferences.getInstance(
                this).isDarkTheme();
        super.setTheme(lightTheme ?
                R.style.WallpaperTheme : R.style.WallpaperThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview4);
        ButterKnife.bind(this);

        this.mProgress.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#CCFFFFFF"),
                PorterDuff.Mode.SRC_IN);
        this.mProgress.setVisibility(View.VISIBLE);

        // The saved url is the fallback, and a fresh start gets an empty string. Whenever extras
        // exist, their "url" replaces it, even with null if that key is absent.
        String url = savedInstanceState != null
                ? savedInstanceState.getString("url") : "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
        }

        // This button finishes directly, while the view with the back id goes through
        // onBackPressed and its runnable removal.
        this.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button setWallpaper = findViewById(ViewIds.button_set_wallpaper);
        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while any layer is missing. The paths match the ones the downloads
                // were written to.
                if (layersExist()) {
                    String layer1FilePath = getLayersDir()
                            + File.separator + layerFileName(layer1Url, "layer1");
                    String layer2FilePath = getLayersDir()
                            + File.separator + layerFileName(layer2Url, "layer2");
                    String layer3FilePath = getLayersDir()
                            + File.separator + layerFileName(layer3Url, "layer3");
                    applyWallpaper(layer1FilePath, layer2FilePath, layer3FilePath);
                    finish();
                }
            }
        });

        // Layers 1 and 2 share margins and a vertical multiplier and differ only in the sign of
        // the first multiplier. Layer 3 uses the smaller pair 1 and 1.2.
        float multiplier = 4f;
        mLayerWallpaper1.setMargins(300, 400);
        mLayerWallpaper1.setMultipliers(1.5f, multiplier);
        mLayerWallpaper2.setMargins(300, 400);
        mLayerWallpaper2.setMultipliers(-1.5f, multiplier);
        mLayerWallpaper3.setMargins(300, 400);
        mLayerWallpaper3.setMultipliers(1f, 1.2f);

        // Kept invisible, though it still takes up layout space, until showLayers reveals it.
        setWallpaper.setVisibility(View.INVISIBLE);

        // The listener is attached before startDownloads so no queue event is missed.
        setDownloadListener();
        if (url != null && !url.isEmpty()) {
            // The url holds the three layer urls joined by "###"
            final String[] layers = url.split("###");
            // For example, "a###b###c" gives a, b and c. A url with fewer than three parts throws
            // ArrayIndexOutOfBoundsException here.
            this.layer1Url = layers[0];
            this.layer2Url = layers[1];
            this.layer3Url = layers[2];
            // The whole joined string, not a single layer url, is the database lookup key.
            this.wallpaper = WallpaperDatabase.getInstance(
                    WallpaperBoardPreviewActivity4.this).findWallpaper(url);
            if (layersExist()) {
                showLayers();
            } else {
                startDownloads();
            }
        }
        WallpaperBoardActivity4.showInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        // Hands orientation back to the user when the orientation-lock preference is on.
        if (AppPreferences.getInstance(this).isOrientationLocked())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // Sets the application's static shouldRefresh flag on every exit.
        WallpaperBoardApplication.shouldRefresh = true;
        // Layer downloads still running go on, but no longer report to this screen.
        downloadQueue.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the storage grant comes back, the current wallpaper item is applied through
        // WallpaperSetter. The background download task starts unless the preference says it has
        // already started. A denial only shows a toast.
        if (requestCode == RequestCodes.STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WallpaperSetter wallpaperSetter = WallpaperSetter.from(this);
                wallpaperSetter.setItem(this.wallpaper);
                wallpaperSetter.apply();
                if (!AppPreferences.getInstance(this).isDownloadStarted()) {
                    DownloadTaskStarter.prepare(this)
                            .start(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                Toast.makeText(this, StringResources.permission_storage_denied,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // Without a wallpaper no "url" is saved, so the recreated screen reads null and skips
        // loading the layers.
        if (this.wallpaper != null) {
            state.putString("url", this.wallpaper.getUrl());
        }
        state.putBoolean("resumed", true);
        super.onSaveInstanceState(state);
    }
}
