/*
 * Follows a wallpaper change made while the home activity is open: the engine plays the new video,
 * broadcasts response 100, and home reacts according to the pro flag. Free users get
 * SuccessActivity started from home; its pro button opens ProVersionActivity and its OK button
 * finishes with RESULT_OK. Pro users get the set_success toast and no SuccessActivity.
 * setWhileHomeIsOpen builds the chain in the order the response depends on: home, current
 * wallpaper, an engine with a surface, and then the request.
 */
package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.xappteam.parallax.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import video.wallpaper.live.service.VideoWallpaper;

/** The engine's "playing" answer reaching the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoResponseTest {
    private static final String VIDEO = VideoPreviewTest.VIDEO;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registers a 10000 ms clip with no preparation delay for the shared path so the shadow
        // MediaPlayer accepts it. Without this, the engine would refuse the file as it does the
        // broken path in VideoServiceTest.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Home is open, the video wallpaper is showing, and a new video is set from the preview. */
    private Activity setWhileHomeIsOpen() throws Exception {
        Activity home = AppStart.launch(true);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        VideoServiceTest.makeCurrentWallpaper();
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
        WallpaperService.Engine engine = VideoServiceTest.startEngine(holder);
        // The surface must exist before the request, otherwise the engine answers 103 instead of
        // 100.
        engine.onSurfaceCreated(holder);
        VideoWallpaper.setToWallpaper(app, VIDEO, false, "1", 0);
        // Idling delivers the request to the engine and the engine's response to home.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, VideoServiceTest.lastResponse());
        return home;
    }

    @Test
    public void freeUsersSeeTheSuccessScreen() throws Exception {
        Activity home = setWhileHomeIsOpen();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, next).setup().get();
        success.findViewById(R.id.success_pro).performClick();
        assertEquals(ProVersionActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The OK button is checked on a second instance built from the same intent, separate from
        // the one whose pro button was already clicked.
        SuccessActivity again = Robolectric.buildActivity(SuccessActivity.class, next).setup().get();
        again.findViewById(R.id.success_ok).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void proUsersSeeAToast() throws Exception {
        VideoPreviewTest.setPro();
        Activity home = setWhileHomeIsOpen();
        assertEquals(app.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        Intent next;
        // Goes through every activity home started after the drain and fails if any of them is
        // SuccessActivity.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            assertTrue(!SuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
