/*
 * Exercises VideoWallpaperService's engine directly. Requests arrive as
 * "com.raldenex.video.request" broadcasts, the engine plays the file through a MediaPlayer, and it
 * answers with a "com.raldenex.video.response" broadcast whose extra_response code lastResponse
 * reads. Every MediaPlayer created is collected through the shadow's create listener, and the
 * newest one is treated as the engine's current player. setUp registers the clip, makes the
 * service the current wallpaper and starts an engine, but leaves onSurfaceCreated to each test,
 * because whether the engine plays or answers with an error depends on the surface existing. The
 * static helpers are shared with VideoPreviewTest and VideoResponseTest.
 */
package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.raldenex.video.service.VideoWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import video.wallpaper.live.service.VideoWallpaper;

/** The live wallpaper's engine, its response codes and its double tap. */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceTest {
    private static final String VIDEO = VideoPreviewTest.VIDEO;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * One fake holder is passed both to the engine's onCreate and to onSurfaceCreated.
     */
    private final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
    /**
     * Reassigned when a test destroys the engine and starts another one.
     */
    private WallpaperService.Engine engine;

    /** Makes this app's VideoWallpaperService the current live wallpaper, as the chooser does. */
    static void makeCurrentWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setWallpaperComponent is guarded by SET_WALLPAPER_COMPONENT, so the permission is
        // granted to the shadow application first.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoWallpaperService.class));
    }

    /** Starts the service and its engine, as the system does for a live wallpaper. */
    static WallpaperService.Engine startEngine(SurfaceHolder holder) {
        // The engine gets the holder in onCreate as the system would give it, but it has no
        // surface until the caller invokes onSurfaceCreated.
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        return engine;
    }

    /**
     * Scans the sent broadcasts newest first and returns the code of the latest response. It
     * returns -1 when no response was sent, and also when that response lacks the extra.
     */
    static int lastResponse() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.raldenex.video.response".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("extra_response", -1);
            }
        }
        return -1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Records every player created, including any the engine makes for a later request, so
        // player() always reads the latest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        makeCurrentWallpaper();
        engine = startEngine(holder);
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    /**
     * Broadcasts a request scoped to this app's package with audio on, mode "2" and the toast
     * flag. It then idles so the receiver runs and its response is sent before the caller checks.
     */
    private void request(String path, int rewardTime) {
        Intent request = new Intent("com.raldenex.video.request").setPackage(app.getPackageName())
                .putExtra("extra_file", path).putExtra("extra_volume", true)
                .putExtra("extra_scaling_mode", "2").putExtra("extra_reward_time", rewardTime)
                .putExtra("extra_toast", true);
        app.sendBroadcast(request);
        idle();
    }

    /**
     * Two taps at the same point, each 50 ms long, with the second press 100 ms after the first
     * release, so the engine reads them as a double tap.
     */
    private void doubleTap() {
        long t = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void playsTheRequestedVideoAndPausesWhenHidden() {
        // The surface is created first, so the request plays at once and is answered with 100.
        engine.onSurfaceCreated(holder);
        VideoWallpaper.setToWallpaper(app, VIDEO, true, "2", 0);
        idle();
        assertEquals(100, lastResponse());
        assertTrue(player().isPlaying());
        assertTrue(player().isLooping());
        assertEquals(1f, shadowOf(player()).getLeftVolume(), 0f);
        assertEquals("2", VideoPreviewTest.videoPrefs().getString("pref_scaling_mode", null));

        // Hiding pauses and showing resumes the same player; no new player is created.
        engine.onVisibilityChanged(false);
        assertFalse(player().isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(player().isPlaying());
    }

    @Test
    public void storedVideoPlaysWhenTheSurfaceIsCreated() {
        // Settings are saved without any request, with audio off and mode "1". Creating the
        // surface is enough to play the stored path, at volume 0 because audio is off.
        VideoWallpaperService.saveSettings(app, VIDEO, false, "1");
        engine.onSurfaceCreated(holder);
        idle();
        assertTrue(player().isPlaying());
        assertEquals(0f, shadowOf(player()).getLeftVolume(), 0f);
        assertEquals(-1, lastResponse()); // only requests are answered
    }

    @Test
    public void belowAndroid13AnotherAppsRequestIsNotTaken() throws Exception {
        // The first engine is destroyed and a replacement is started with SDK_INT forced to 32,
        // the API level just below Android 13. The finally block restores the real value even if
        // startEngine throws, so later code sees the true SDK.
        engine.onDestroy();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            engine = startEngine(holder);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        engine.onSurfaceCreated(holder);
        // A package is installed so another app's context exists to send from. The engine takes no
        // request from it and sends no response, while the app's own request afterwards still gets
        // 100.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.raldenex.video.request")
                .putExtra("extra_file", "/sdcard/other.mp4").putExtra("extra_scaling_mode", "1"));
        idle();
        assertEquals(-1, lastResponse());
        VideoWallpaper.setToWallpaper(app, VIDEO, true, "2", 0);
        idle();
        assertEquals(100, lastResponse());
    }

    @Test
    public void errorsAreAnswered() {
        // The order of the codes shows the order of the checks: an empty path is reported even
        // with no surface, and a missing surface is reported before any playback attempt.
        request("", 0);
        assertEquals(101, lastResponse()); // no file
        request(VIDEO, 0);
        assertEquals(103, lastResponse()); // no surface yet
        engine.onSurfaceCreated(holder);
        // No media info is registered for this path, so the shadow player rejects it once the
        // surface exists.
        request("/sdcard/DCIM/broken.mp4", 0);
        assertEquals(102, lastResponse()); // the player refused it
    }

    @Test
    public void doubleTapTogglesOnlyForProOrAfterReward() {
        // The double-tap setting stays on throughout; only the reward time of the latest request
        // and the pro flag change.
        VideoPreviewTest.videoPrefs().edit().putBoolean("pref_double_tap_start_stop_video", true).commit();
        engine.onSurfaceCreated(holder);
        request(VIDEO, 0);
        doubleTap();
        assertTrue(player().isPlaying()); // free user, no reward

        // A request with reward time 1 unlocks double tap, so the next double tap pauses.
        request(VIDEO, 1);
        doubleTap();
        assertFalse(player().isPlaying());
        // The reward time goes back to 0 and the pro flag is written only afterwards. The pauses
        // below therefore show the engine reads the pro flag when the tap arrives, and each double
        // tap then toggles playback.
        request(VIDEO, 0);
        VideoPreviewTest.setPro();
        doubleTap();
        assertFalse(player().isPlaying());
        doubleTap();
        assertTrue(player().isPlaying());
    }
}
