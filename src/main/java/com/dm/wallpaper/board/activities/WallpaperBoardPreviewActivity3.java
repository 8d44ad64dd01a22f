/*
 * Previews one video wallpaper and lets the user apply it as a live wallpaper. loadWallpaper looks
 * the item up by URL and checks the static WallpaperSetter.downloadIds map, keyed by URL, for a
 * DownloadManager download that is already under way. If it finds none, it starts the download and
 * plays the video from the local file or streams it from the URL. Progress is polled every 100 ms
 * through progressHandler until the download-complete broadcast switches playback to the local
 * file. The sound, scaling and double-tap switches feed applyWallpaper, and for users without pro
 * the double-tap setting stays locked until a rewarded ad pays out.
 */
package com.dm.wallpaper.board.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.helpers.WallpaperFiles;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.tasks.DownloadTaskHelper;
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

import com.xappteam.parallax.wallpaper.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.wallpaper.board.core.databases.WallpaperDatabase;
import app.resources.preferences.AppPreferences;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import video.wallpaper.live.service.VideoWallpaper;
import app.common.support.permission.request.RequestCodes;

import java.io.File;

public class WallpaperBoardPreviewActivity3 extends AppCompatActivity implements View.OnClickListener, DownloadTaskHelper.Listener {

    @BindView(ViewIds.view_video)
    VideoView mVideoView;
    @BindView(ViewIds.progress)
    ProgressBar mProgress;

    @BindView(ViewIds.progress_bar_download)
    ProgressBar mProgressBarDownload;
    private Long downloadId;
    private DownloadManager downloadManager;
    private WallpaperItem wallpaper;
    private String scalingMode = "1";
    private File downloadedFile;
    private final ProgressPoller progressPoller = new ProgressPoller();
    private MediaPlayer mediaPlayer;
    private Runnable callbackRunnable;
    private Handler callbackHandler;
    @BindView(ViewIds.btn_back)
    ImageView mBack;
    /**
     * Acts only on message code 1001 from updateDownloadProgress, where arg1 is bytes so far and
     * arg2 the total. For example, arg1 2,000,000 and arg2 8,000,000 gives a bar a quarter full.
     * The null check skips the update when the bound view field has been cleared.
     */
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                ProgressBar bar = mProgressBarDownload;
                if (bar != null) {
                    bar.setProgress(msg.arg1);
                    bar.setMax(msg.arg2);
                }
            }
        }
    };

    // Polls the download progress every 100 ms.
    private class ProgressPoller implements Runnable {
        @Override
        public void run() {
            updateDownloadProgress();
            // Reposting makes the poll run forever. The only stop is removeCallbacks in
            // stopProgressPolling, which the completion receiver and onDestroy call.
            progressHandler.postDelayed(progressPoller, 100);
        }
    }

    /**
     * Does nothing until downloadId is known, so a preview with no download never shows the
     * download bar.
     */
    private void startProgressPolling() {
        if (downloadId != null) {
            mProgressBarDownload.setVisibility(View.VISIBLE);
            progressHandler.post(progressPoller);
        }
    }

    private void stopProgressPolling() {
        // removeCallbacks drops every queued copy of the poller, not just the next one.
        progressHandler.removeCallbacks(progressPoller);
    }

    private View rewardAdButton;

    /**
     * Runs after a reward is earned. Turning the switch on fires its listener, which writes the
     * double-tap preference as true. rewardAdButton must already be assigned in onCreate.
     */
    private void unlockDoubleTapSetting() {
        SwitchCompat doubleSwitch = findViewById(ViewIds.setting_doubleclick_pause);
        if (doubleSwitch != null) {
            doubleSwitch.setEnabled(true);
            doubleSwitch.setChecked(true);
            rewardAdButton.setVisibility(View.GONE);
        }
    }

    private RewardedAd rewardedAd;
    /**
     * 0 means no reward yet and 1 means a reward was earned. It is passed to applyWallpaper and
     * makes the double-tap item click do nothing once set.
     */
    private int rewardStatus = 0;

    /**
     * Starts an asynchronous load and returns the ad at once, so isLoaded may still be false. The
     * reward button is shown only on a successful load, and a failed load leaves it as it was.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd ad = new RewardedAd(this,
                "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardAdButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        ad.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return ad;
    }

    private boolean isDoubleTapEnabled() {
        // Uses the same "VideoWallpaper" file and key that setDoubleTapEnabled writes, defaulting
        // to off.
        SharedPreferences preferences = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean("pref_double_tap_start_stop_video", false);
    }

    private boolean isAudioEnabled() {
        SharedPreferences preferences = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean("pref_turn_on_audio", false);
    }

    /**
     * Kept in a separate preference file with the URL as key. markDownloaded sets it to true and
     * it is never cleared here, so false means the download was never seen to finish.
     */
    private boolean isDownloaded(String url) {
        SharedPreferences preferences = getSharedPreferences("WallpaperBoardPreviewActivity3", Context.MODE_PRIVATE);
        return preferences.getBoolean(url, false);
    }

    /**
     * Pauses the preview while the ad is on screen. On close it loads a fresh ad, since a rewarded
     * ad object is shown only once, then resumes playback.
     */
    private RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            if (mediaPlayer != null) mediaPlayer.pause();
        }

        @Override
        public void onRewardedAdClosed() {
            rewardedAd = loadRewardedAd();
            if (mediaPlayer != null) mediaPlayer.start();
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            Toast.makeText(WallpaperBoardPreviewActivity3.this, StringResources.ad_reward_got, Toast.LENGTH_LONG).show();
            // Set before unlocking, so a later click on the double-tap item returns early.
            rewardStatus = 1;
            unlockDoubleTapSetting();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {

        }
    };


    private void setDoubleTapEnabled(boolean enable) {
        SharedPreferences preferences = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_double_tap_start_stop_video", enable);
        editor.apply();
    }

    private void setAudioEnabled(boolean enable) {
        SharedPreferences preferences = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_turn_on_audio", enable);
        editor.apply();
    }

    /**
     * Finishes the activity when the URL is not in the database. If the shared map holds an id
     * whose download is running, failed, paused or pending, it only resumes polling and returns
     * without starting playback. A successful status or a missing row falls through to a fresh
     * start.
     */
    private void loadWallpaper(String url) {
        wallpaper = WallpaperDatabase.getInstance(this).findWallpaper(url);
        if (wallpaper == null) {
            finish();
            return;
        }
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = WallpaperSetter.downloadIds.get(wallpaper.getUrl());
        if (downloadId != null) {

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            Cursor cursor = downloadManager.query(query);
            // The cursor is closed in both branches before any early return.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                cursor.close();
                if (status == DownloadManager.STATUS_RUNNING) {
                    startProgressPolling();
                    return;

                } else if (status == DownloadManager.STATUS_FAILED) {
                    startProgressPolling();
                    return;

                } else if (status == DownloadManager.STATUS_PAUSED) {
                    startProgressPolling();
                    return;

                } else if (status == DownloadManager.STATUS_PENDING) {
                    startProgressPolling();
                    return;

                }
            } else {
                cursor.close();
            }


        }
        // Fetches the item's properties on the thread pool; onPropertiesReceived later copies the
        // author and size into wallpaper.
        final DownloadTaskHelper downloadTaskHelper = DownloadTaskHelper.prepare(this);
        downloadTaskHelper.setListener(this);
        downloadTaskHelper.setWallpaper(wallpaper);
        downloadTaskHelper.start(AsyncTask.THREAD_POOL_EXECUTOR);
        wallpaper.setMimeType("video/mp4");
        downloadedFile = WallpaperFiles.getFile(this, wallpaper);
        // A local file is played only when its length equals the item's size and the URL has been
        // marked downloaded. For example, a 5,000,000-byte file for a 5,000,000-byte item that is
        // not yet marked still starts a download and streams from the URL.
        if (downloadedFile != null && downloadedFile.length() == wallpaper.getSize()) {
            if (isDownloaded(url)) {
                mVideoView.setVideoURI(Uri.fromFile(downloadedFile));
            } else {
                final WallpaperSetter wallpaperSetter = WallpaperSetter.from(this);
                wallpaperSetter.setItem(wallpaper);
                // Keeps the new id so that startProgressPolling, just below, can begin polling.
                downloadId = wallpaperSetter.getDownloadId();
                startProgressPolling();
                mVideoView.setVideoURI(Uri.parse(url));
            }
        } else {
            final WallpaperSetter wallpaperSetter = WallpaperSetter.from(this);
            wallpaperSetter.setItem(wallpaper);
            downloadId = wallpaperSetter.getDownloadId();
            startProgressPolling();
            mVideoView.setVideoURI(Uri.parse(url));
        }
    }

    /**
     * Runs on the main thread each time the poller fires. If the query throws or the row is gone,
     * for example because the download was removed from the system, the preview is closed.
     */
    private void updateDownloadProgress() {
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(new DownloadManager.Query()
                    .setFilterById(downloadId));
        } catch (Exception e) {

        }
        if (cursor == null) {
            finish();
            return;
        } else if (!cursor.moveToFirst()) {
            finish();
            if (!cursor.isClosed())
                cursor.close();
            return;
        }

        int bytesSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

        Message msg = Message.obtain();
        // The total is -1 until DownloadManager knows the size, so no message is sent before then
        // and the bar keeps its last value.
        if (bytesTotal > 0) {
            msg.what = 1001;
            msg.arg1 = bytesSoFar;
            msg.arg2 = bytesTotal;
            progressHandler.sendMessage(msg);
        }
        if (!cursor.isClosed())
            cursor.close();
    }


    /**
     * Reacts only to the ViewIds.back id. mBack gets its own finish listener in onCreate.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == ViewIds.back) {
            onBackPressed();
        }
    }

    /**
     * Resets lastFinishTime to 0 before passing on the file path, the sound flag, the scaling mode
     * ("1" fit or "2" crop) and the reward status.
     */
    private void applyWallpaper(String path, boolean isWithSound, String scalingMode, int rewardStatus) {
        VideoWallpaper.lastFinishTime = 0L;
        VideoWallpaper.setToWallpaper(this, path, isWithSound, scalingMode, rewardStatus);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the inflated layout.
        super.setTheme(AppPreferences.getInstance(this).isDarkTheme() ?
                R.style.WallpaperThemeDark : R.style.WallpaperTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview2);

        // The ad is loaded only for non-pro users, so rewardedAd stays null for pro users. The
        // double-tap item click checks pro before it touches the ad.
        if (!WallpaperBoardActivityVIP.isProUnlocked(this)) {
            rewardStatus = 0;
            rewardedAd = loadRewardedAd();
        }

        // Binding must come before any use of mProgress, mVideoView or mBack below.
        ButterKnife.bind(this);
        mProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#CCFFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
        this.mProgress.setVisibility(View.VISIBLE);
        // The saved URL is the fallback; intent extras take over when present, even if their URL
        // is null.
        String url = savedInstanceState != null ? savedInstanceState.getString("url") : "";
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, filter);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Keeps the player for the switches and ad callbacks. Until this runs, mediaPlayer
                // is null and switch changes do not reach the player.
                mediaPlayer = mp;
                mProgress.setVisibility(View.GONE);
                findViewById(ViewIds.progress_parent).setVisibility(View.GONE);
                findViewById(ViewIds.setting_wallpaper_parent).setVisibility(View.VISIBLE);
                findViewById(ViewIds.button_set_wallpaper).setVisibility(View.VISIBLE);
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
               mVideoView.stopPlayback();
                // Returning true marks the error as handled, so the completion listener is not
                // called after the error.
                return true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Restarts after the first completion and turns on looping, so later ends loop
                // without this callback.
                mp.start();
                mp.setLooping(true);
            }
        });

        final SwitchCompat volumeSwitch = findViewById(ViewIds.setting_volume);
        volumeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The audio preference is written only once a player exists. The initial
                    // setChecked at 390 happens before prepare, so it writes nothing.
                    if (mediaPlayer != null) {
                        if (isChecked) {
                            mediaPlayer.setVolume(1, 1);
                            setAudioEnabled(true);
                        } else {
                            mediaPlayer.setVolume(0, 0);
                            setAudioEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }});
        volumeSwitch.setChecked(isAudioEnabled());

        final SwitchCompat scaleSwitch = findViewById(ViewIds.setting_scale);
        scaleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (mediaPlayer != null) {
                        if (isChecked) {
                            // The mode string is what applyWallpaper receives. It starts as "1"
                            // and is not read from preferences, so each preview starts at fit.
                            scalingMode = "1";
                            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        } else {
                            scalingMode = "2";
                            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        final SwitchCompat doubleTapSwitch = findViewById(ViewIds.setting_doubleclick_pause);
        doubleTapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on programmatic changes as well. The setChecked calls at 420 and 476
                // therefore also write the preference, and for a free user 476 stores false.
                setDoubleTapEnabled(isChecked);
            }
        });
        doubleTapSwitch.setChecked(isDoubleTapEnabled());

        findViewById(ViewIds.setting_doubleclick_pause_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a reward the item is inert. Pro users also fall through with no action.
                if (rewardStatus > 0){
                    return;
                }
                if (!WallpaperBoardActivityVIP.isProUnlocked(WallpaperBoardPreviewActivity3.this)) {
                    // If no ad is loaded, an upgrade activity is opened by class name through
                    // reflection. When that class is absent, the stack trace is printed and
                    // nothing opens.
                    if (rewardedAd.isLoaded()) {
                        showRewardDialog();
                    } else {
                        try {
                            Class<?> classTest = null;
                            classTest = Class.forName("com.raldenex.video.wallpaper.ProVersionActivity");
                            Intent intent = new Intent(WallpaperBoardPreviewActivity3.this, classTest);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

        rewardAdButton = findViewById(ViewIds.reward_ad_btn);
        rewardAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog();
            }
        });

        final Button applyButton = findViewById(ViewIds.button_set_wallpaper);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is looked up again at click time. A null file leaves the activity open
                // and applies nothing.
                File file = WallpaperFiles.getFile(WallpaperBoardPreviewActivity3.this, wallpaper);
                if (file != null) {
                    applyWallpaper(file.getPath(), volumeSwitch.isChecked(), scalingMode, rewardStatus);
                    // The double-tap state is saved alongside applying, then the preview closes.
                    setDoubleTapEnabled(doubleTapSwitch.isChecked());
                    finish();
                }
            }
        });
        // Hidden until onPrepared or the completion receiver reveals the settings and the apply
        // button.
        findViewById(ViewIds.setting_wallpaper_parent).setVisibility(View.INVISIBLE);
        applyButton.setVisibility(View.INVISIBLE);

        // With no URL nothing loads, and the spinner stays up.
        if (url != null && !url.isEmpty()) {
            loadWallpaper(url);
        }

        // Free users get the double-tap setting disabled and switched off
        if (!WallpaperBoardActivityVIP.isProUnlocked(this)) {
            doubleTapSwitch.setEnabled(false);
            doubleTapSwitch.setChecked(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are ignored, so the current preview stays.
        if (intent == null || intent.getExtras() == null) return;

        setIntent(intent);
        final Bundle bundle = getIntent().getExtras();
        String url = "";
        if (bundle != null) url = bundle.getString("url");
        if (url != null && !url.isEmpty()) loadWallpaper(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads this key to reload the same wallpaper after recreation.
        if (wallpaper != null) outState.putString("url", wallpaper.getUrl());
        outState.putBoolean("resumed", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestCodes.STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When storage is granted, the download for the current item is started through
                // WallpaperSetter, and its id is discarded here. The general download task is
                // started only if it has not already begun.
                final WallpaperSetter setter = WallpaperSetter.from(this);
                setter.setItem(wallpaper);
                setter.getDownloadId();
                if (!AppPreferences.getInstance(this).isDownloadStarted()) {
                    DownloadTaskStarter.prepare(this).start(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                Toast.makeText(this, StringResources.permission_storage_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPropertiesReceived(final WallpaperItem wallpaper) {
        // A null result is ignored. Only author and size are copied, and the current item object
        // is kept.
        if (wallpaper == null) return;
        this.wallpaper.setAuthor(wallpaper.getAuthor());
        this.wallpaper.setSize(wallpaper.getSize());
    }


    /**
     * The dialog cannot be dismissed by cancelling outside it, so the user must press OK or
     * Cancel. OK shows the ad with rewardedAdCallback when an ad exists, and Cancel just closes.
     */
    private void showRewardDialog() {
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
        builder.setTitle(StringResources.ad_reward);
        builder.setDescription(StringResources.ad_reward_content);
        builder.setStyle(Style.HEADER_WITH_TITLE);
        builder.setHeaderColor(R.color.colorPrimary);
        builder.setPositiveText(android.R.string.ok);
        builder.withDialogAnimation(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                try {
                    if (rewardedAd != null) {
                        rewardedAd.show(WallpaperBoardPreviewActivity3.this, rewardedAdCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeText(android.R.string.cancel);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Do nothing.
            }
        });
        builder.setAutoDismiss(true);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Removes any pending callbackRunnable before the default back handling, and only when
        // both the handler and the runnable are set.
        if (callbackHandler != null && callbackRunnable != null) {
            callbackHandler.removeCallbacks(callbackRunnable);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Returns orientation control to the user when it was locked.
        if (AppPreferences.getInstance(this).isOrientationLocked())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        WallpaperBoardApplication.shouldRefresh = true;
        // Unregistering and stopping the poller stop broadcasts and polls from touching views
        // after destroy.
        unregisterReceiver(downloadCompleteReceiver);
        stopProgressPolling();
        super.onDestroy();
    }


    /**
     * Listens for finished system downloads. For the current wallpaper's id it marks the URL as
     * downloaded, clears the map entry, stops polling, switches the video to the local file and
     * shows the settings. For any other id it searches the shared map so that downloads started
     * from earlier previews are still recorded.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                if (wallpaper == null) return;
                long downloadCompleteId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                Long id = WallpaperSetter.downloadIds.get(wallpaper.getUrl());
                // The null check comes before the Long is unboxed for comparison with the long id.
                if (id != null && id == downloadCompleteId) {
                    markDownloaded(wallpaper.getUrl());
                    WallpaperSetter.downloadIds.remove(wallpaper.getUrl());
                    stopProgressPolling();
                    mProgress.setVisibility(View.GONE);
                    findViewById(ViewIds.progress_parent).setVisibility(View.GONE);
                    File file = WallpaperFiles.getFile(WallpaperBoardPreviewActivity3.this, wallpaper);
                    if (file != null) {
                        try {
                            mVideoView.setVideoURI(Uri.fromFile(file));
                            findViewById(ViewIds.setting_wallpaper_parent).setVisibility(View.VISIBLE);
                            findViewById(ViewIds.button_set_wallpaper).setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String urlKey = null;
                    // The whole map is scanned, and the last matching URL wins if several share
                    // the id.
                    for (String url : WallpaperSetter.downloadIds.keySet()) {
                        if (WallpaperSetter.downloadIds.get(url) == downloadCompleteId) {
                            urlKey = url;
                        }
                    }
                    if (urlKey != null) {
                        markDownloaded(urlKey);
                        WallpaperSetter.downloadIds.remove(urlKey);
                    }

                }
            }
        }
    };

    /**
     * Writes true under the URL key; isDownloaded reads it back in loadWallpaper.
     */
    private void markDownloaded(String url) {
        SharedPreferences.Editor editor = getSharedPreferences("WallpaperBoardPreviewActivity3", Context.MODE_PRIVATE).edit();
        editor.putBoolean(url, true).apply();
    }
}
