/*
 * Runs WallpaperBoardPreviewActivity4 against a local BoardPreviewServer that serves three
 * generated PNG layers. It covers download progress, the error dialog for a missing layer, a
 * preview destroyed mid-download, and layers already stored on disk. The url extra holds three
 * layer URLs joined by "###". The files checks show the layers saved in a folder named after the
 * item, as layer1, layer2 and layer3 with each URL's extension. NATIVE graphics mode gives real
 * bitmaps, so setPixel, PNG compression and getPixel behave as on a device and the drawn colours
 * can be checked.
 */
package com.xappteam.live.wallpaper.parallax;

import static com.dm.wallpaper.board.activities.BoardPreviewServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.activities.BoardPreviewServer;
import com.dm.wallpaper.board.activities.WallpaperBoardActivity4;
import com.dm.wallpaper.board.activities.WallpaperBoardPreviewActivity4;
import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.xappteam.parallax.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/** The parallax preview's layer downloads, its errors, the layer names, the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardPreviewParallaxTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BoardPreviewServer server;
    /**
     * Back is red everywhere. Middle is transparent on top and green below. Front is blue only in
     * the bottom-right quarter. Stacked back to front, they give red on top, green bottom-left and
     * blue bottom-right.
     */
    private final byte[] back = png(Color.RED, Color.RED, Color.RED);
    private final byte[] middle = png(Color.TRANSPARENT, Color.GREEN, Color.GREEN);
    private final byte[] front = png(Color.TRANSPARENT, Color.TRANSPARENT, Color.BLUE);

    /** A 20x20 image: top half, bottom-left quarter, bottom-right quarter. */
    private static byte[] png(int top, int bottomLeft, int bottomRight) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                // Rows above y 10 take the top colour. Below that, columns under x 10 take
                // bottom-left; for example, (15, 15) gets bottomRight.
                bitmap.setPixel(x, y, y < 10 ? top : x < 10 ? bottomLeft : bottomRight);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so exact colours and transparency survive
        // the round trip.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        BoardPreviewServer.resetSingletons(WallpaperDatabase.class, AppPreferences.class);
        // a former test's board left its interstitial (and its close counter) behind
        ReflectionHelpers.setStaticField(WallpaperBoardActivity4.class, "interstitialAd", null);
        // Each layer sits under its own path. Nothing is served at "/c/missing.png", so the
        // failure test's third download fails.
        server = new BoardPreviewServer().serve("/a/top.png", front).serve("/b/middle.png", middle)
                .serve("/c/back.png", back).start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Closes the database that getInstance opened during this test.
        WallpaperDatabase.getInstance(app).close();
    }

    private WallpaperBoardPreviewActivity4 open(String name, String url) {
        return preview(name, url).setup().get();
    }

    /**
     * Stores the item in board 4 before the activity exists, while the intent carries only the
     * url. The folder checks below show the stored name decides where the layers are saved. The
     * controller is returned unstarted so a caller can choose the lifecycle, as the
     * destroyed-preview test does.
     */
    private ActivityController<WallpaperBoardPreviewActivity4> preview(String name, String url) {
        WallpaperItem item = new WallpaperItem();
        item.setName(name);
        item.setUrl(url);
        WallpaperDatabase.getInstance(app).replaceBoard(4, null, Collections.singletonList(item));
        Intent intent = new Intent(app, WallpaperBoardPreviewActivity4.class).putExtra("url", url);
        return Robolectric.buildActivity(WallpaperBoardPreviewActivity4.class, intent);
    }

    /**
     * The set button only becomes visible once every layer has loaded, so the tests use it as the
     * "done" signal.
     */
    private static boolean shown(WallpaperBoardPreviewActivity4 preview) {
        return preview.findViewById(R.id.button_set_wallpaper).getVisibility() == View.VISIBLE;
    }

    @Test
    public void layersDownloadShowAndBecomeTheParallaxLiveWallpaper() throws Exception {
        // The URL order top, middle, back becomes layer1, layer2, layer3.
        String url = server.url("/a/top.png") + "###" + server.url("/b/middle.png") + "###" + server.url("/c/back.png");
        WallpaperBoardPreviewActivity4 preview = open("Hills", url);
        // Downloads finish off the main thread, so the test polls until the button is shown.
        await(() -> shown(preview));
        for (int id : new int[]{R.id.layer_wallpaper1, R.id.layer_wallpaper2, R.id.layer_wallpaper3}) {
            assertNotNull(((ImageView) preview.findViewById(id)).getDrawable());
        }
        ProgressBar bar = preview.findViewById(R.id.progress_bar_download);
        // The bar's maximum is the total byte count of the three files, and its progress reaches
        // that total once all three are read.
        assertEquals(front.length + middle.length + back.length, bar.getMax());
        assertEquals(bar.getMax(), bar.getProgress());

        preview.findViewById(R.id.button_set_wallpaper).performClick();
        // The chooser names ParallaxWallpaperService through EXTRA_LIVE_WALLPAPER_COMPONENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, ParallaxWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(preview.isFinishing());

        // The engine draws layer3 behind, layer2 over it and layer1 in front.
        ParallaxWallpaperService service = Robolectric.setupService(ParallaxWallpaperService.class);
        ParallaxWallpaperService.ParallaxEngine engine = (ParallaxWallpaperService.ParallaxEngine) service.onCreateEngine();
        // Loads the three files saved by the preview, then draws onto a 300 by 400 bitmap.
        engine.loadLayers();
        Bitmap screen = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(screen));
        // The point (150, 50) lies in the top half, where only the red back layer is opaque. At
        // (60, 350) the green middle covers red. At (240, 350) the blue front covers both.
        assertEquals(Color.RED, screen.getPixel(150, 50));
        assertEquals(Color.GREEN, screen.getPixel(60, 350));
        assertEquals(Color.BLUE, screen.getPixel(240, 350));
    }

    @Test
    public void aFailedLayerDownloadShowsTheErrorDialogWhoseOkClosesThePreview() throws Exception {
        String url = server.url("/a/top.png") + "###" + server.url("/b/middle.png") + "###" + server.url("/c/missing.png");
        WallpaperBoardPreviewActivity4 preview = open("Broken", url);
        // The failed third download leads to a MaterialDialog, so the test polls until a dialog
        // exists.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing OK finishes the preview; the set button never appeared and no layer3 file is
        // left behind.
        assertTrue(preview.isFinishing());
        assertTrue(preview.findViewById(R.id.button_set_wallpaper).getVisibility() != View.VISIBLE);
        assertEquals(false, new File(DataPathHelper.getDataPath(app), "Broken/layer3.png").exists());
    }

    @Test
    public void aPreviewLeftWhileItsLayersDownloadIsNotUpdatedByThem() throws Exception {
        String url = server.url("/a/top.png") + "###" + server.url("/b/middle.png") + "###" + server.url("/c/back.png");
        // The activity is created and destroyed at once, so the downloads started on create
        // outlive it; the file wait shows they still complete.
        WallpaperBoardPreviewActivity4 left = preview("Left", url).create().destroy().get();
        File dir = new File(DataPathHelper.getDataPath(app), "Left");
        await(() -> new File(dir, "layer1.png").exists() && new File(dir, "layer2.png").exists()
                && new File(dir, "layer3.png").exists()); // the downloads go on
        // The sleep and the idle give any result the downloads posted back to the main thread a
        // chance to run. The destroyed preview must still not show its button.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shown(left));
    }

    @Test
    public void storedLayersNamedLayerNPlusTheUrlExtensionShowWithoutDownloading() throws Exception {
        File dir = new File(DataPathHelper.getDataPath(app), "Dunes");
        dir.mkdirs();
        // Each name takes the extension after the last dot of its URL's path, so back.v2.jpg maps
        // to layer3.jpg.
        String[] names = {"layer1.png", "layer2.png", "layer3.jpg"};
        byte[][] images = {front, middle, back};
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i]))) {
                out.write(images[i]);
            }
        }
        // Nothing listens on port 9, so any download would fail with the error dialog.
        WallpaperBoardPreviewActivity4 preview = open("Dunes",
                "http://localhost:9/x/top.png###http://localhost:9/y/mid.png###http://localhost:9/z/back.v2.jpg");
        // The button is checked right after setup, with no waiting, so the stored files were used
        // directly.
        assertTrue(shown(preview));
        assertNotNull(((ImageView) preview.findViewById(R.id.layer_wallpaper3)).getDrawable());
        // After the sleep and the idle there is still no dialog, so no download to the dead port
        // was attempted.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
