/*
 * Fills the preview activity's four view fields from the root view by id, and fails with the named
 * field if a view is missing or of another type. unbind sets the fields back to null.
 */
package com.dm.wallpaper.board.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class WallpaperBoardPreviewActivity3_ViewBinding implements Unbinder {
  private WallpaperBoardPreviewActivity3 target;

  public WallpaperBoardPreviewActivity3_ViewBinding(WallpaperBoardPreviewActivity3 target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, ViewIds.view_video, "field 'mVideoView'", VideoView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, ViewIds.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressBarDownload = Utils.findRequiredViewAsType(source, ViewIds.progress_bar_download, "field 'mProgressBarDownload'", ProgressBar.class);
    target.mBack = Utils.findRequiredViewAsType(source, ViewIds.btn_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    WallpaperBoardPreviewActivity3 target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mProgress = null;
    target.mProgressBarDownload = null;
    target.mBack = null;
  }
}
