/*
 * Plays a looping video as a live wallpaper by drawing a MediaPlayer onto the engine's surface.
 * The video path, audio flag and scaling mode are service fields shared by every engine; they are
 * filled from the start intent, from request broadcasts or from the VideoWallpaper shared
 * preferences, and written back there once a video prepares. Outcomes go out as response
 * broadcasts carrying a numeric code and the file path. The engine pauses while hidden and can
 * toggle playback on a double tap.
 */
package com.raldenex.video.service;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.xappteam.parallax.wallpaper.R;

public class VideoWallpaperService extends WallpaperService {
    private String videoPath;
    private boolean audioEnabled;
    private String scalingMode;
    /**
     * A rewardTime above zero unlocks the double-tap toggle when the pro flag is not set.
     */
    private int rewardTime;
    /**
     * pausedByUser marks a double-tap pause so visibility changes do not resume it;
     * pausedWhenHidden marks a pause made when the wallpaper was hidden.
     */
    private boolean pausedByUser = false;
    private boolean pausedWhenHidden = false;
    private GestureDetector gestureDetector;
    /**
     * Holds only the most recently created engine; onStartCommand reads its surfaceHolder to tell
     * whether a wallpaper surface exists.
     */
    private VideoWallpaperEngine engine;
    private boolean showToast = true;

    public VideoWallpaperService() {
        // VIDEO_SCALING_MODE_SCALE_TO_FIT is 1, so the default is the string "1", which playVideo
        // maps to scale-to-fit.
        scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT + "";
        rewardTime = 0;
    }

    public static boolean isDoubleTapEnabled(Context context) {
        // MODE_MULTI_PROCESS makes each read re-check the preferences file so values written by
        // another process are seen; the toggle is on when nothing is stored.
        return context.getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS)
                .getBoolean("pref_double_tap_start_stop_video", true);
    }

    public static boolean isProVersion(Context context) {
        return context.getSharedPreferences("pro.version.activity", Context.MODE_MULTI_PROCESS)
                .getBoolean("name", false);
    }

    class VideoWallpaperEngine extends Engine {

        private BroadcastReceiver requestReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // Each request overwrites the shared fields before the path is checked, and a
                    // missing toast extra counts as false, so the success code is sent only when
                    // asked for.
                    videoPath = intent.getStringExtra("extra_file");
                    audioEnabled = intent.getBooleanExtra("extra_volume", false);
                    scalingMode = intent.getStringExtra("extra_scaling_mode");
                    rewardTime = intent.getIntExtra("extra_reward_time", 0);
                    showToast = intent.getBooleanExtra("extra_toast", false);

                    if (videoPath == null || videoPath.isEmpty()) {
                        sendResponse("extra_response", 101);
                    } else {
                        playVideo(videoPath, audioEnabled, scalingMode, showToast);
                    }
                }
            }

        };

        /**
         * The broadcast carries the code under the given key and the current shared videoPath as
         * the file extra.
         */
        private void sendResponse(String key, int res) {
            Intent response = new Intent();
            response.setAction("com.raldenex.video.response");
            response.putExtra(key, res);
            response.putExtra("extra_file", videoPath);
            sendBroadcast(response);
        }

        private MediaPlayer mPlayer;
        private SurfaceHolder surfaceHolder;

        /**
         * Rebuilds playback on each call: with no surface it only answers 103; otherwise it
         * replaces the player, and any exception while configuring it answers 102. prepareAsync
         * returns at once and the video starts in onPrepared.
         */
        private void playVideo(String path, boolean audioEnabled, String scaleType, boolean showToast) {
            if (surfaceHolder != null) {
                try {
                    // Release the previous player before creating a new one
                    if (mPlayer != null) {
                        mPlayer.release();
                    }

                    mPlayer = new MediaPlayer();
                    mPlayer.setSurface(surfaceHolder.getSurface());
                    mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        }
                    });
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // On success the video starts, code 100 goes out only when showToast
                            // was true, and the settings are persisted, so only a path that
                            // actually prepared gets saved.
                            if (showToast) {
                                sendResponse("extra_response", 100);
                            }
                            mediaPlayer.start();
                            saveCurrentSettings();
                        }
                    });
                    mPlayer.setDataSource(path);
                    System.out.println(path);
                    mPlayer.setVolume(audioEnabled ? 1 : 0, audioEnabled ? 1 : 0);
                    mPlayer.setLooping(true);
                    //Set scaling mode
                    if (scaleType.equals("1")) {
                        mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    } else if (scaleType.equals("2")) {
                        mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                    mPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    sendResponse("extra_response", 102);
                }
            } else {
                sendResponse("extra_response", 103);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // the double tap below needs touch events, which an engine does not get by default
            setTouchEventsEnabled(true);

            //Register a request receiver
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.raldenex.video.request");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(requestReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Only senders that hold this app's signature permission reach the receiver.
                registerReceiver(requestReceiver, filter, getPackageName() + ".permission.VIDEO_REQUEST", null);
            }
            // Saved preferences with a non-empty path replace whatever the start intent put into
            // the shared fields.
            loadSettings();
            gestureDetector = new GestureDetector(getBaseContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The toggle needs a player, either the pro flag or a positive rewardTime, and
                    // the double-tap preference; otherwise the tap is ignored.
                    if (mPlayer != null && (isProVersion(getBaseContext()) || rewardTime > 0) && isDoubleTapEnabled(getBaseContext())) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            pausedByUser = true;
                        } else {
                            mPlayer.start();
                            pausedByUser = false;
                        }
                    }
                    return super.onDoubleTap(e);
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            //unregisterReceiver request receiver
            unregisterReceiver(requestReceiver);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            // The holder is stored before playVideo runs because playVideo answers 103 without a
            // surface.
            this.surfaceHolder = surfaceHolder;
            loadSettings();
            if (videoPath != null) {
                // Restarting on a new surface is silent: showToast is cleared and false is passed,
                // so no code 100 is sent.
                showToast = false;
                playVideo(videoPath, audioEnabled, scalingMode, false);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // After this, playVideo answers 103 until a new surface arrives, and the null player
            // makes the visibility and double-tap handlers do nothing.
            surfaceHolder = null;
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (mPlayer != null) {
                if (visible) {
                    // Resumes the existing player only after a pause caused by hiding; otherwise,
                    // unless the user paused it, playVideo rebuilds the player. A user pause
                    // survives hiding: double-tap pause, screen off, screen on leaves it paused
                    // until the next double tap.
                    if (pausedWhenHidden && !pausedByUser) {
                        pausedWhenHidden = false;
                        mPlayer.start();
                    } else {
                        if (!pausedByUser) {
                            playVideo(videoPath, audioEnabled, scalingMode, false);
                        }
                    }
                } else {
                    // Hiding pauses and marks the pause so the next visible event can resume with
                    // start() instead of a rebuild.
                    pausedWhenHidden = true;
                    mPlayer.pause();
                }
            }
        }

    }

    @Override
    public Engine onCreateEngine() {
        engine = new VideoWallpaperEngine();
        return engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        engine = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only when there is no engine or no surface are the intent's extras copied into the
        // shared fields and the chooser opened; with a live surface this call changes nothing
        // here. onSurfaceCreated then calls loadSettings, so a previously saved non-empty path
        // wins over these values.
        if (engine == null || engine.surfaceHolder == null) {
            if (intent != null) {
                videoPath = intent.getStringExtra("extra_file");
                audioEnabled = intent.getBooleanExtra("extra_volume", false);
                scalingMode = intent.getStringExtra("extra_scaling_mode");
                rewardTime = intent.getIntExtra("extra_reward_time", 0);
            }
            openWallpaperChooser();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadSettings() {
        // All three values are applied together and only when the saved path is non-empty; scaling
        // falls back to "1" when a path exists but no mode was stored.
        SharedPreferences pref = getSharedPreferences("VideoWallpaper", MODE_MULTI_PROCESS);
        String videoPath = pref.getString("path", null);
        boolean audioEnabled = pref.getBoolean("pref_turn_on_audio", false);
        String scalingMode = pref.getString("pref_scaling_mode", "1");
        if (videoPath != null && !videoPath.isEmpty()) {
            this.videoPath = videoPath;
            this.audioEnabled = audioEnabled;
            this.scalingMode = scalingMode;
        }
    }

    public static void saveSettings(Context context, String path, boolean audioEnabled, String scalingMode) {
        // A null path writes nothing, and apply() commits to disk in the background.
        if (path != null) {
            SharedPreferences pref = context.getSharedPreferences("VideoWallpaper", MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("path", path);
            editor.putBoolean("pref_turn_on_audio", audioEnabled);
            editor.putString("pref_scaling_mode", scalingMode);
            editor.apply();
        }
    }

    private void saveCurrentSettings() {
        if (videoPath != null) {
            SharedPreferences pref = getSharedPreferences("VideoWallpaper", MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("path", videoPath);
            editor.putBoolean("pref_turn_on_audio", audioEnabled);
            editor.putString("pref_scaling_mode", scalingMode);
            editor.apply();
        }
    }

    private void openWallpaperChooser() {
        try {
            // Tries in turn the preview screen for this wallpaper component, the generic live
            // wallpaper chooser and a device-specific action, ending with a toast if none starts.
            // FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to launch
            // into.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this,
                    VideoWallpaperService.class));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e2) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e3) {
                    Toast.makeText(this, R.string.phone_not_support_live_wallpaper, Toast.LENGTH_LONG).show();
                } catch (Exception e3) {
                    Toast.makeText(this, R.string.phone_not_support_live_wallpaper, Toast.LENGTH_LONG).show();
                }
            }

        }
    }

}
