/*
 * Fills the activity's drawer field from the given view and clears it on unbind, following
 * ButterKnife's binder contract.
 */
package com.dm.wallpaper.board.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class WallpaperBoardActivity4_ViewBinding implements Unbinder {
    private WallpaperBoardActivity4 activity;

    public WallpaperBoardActivity4_ViewBinding(WallpaperBoardActivity4 activity, View view) {
        this.activity = activity;
        // Throws if the view has no DrawerLayout under that id; the string names the field in the
        // error.
        activity.mDrawerLayout = Utils.findRequiredViewAsType(view, ViewIds.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        WallpaperBoardActivity4 target = this.activity;
        // A second unbind throws, since the first one clears the activity reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mDrawerLayout = null;
        }
    }
}
