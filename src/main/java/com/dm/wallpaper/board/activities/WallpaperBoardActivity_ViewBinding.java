/*
 * Binds the drawer layout field of WallpaperBoardActivity from the given root view, where the view
 * is required and its type is checked, and clears that field again when unbinding.
 */
package com.dm.wallpaper.board.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

@UiThread
public class WallpaperBoardActivity_ViewBinding implements Unbinder {
    private WallpaperBoardActivity target;

    @UiThread
    public WallpaperBoardActivity_ViewBinding(WallpaperBoardActivity target, View source) {
        this.target = target;

        target.mDrawerLayout = Utils.findRequiredViewAsType(source, ViewIds.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperBoardActivity target = this.target;
        // Unbinding is allowed only once; the target is cleared before the field, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
    }
}
