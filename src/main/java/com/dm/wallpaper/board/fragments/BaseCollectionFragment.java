/*
 * Builds a board's collection screen: it wires the drawer, search and sort buttons, then serves
 * two WallpaperAdapter grids as the pages of a ViewPager, labelled through the TabLayout.
 * refreshWallpapers reloads both adapters from WallpaperDatabase for the current activity's board.
 * That reload runs when the view is created, after a sort choice, and after every activity result.
 * It also runs on resume when WallpaperBoardApplication.shouldRefresh is set. A REQUEST_BROWSE
 * result carrying a url is turned into a preview from this board.
 */
package com.dm.wallpaper.board.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.wallpaper.board.adapters.WallpaperAdapter;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.dm.wallpaper.board.utils.listeners.DrawerToggleListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.xappteam.parallax.wallpaper.R;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * A board's collection: the toolbar (drawer button, search bar, sort button) over two tabs, the
 * board's wallpapers and its categories, each a grid.
 */
public abstract class BaseCollectionFragment extends Fragment {

    /**
     * These are the views of fragment_collection, connected through the ButterKnife binding made
     * in onCreateView.
     */
    CardView mSearchBar;
    ImageView mNavigation;
    ImageView mMenuSort;
    AppBarLayout mAppBar;
    Toolbar mToolbar;
    TabLayout mTab;
    ViewPager mPager;

    private Unbinder unbinder;
    /**
     * wallpapers also marks whether the view exists: onDestroyView clears it, and
     * refreshWallpapers returns early while it is null.
     */
    private WallpaperAdapter wallpapers;
    private WallpaperAdapter categories;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNavigation.setOnClickListener(v -> ((DrawerToggleListener) requireActivity()).toggleDrawer());
        // Opens the browser in search mode (fragmentId 1) for result, so a wallpaper picked there
        // comes back through onActivityResult.
        mSearchBar.setOnClickListener(v -> startActivityForResult(
                WallpaperAdapter.browse(requireActivity(), 1), WallpaperAdapter.REQUEST_BROWSE));
        // The sort menu stores the choice first, so this reload reads the new order.
        mMenuSort.setOnClickListener(v -> WallpaperAdapter.showSortMenu(v, this::refreshWallpapers));
        wallpapers = new WallpaperAdapter(this);
        categories = new WallpaperAdapter(this);
        // Both pages are built once and kept. The pager only adds and removes these same views, so
        // each adapter keeps its data when pages are swapped.
        final RecyclerView[] pages = {grid(wallpapers), grid(categories)};
        final String[] titles = {getString(R.string.navigation_view_wallpapers), getString(R.string.collection_tab_categories)};
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tabs take their labels from getPageTitle: wallpapers first, categories second.
        mTab.setupWithViewPager(mPager);
        refreshWallpapers();
    }

    private RecyclerView grid(WallpaperAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Reads the board's wallpapers (in the chosen sort order) and categories again. */
    public void refreshWallpapers() {
        // Guards against calls that arrive before onViewCreated, after onDestroyView, or while the
        // fragment is detached.
        if (wallpapers == null || getActivity() == null) return;
        int board = CategoryLoader.boardOf(getActivity());
        WallpaperDatabase database = WallpaperDatabase.getInstance(getActivity());
        // A null category and a null query ask for all of the board's wallpapers, in the stored
        // sort order.
        wallpapers.setItems(database.getWallpapers(board, null, null,
                AppPreferences.getInstance(getActivity()).getSortBy()));
        categories.setItems(database.getCategories(board));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one closed preview causes one reload rather
        // than one on every resume.
        if (WallpaperBoardApplication.shouldRefresh) {
            WallpaperBoardApplication.shouldRefresh = false;
            refreshWallpapers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WallpaperAdapter.REQUEST_BROWSE && resultCode == Activity.RESULT_OK && data != null) {
            // A url returned by the browser comes without a bitmap, so the preview starts with
            // this fragment's root view as the shared view and no image.
            WallpaperAdapter.preview(getActivity(), getView(), null, data.getStringExtra("url"));
        }
        // The lists are reloaded for every result, whatever its request or result code.
        refreshWallpapers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late refreshWallpapers call finds null and returns without touching
        // views that are being released.
        wallpapers = null;
        if (unbinder != null) unbinder.unbind();
    }
}
