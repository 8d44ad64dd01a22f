/*
 * Inflates the parallax preview layout and binds it with its generated ViewBinding, then checks
 * that three bound views carry the ids ViewIds holds.
 */
package com.dm.wallpaper.board.activities;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;

/** The resources aapt makes are the ones the code binds, under the numbers ViewIds holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void parallaxPreviewLayoutBindsWithTheIdsViewIdsHolds() {
        // The layout is inflated in a context themed with WallpaperTheme so its theme attributes
        // resolve.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.WallpaperTheme))
                .inflate(R.layout.activity_wallpaper_preview4, null);
        WallpaperBoardPreviewActivity4 target = new WallpaperBoardPreviewActivity4();
        // The binding's constructor fills the target's view fields from the root by id; a missing
        // id would fail here.
        new WallpaperBoardPreviewActivity4_ViewBinding(target, root);
        assertEquals(ViewIds.layer_wallpaper1, target.mLayerWallpaper1.getId());
        assertEquals(ViewIds.layer_wallpaper3, target.mLayerWallpaper3.getId());
        assertEquals(ViewIds.btn_back, target.mBack.getId());
    }
}
