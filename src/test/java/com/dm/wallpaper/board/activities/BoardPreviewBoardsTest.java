/*
 * Checks three board behaviours against a local BoardPreviewServer: applying a 4K image as the
 * system wallpaper, the confirmation dialog in front of a VIP video, and a board whose licence
 * config has a key closing itself. Each test drops the database and preferences singletons first,
 * so getInstance builds fresh ones on this test's application. The tests seed the database through
 * replaceBoard before they act on a board.
 */
package com.dm.wallpaper.board.activities;

import static com.dm.wallpaper.board.activities.BoardPreviewServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.activities.config.LicenseConfig;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVIP;
import com.xappteam.parallax.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/** 4K apply, the VIP gate, the licence check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardPreviewBoardsTest {
    /**
     * Used for permissions, shared preferences, strings and the wallpaper manager in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BoardPreviewServer server;

    /** A board whose licence check is on, as a board with a key would ship. */
    public static class LicensedImageBoard extends ActivityOnlineImage {
        /**
         * Only the licence config changes, so any difference from a plain ActivityOnlineImage in
         * the licence test comes from this key and byte array.
         */
        @Override
        public LicenseConfig getLicenseConfig() {
            return new LicenseConfig("board-key", new byte[]{1, 2, 3});
        }
    }

    @Before
    public void setUp() throws Exception {
        // The singletons are static fields whose type is their own class; clearing them makes the
        // next getInstance call build a new instance on the current application instead of one
        // from an earlier test.
        BoardPreviewServer.resetSingletons(WallpaperDatabase.class, AppPreferences.class);
        WallpaperBoardApplication.setDataLoaded(true);
        // A 16 by 16 image filled with red, PNG-encoded at quality 100 and served at /4k/sky.png.
        // The wallpaper test reads its centre pixel, (8, 8), back from the wallpaper manager. The
        // NATIVE graphics mode on the class is what gives these bitmaps real pixels.
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        server = new BoardPreviewServer().serve("/4k/sky.png", png.toByteArray()).start();
    }

    @After
    public void tearDown() {
        // The database is closed here, and the next setUp drops its singleton, so each test starts
        // on a freshly opened database.
        server.stop();
        WallpaperDatabase.getInstance(app).close();
    }

    /**
     * Puts one item named Sky with the given url into the given board number, replacing what the
     * board held.
     */
    private void seed(int board, String url) {
        WallpaperItem item = new WallpaperItem();
        item.setName("Sky");
        item.setUrl(url);
        WallpaperDatabase.getInstance(app).replaceBoard(board, null, Collections.singletonList(item));
    }

    /**
     * Idles first so that a dialog posted to the main looper is actually shown. The cast throws if
     * the latest dialog is not a MaterialDialog.
     */
    private static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTapped4kImageIsDownloadedAndSetAsTheWallpaper() throws Exception {
        // Storage permission is granted up front, so preparePreview goes straight to its dialog
        // instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityOnlineImage board = Robolectric.buildActivity(ActivityOnlineImage.class).setup().get();
        seed(1, server.url("/4k/sky.png"));
        board.preparePreview(null, null, server.url("/4k/sky.png"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        String applied = app.getString(R.string.preview_wallpaper_applied);
        // The download and apply run off the main thread and report back through the looper, so
        // this polls for the applied toast for up to 15 s.
        await(() -> applied.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.RED, wallpaper.getPixel(8, 8));
    }

    @Test
    public void aVipWallpaperOpensAfterTheRewardOrAtOnceForPro() {
        String url = server.url("/vip/clip.mp4");
        seed(3, url);
        ActivityOnlineVIP vip = Robolectric.buildActivity(ActivityOnlineVIP.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tile = new View(vip);
        vip.previewWallpaper(tile, null, url);
        // Nothing may start before the dialog is confirmed.
        assertNull(shadowOf(vip).getNextStartedActivity());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(vip).getNextStartedActivity();
        assertEquals(WallpaperBoardPreviewActivity3.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("url"));

        // With this preference flag set, the same call is expected to start the preview at once
        // with no dialog. getNextStartedActivity would return null here if the dialog were shown
        // again.
        app.getSharedPreferences("pro.version.activity", 0).edit().putBoolean("name", true).commit();
        vip.previewWallpaper(tile, null, url);
        assertEquals(url, shadowOf(vip).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aBoardWithItsLicenceCheckOnIsRefusedAndCloses() {
        LicensedImageBoard board = Robolectric.buildActivity(LicensedImageBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.isFinishing());
        assertFalse(AppPreferences.getInstance(app).isLicensed());

        // A plain ActivityOnlineImage, built in the same test after the licensed one, must stay
        // open.
        ActivityOnlineImage shipped = Robolectric.buildActivity(ActivityOnlineImage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shipped.isFinishing());
    }
}
