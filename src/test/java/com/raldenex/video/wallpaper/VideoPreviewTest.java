/*
 * Drives PreviewActivity under Robolectric by feeding it a path extra and fake video metadata. It
 * then checks which views the activity shows, what its switches and the set-wallpaper button write
 * to the "VideoWallpaper" preferences, and how free and pro users are treated differently. Clip
 * size has to be registered before the activity is opened, because the activity decides landscape
 * or portrait from that metadata. The static helpers videoPrefs and setPro are reused by the other
 * video test classes, so their file and key names must stay the ones the app reads. The last test
 * calls VideoWallpaper.setToWallpaper directly to cover both of its paths: starting the service,
 * and broadcasting to an engine that is already running.
 */
package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenex.video.service.VideoWallpaperService;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import video.wallpaper.live.service.VideoWallpaper;

/** The video preview and "set wallpaper". */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {
    /**
     * VideoResponseTest and VideoServiceTest reuse this path, so the media info they register and
     * the paths the app stores all match this one string.
     */
    static final String VIDEO = "/sdcard/DCIM/clip.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the preferences file the video settings are stored in; mode 0 is Context.MODE_PRIVATE.
     */
    static SharedPreferences videoPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("VideoWallpaper", 0);
    }

    /**
     * Writes true under the key that ProVersionActivity.isProVersion reads, as VideoProVersionTest
     * confirms. commit finishes the write before returning, so the flag is in place for whatever
     * runs next.
     */
    static void setPro() {
        RuntimeEnvironment.getApplication().getSharedPreferences("pro.version.activity", 0)
                .edit().putBoolean("name", true).commit();
    }

    /**
     * Registers width, height and rotation with the shadow retriever for this Uri, so a
     * MediaMetadataRetriever set to the same source returns these values. They are passed as
     * strings because extractMetadata returns strings.
     */
    private void size(String path, String width, String height, String rotation) {
        DataSource source = DataSource.toDataSource(app, Uri.parse(path));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
    }

    /**
     * Passes the path in the "photoPath" extra and runs the activity through create, start and
     * resume. It then idles the main looper so that work the activity posted during setup has run
     * before any assertion.
     */
    private PreviewActivity open(String path) {
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("photoPath", path);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void videoPlaysAndItsSwitchesAreStored() {
        // 1080 wide by 1920 high with no rotation is portrait, so no crop suggestion should appear
        // after prepare.
        size(VIDEO, "1080", "1920", "0");
        PreviewActivity preview = open(VIDEO);
        VideoView video = preview.findViewById(R.id.view_video);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The activity plays a file Uri built from the plain path, not the raw path string.
        assertEquals(Uri.fromFile(new File(VIDEO)).toString(), shadowVideo.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        // The shadow VideoView never prepares by itself, so the prepared callback is fired by hand
        // with a new player. The volume check below reads this same player, which shows the
        // activity keeps the one it was handed.
        MediaPlayer player = new MediaPlayer();
        shadowVideo.getOnPreparedListener().onPrepared(player);
        assertEquals(View.GONE, preview.findViewById(R.id.tv_video_suggestion).getVisibility());

        ((SwitchCompat) preview.findViewById(R.id.setting_volume)).setChecked(true);
        // Switching audio on sets the prepared player's left volume to 1 and stores the flag at
        // once, before the set button is pressed.
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(videoPrefs().getBoolean("pref_turn_on_audio", false));
        ((SwitchCompat) preview.findViewById(R.id.setting_scale)).setChecked(false);

        // With the scale switch off, the button stores the path, mode "2" and the audio flag, then
        // finishes the activity.
        preview.findViewById(R.id.button_set_wallpaper).performClick();
        assertEquals(VIDEO, videoPrefs().getString("path", null));
        assertEquals("2", videoPrefs().getString("pref_scaling_mode", null));
        assertTrue(videoPrefs().getBoolean("pref_turn_on_audio", false));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void landscapeVideoSuggestsCrop() {
        // 1920 by 1080 with rotation 0 is landscape. The suggestion is shown, the scale switch
        // starts off, and the stored mode becomes "2".
        size(VIDEO, "1920", "1080", "0");
        PreviewActivity landscape = open(VIDEO);
        assertEquals(View.VISIBLE, landscape.findViewById(R.id.tv_video_suggestion).getVisibility());
        assertFalse(((SwitchCompat) landscape.findViewById(R.id.setting_scale)).isChecked());
        landscape.findViewById(R.id.button_set_wallpaper).performClick();
        assertEquals("2", videoPrefs().getString("pref_scaling_mode", null));

        String turned = "/sdcard/DCIM/turned.mp4"; // recorded sideways: portrait after rotation
        // The stored size is the same, but a 90 degree rotation swaps it to 1080 by 1920. The clip
        // therefore counts as portrait: the suggestion stays hidden and the stored mode is "1"
        // instead of "2".
        size(turned, "1920", "1080", "90");
        PreviewActivity portrait = open(turned);
        assertEquals(View.GONE, portrait.findViewById(R.id.tv_video_suggestion).getVisibility());
        portrait.findViewById(R.id.button_set_wallpaper).performClick();
        assertEquals("1", videoPrefs().getString("pref_scaling_mode", null));
    }

    @Test
    public void imagePathShowsTheImage() {
        // A .jpg path takes the image branch, so the image view is shown and both video-related
        // views stay hidden.
        PreviewActivity preview = open("/sdcard/Pictures/photo.jpg");
        assertEquals(View.VISIBLE, preview.findViewById(R.id.view_image).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_video_suggestion).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.view_video).getVisibility()); // resumed, still no video
    }

    @Test
    public void doubleTapIsLockedUntilRewardForFreeUsers() {
        // The stored flag is set to true first, so the assertions show that opening the preview as
        // a free user disables the switch and overwrites the flag with false.
        videoPrefs().edit().putBoolean("pref_double_tap_start_stop_video", true).commit();
        PreviewActivity preview = open(VIDEO);
        SwitchCompat doubleTap = preview.findViewById(R.id.setting_doubleclick_pause);
        assertFalse(doubleTap.isEnabled());
        assertFalse(doubleTap.isChecked());
        assertFalse(videoPrefs().getBoolean("pref_double_tap_start_stop_video", true));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.reward_ad_btn).getVisibility());

        // Clicking the row opens a MaterialDialog offer. After its positive button is pressed and
        // the looper idles, the switch is enabled and checked and true is stored.
        preview.findViewById(R.id.setting_doubleclick_pause_item).performClick();
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doubleTap.isEnabled());
        assertTrue(doubleTap.isChecked());
        assertTrue(videoPrefs().getBoolean("pref_double_tap_start_stop_video", false));

        // Once unlocked, set-wallpaper starts the service with extra_reward_time 1.
        // VideoServiceTest shows that this value lets a free user's double tap pause the video.
        preview.findViewById(R.id.button_set_wallpaper).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(1, start.getIntExtra("extra_reward_time", 0));
    }

    @Test
    public void freeUsersAreShownAnInterstitial() {
        android.app.Activity home = AppStart.launch(true); // home sets up the interstitial
        open(VIDEO);
        // Opening the preview raises by one a counter kept in the home activity's own preferences,
        // the per-activity file returned by getPreferences.
        assertEquals(1, home.getPreferences(0).getInt("local_ad_show_times", 0));
    }

    @Test
    public void proUsersKeepDoubleTapWithoutAds() {
        // The pro flag is written before the activity is built, so it is already there during
        // setup: the switch keeps its stored true and the reward button is hidden.
        setPro();
        videoPrefs().edit().putBoolean("pref_double_tap_start_stop_video", true).commit();
        PreviewActivity preview = open(VIDEO);
        SwitchCompat doubleTap = preview.findViewById(R.id.setting_doubleclick_pause);
        assertTrue(doubleTap.isEnabled());
        assertTrue(doubleTap.isChecked());
        assertEquals(View.GONE, preview.findViewById(R.id.reward_ad_btn).getVisibility());
    }

    @Test
    public void setToWallpaperStartsTheServiceOrAsksTheRunningEngine() throws Exception {
        // No live wallpaper is current yet, so the call stores the path and the audio flag, then
        // starts VideoWallpaperService with the file in extra_file.
        VideoWallpaper.setToWallpaper(app, VIDEO, true, "1", 0);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(VideoWallpaperService.class.getName(), start.getComponent().getClassName());
        assertEquals(VIDEO, start.getStringExtra("extra_file"));
        assertEquals(VIDEO, videoPrefs().getString("path", null));
        assertTrue(videoPrefs().getBoolean("pref_turn_on_audio", false));
        // the service, started with no engine showing, opens the live-wallpaper chooser
        Robolectric.buildService(VideoWallpaperService.class, start).create().startCommand(0, 1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());

        // Once this app's service is the current wallpaper, the same call starts no service.
        // Instead it broadcasts a request carrying the file, scaling mode, reward time and toast
        // flag.
        VideoServiceTest.makeCurrentWallpaper();
        String other = "/sdcard/DCIM/other.mp4";
        VideoWallpaper.setToWallpaper(app, other, false, "2", 1);
        assertNull(shadowOf(app).getNextStartedService());
        // Takes the most recent broadcast, so any broadcasts sent earlier in the test are skipped.
        Intent request = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.raldenex.video.request", request.getAction());
        assertEquals(other, request.getStringExtra("extra_file"));
        assertEquals("2", request.getStringExtra("extra_scaling_mode"));
        assertEquals(1, request.getIntExtra("extra_reward_time", 0));
        assertTrue(request.getBooleanExtra("extra_toast", false));
    }
}
