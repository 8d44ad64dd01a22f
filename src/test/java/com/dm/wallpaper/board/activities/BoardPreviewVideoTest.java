/*
 * Drives WallpaperBoardPreviewActivity3 for a video url served by BoardPreviewServer. Each test
 * seeds board 2 with one item named Sea Clip and then opens the preview on an intent carrying that
 * url. The preview is expected to enqueue a DownloadManager download, record its id in
 * WallpaperSetter.downloadIds under the url, and stream the url while the download runs. The tests
 * then play DownloadManager's part by writing the file, broadcasting completion, or setting
 * progress and status on the shadow request, and check the player, the progress bar, the
 * set-wallpaper service and the permission flow.
 */
package com.dm.wallpaper.board.activities;

import static com.dm.wallpaper.board.activities.BoardPreviewServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.utils.WallpaperSetter;
import com.xappteam.parallax.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import app.common.support.permission.request.RequestCodes;
import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/** The live/VIP video preview, its DownloadManager download, the permission. */
@RunWith(RobolectricTestRunner.class)
public class BoardPreviewVideoTest {
    /**
     * The one permission these tests grant or deny; without it the preview asks for it and does
     * not download.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 40000 zero bytes; the progress test uses the same 40000 as the total size it sets on the
     * request.
     */
    private final byte[] video = new byte[40000];
    private BoardPreviewServer server;
    private DownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        BoardPreviewServer.resetSingletons(WallpaperDatabase.class, AppPreferences.class);
        // downloadIds is static, so ids from an earlier test would otherwise still be keyed by a
        // url on a port the new server may reuse.
        WallpaperSetter.downloadIds.clear();
        server = new BoardPreviewServer().serve("/videos/clip.mp4", video).start();
        WallpaperItem item = new WallpaperItem();
        item.setName("Sea Clip");
        item.setUrl(url());
        // Board 2 gets the item whose name decides the download file name, Sea_Clip.mp4 in the
        // first test.
        WallpaperDatabase.getInstance(app).replaceBoard(2, null, Collections.singletonList(item));
        downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
        WallpaperDatabase.getInstance(app).close();
    }

    private String url() {
        return server.url("/videos/clip.mp4");
    }

    private WallpaperBoardPreviewActivity3 open() {
        return openController().get();
    }

    /**
     * The idle after setup runs whatever the preview posts while it starts, such as the download
     * enqueue and the first video URI.
     */
    private ActivityController<WallpaperBoardPreviewActivity3> openController() {
        Intent intent = new Intent(app, WallpaperBoardPreviewActivity3.class).putExtra("url", url());
        ActivityController<WallpaperBoardPreviewActivity3> preview =
                Robolectric.buildActivity(WallpaperBoardPreviewActivity3.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    private String playing(WallpaperBoardPreviewActivity3 preview) {
        // The URI the shadow VideoView was last given: the http url while streaming, a file: URI
        // once the download is stored.
        return shadowOf((VideoView) preview.findViewById(R.id.view_video)).getVideoURIString();
    }

    @Test
    public void videoStreamsWhileDownloadingThenPlaysTheFileAndBecomesTheLiveWallpaper() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        WallpaperBoardPreviewActivity3 preview = open();
        assertEquals(url(), playing(preview));
        // Unboxing throws a NullPointerException if no download was recorded for the url, which
        // fails the test at this line.
        long id = WallpaperSetter.downloadIds.get(url());
        File target = new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath());
        assertEquals("Sea_Clip.mp4", target.getName());

        // DownloadManager's part: the file arrives, then the completion broadcast.
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(video);
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // After the completion broadcast the player has to switch from the stream to the stored
        // file, and the url's entry must leave downloadIds.
        assertEquals(Uri.fromFile(target).toString(), playing(preview));
        assertFalse(WallpaperSetter.downloadIds.containsKey(url()));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.button_set_wallpaper).getVisibility());

        preview.findViewById(R.id.button_set_wallpaper).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        // The set button starts a service with the stored file's path and closes the preview.
        assertEquals(target.getPath(), service.getStringExtra("extra_file"));
        assertTrue(preview.isFinishing());

        // The size read from the server lets the next visit play the stored file at once.
        await(() -> app.getSharedPreferences("DownloadTaskHelper", 0).contains(url()));
        // A second visit must play the file at once and must not enqueue another download: the
        // request count stays 1.
        WallpaperBoardPreviewActivity3 again = open();
        assertEquals(Uri.fromFile(target).toString(), playing(again));
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    /**
     * Robolectric's DownloadManager cursor answers the size columns through getLong only; the
     * preview reads them with getInt, as a device's cursor allows.
     */
    @Implements(DownloadManager.class)
    public static class SizeReadingDownloadManager extends ShadowDownloadManager {
        /**
         * Counts every query; it is static and never reset, so the progress test compares two
         * readings instead of an absolute number.
         */
        static int queries;

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            queries++;
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // Only the total-size and bytes-so-far columns are redirected; for 40000 and
                    // 15000 the long value fits an int unchanged.
                    boolean size = column == getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            || column == getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    return size ? (int) getLong(column) : super.getInt(column);
                }
            };
        }
    }

    @Test
    @Config(shadows = SizeReadingDownloadManager.class)
    public void downloadProgressShowsAndALostDownloadClosesThePreviewWhichStopsPolling() {
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<WallpaperBoardPreviewActivity3> controller = openController();
        WallpaperBoardPreviewActivity3 preview = controller.get();
        long id = WallpaperSetter.downloadIds.get(url());
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // Running, 15000 of 40000 bytes. 250 ms of looper time has to be enough for the preview to
        // poll and put these numbers on the bar.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(request).setBytesSoFar(15000);
        shadowOf(request).setTotalSize(40000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        ProgressBar bar = preview.findViewById(R.id.progress_bar_download);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40000, bar.getMax());
        assertEquals(15000, bar.getProgress());
        assertFalse(preview.isFinishing());

        // Once the request is gone, the next poll is expected to close the preview.
        downloads.remove(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(preview.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, one more second of looper time must produce no further query, so the
        // polling loop has to stop with the activity.
        int polled = SizeReadingDownloadManager.queries;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(polled, SizeReadingDownloadManager.queries);
    }

    @Test
    public void storagePermissionIsAskedForWhereTheDownloadNeedsIt() {
        // No permission is granted here, so opening must ask for storage and enqueue nothing.
        WallpaperBoardPreviewActivity3 preview = open();
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        assertEquals(RequestCodes.STORAGE, asked.requestCode);
        assertEquals(STORAGE, asked.requestedPermissions[0]);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        preview.onRequestPermissionsResult(RequestCodes.STORAGE, new String[]{STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // The permission is granted on the shadow too, so the app's permission state agrees with
        // the granted result passed in next.
        shadowOf(app).grantPermissions(STORAGE);
        preview.onRequestPermissionsResult(RequestCodes.STORAGE, new String[]{STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(WallpaperSetter.downloadIds.containsKey(url()));
        // A granted result has to enqueue exactly one download, key it by the url, and mark in
        // preferences that a download started.
        assertTrue(AppPreferences.getInstance(app).isDownloadStarted());
    }
}
