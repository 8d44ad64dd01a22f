/*
 * Lists the current board's favorite wallpapers in a two-column grid, and shows the favorite_empty
 * image instead when there are none. loadFavorites reads the favorites from WallpaperDatabase and
 * sets the visibility of both views. It runs when the view is created, and through the adapter's
 * onFavoriteChanged hook after every star tap in this grid.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.wallpaper.board.adapters.WallpaperAdapter;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.dm.wallpaper.board.utils.listeners.DrawerToggleListener;
import com.xappteam.parallax.wallpaper.R;

import java.util.List;

import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * The board's favorite wallpapers, or the favorite_empty image when there are none. Unmarking a
 * wallpaper here takes it off the list.
 */
public class FavoritesFragment extends Fragment {

    RecyclerView mRecyclerView;
    ImageView mFavoriteEmpty;
    Toolbar mToolbar;

    private Unbinder unbinder;
    /**
     * Created in onViewCreated; loadFavorites uses it, so it must not run before that.
     */
    private WallpaperAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpapers, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle(R.string.navigation_view_favorites);
        mToolbar.setNavigationIcon(R.mipmap.ic_launcher_menu_logo);
        mToolbar.setNavigationOnClickListener(v -> ((DrawerToggleListener) requireActivity()).toggleDrawer());
        adapter = new WallpaperAdapter(this);
        adapter.setOnFavoriteChanged(this::loadFavorites);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mRecyclerView.setAdapter(adapter);
        loadFavorites();
    }

    /**
     * The adapter has already stored the new mark when this runs from a tap, so the re-read no
     * longer contains an unmarked wallpaper.
     */
    private void loadFavorites() {
        List<WallpaperItem> favorites = WallpaperDatabase.getInstance(requireContext())
                .getFavorites(CategoryLoader.boardOf(requireActivity()));
        adapter.setItems(favorites);
        // Exactly one of the two views is visible: with zero favorites the image shows, and with
        // one or more the grid does.
        mFavoriteEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
