package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.transitions.TransitionHelper;

/**
 * The live video board (string wallpaper_json2) on the board shell of WallpaperBoardActivity4. Its
 * preview entry opens the video preview, which streams the video and sets it as the live wallpaper.
 */
public abstract class WallpaperBoardActivity2 extends WallpaperBoardActivity4 {

    /**
     * Opens the video preview for this url. If a preview is already in the task, the activities
     * above it are cleared and that preview gets the new intent instead of a second copy being
     * stacked.
     */
    @Override
    public void preparePreview(View view, Bitmap bitmap, String url) {
        Intent intent = new Intent(this, WallpaperBoardPreviewActivity3.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The bitmap may be null, for example when the thumbnail had not loaded or the url came
        // back from the browser.
        TransitionHelper.with(this).setSharedView(view, "image").setBitmap(bitmap).start(intent);
    }
}
