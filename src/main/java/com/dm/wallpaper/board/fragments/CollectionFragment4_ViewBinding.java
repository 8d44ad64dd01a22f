/*
 * Connects a CollectionFragment4's search bar, navigation and sort icons, app bar, toolbar, tabs
 * and pager to views in its layout, then drops them on unbind(). Lookups happen once, in the
 * constructor, against the root view passed in.
 */
package com.dm.wallpaper.board.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;

public class CollectionFragment4_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(); it is how a repeated unbind() is
     * detected.
     */
    private CollectionFragment4 fragment;

    public CollectionFragment4_ViewBinding(CollectionFragment4 fragment, View source) {
        this.fragment = fragment;

        // A missing id or a view of another class makes this throw, naming the field in the
        // message, so binding fails before the fragment uses the field.
        fragment.mSearchBar = Utils.findRequiredViewAsType(source, ViewIds.search_bar, "field 'mSearchBar'", CardView.class);
        fragment.mNavigation = Utils.findRequiredViewAsType(source, ViewIds.navigation, "field 'mNavigation'", ImageView.class);
        fragment.mMenuSort = Utils.findRequiredViewAsType(source, ViewIds.sort, "field 'mMenuSort'", ImageView.class);
        fragment.mAppBar = Utils.findRequiredViewAsType(source, ViewIds.appbar, "field 'mAppBar'", AppBarLayout.class);
        fragment.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
        fragment.mTab = Utils.findRequiredViewAsType(source, ViewIds.tab, "field 'mTab'", TabLayout.class);
        fragment.mPager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CollectionFragment4 target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;
        target.mSearchBar = null;
        target.mNavigation = null;
        target.mMenuSort = null;
        target.mAppBar = null;
        target.mToolbar = null;
        target.mTab = null;
        target.mPager = null;
    }
}
