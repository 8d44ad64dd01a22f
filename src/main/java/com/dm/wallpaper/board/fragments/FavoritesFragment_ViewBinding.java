/*
 * Binds a FavoritesFragment's list, empty-state image and toolbar to its layout by id, and
 * unbind() clears those three fields, throwing if it is called a second time.
 */
package com.dm.wallpaper.board.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment fragment;

    public FavoritesFragment_ViewBinding(FavoritesFragment fragment, View source) {
        this.fragment = fragment;

        // Throws if any of the three ids is missing under source or names a view of another type,
        // so after construction none of these fields is null.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mFavoriteEmpty = Utils.findRequiredViewAsType(source, ViewIds.favorite_empty, "field 'mFavoriteEmpty'", ImageView.class);
        fragment.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FavoritesFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;
        target.mRecyclerView = null;
        target.mFavoriteEmpty = null;
        target.mToolbar = null;
    }
}
