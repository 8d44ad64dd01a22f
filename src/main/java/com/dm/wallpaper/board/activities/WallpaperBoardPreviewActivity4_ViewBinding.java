/*
 * Fills the six annotated view fields of WallpaperBoardPreviewActivity4 by finding each id in the
 * given root view and casting it to the field's type. unbind sets the same fields back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, and puts the quoted
 * field name in its message.
 */
package com.dm.wallpaper.board.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.irimiaionut.parallaxImageView.ParallaxImageView;

import app.resources.ViewIds;

public class WallpaperBoardPreviewActivity4_ViewBinding implements Unbinder {
    private WallpaperBoardPreviewActivity4 target;

    public WallpaperBoardPreviewActivity4_ViewBinding(WallpaperBoardPreviewActivity4 target, View source) {
        this.target = target;

        target.mProgress = Utils.findRequiredViewAsType(source, ViewIds.progress, "field 'mProgress'", ProgressBar.class);
        target.mProgressBarDownload = Utils.findRequiredViewAsType(source, ViewIds.progress_bar_download, "field 'mProgressBarDownload'", ProgressBar.class);
        target.mBack = Utils.findRequiredViewAsType(source, ViewIds.btn_back, "field 'mBack'", ImageView.class);
        target.mLayerWallpaper1 = Utils.findRequiredViewAsType(source, ViewIds.layer_wallpaper1, "field 'mLayerWallpaper1'", ParallaxImageView.class);
        target.mLayerWallpaper2 = Utils.findRequiredViewAsType(source, ViewIds.layer_wallpaper2, "field 'mLayerWallpaper2'", ParallaxImageView.class);
        target.mLayerWallpaper3 = Utils.findRequiredViewAsType(source, ViewIds.layer_wallpaper3, "field 'mLayerWallpaper3'", ParallaxImageView.class);
    }

    @Override
    public void unbind() {
        WallpaperBoardPreviewActivity4 target = this.target;
        // Unbinding works once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mProgressBarDownload = null;
        target.mBack = null;
        target.mLayerWallpaper1 = null;
        target.mLayerWallpaper2 = null;
        target.mLayerWallpaper3 = null;
    }
}
