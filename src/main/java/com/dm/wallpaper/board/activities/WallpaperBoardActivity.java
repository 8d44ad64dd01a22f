package com.dm.wallpaper.board.activities;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.utils.WallpaperSetter;
import com.xappteam.parallax.wallpaper.R;

import app.common.support.permission.request.RequestCodes;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * The 4K image board (string wallpaper_json) on the board shell of WallpaperBoardActivity4. Its
 * preview entry asks whether to set the tapped image as the wallpaper and then downloads and
 * applies it. Its drawer is bound by WallpaperBoardActivity_ViewBinding.
 */
public abstract class WallpaperBoardActivity extends WallpaperBoardActivity4 {

    /**
     * The wallpaper chosen in the dialog, kept for applying again once storage permission is
     * granted.
     */
    private WallpaperItem pendingWallpaper;

    @Override
    public void preparePreview(View view, Bitmap bitmap, String url) {
        final WallpaperItem wallpaper = WallpaperDatabase.getInstance(this).findWallpaper(url);
        // A url not in the database shows no dialog.
        if (wallpaper == null) return;
        new MaterialDialog.Builder(this)
                .title(wallpaper.getName())
                .content(wallpaper.getAuthor())
                .positiveText(R.string.wallpaper_apply)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> {
                    // Stored before applying so onRequestPermissionsResult can apply it again.
                    pendingWallpaper = wallpaper;
                    WallpaperSetter.from(this).setItem(wallpaper).apply();
                    showInterstitialAd(this);
                })
                .show();
    }

    /** Applies the wallpaper that waited for the storage permission once it is granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class gets the result first for its own requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RequestCodes.STORAGE || pendingWallpaper == null) return;
        // An empty result still applies; only an explicit denial stops, and the wallpaper then
        // stays pending.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        WallpaperSetter.from(this).setItem(pendingWallpaper).apply();
        pendingWallpaper = null;
    }
}
