/*
 * Shows one category's wallpapers from the current board in a two-column grid. The category name
 * and count travel in the arguments set by newInstance. onViewCreated reads them back, titles the
 * toolbar, and loads the list once from WallpaperDatabase in the stored sort order. The cells are
 * WallpaperAdapter cells, so a tap goes through WallpaperAdapter.preview for the hosting activity.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.wallpaper.board.adapters.WallpaperAdapter;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.xappteam.parallax.wallpaper.R;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * The wallpapers of one category of the board the browser was opened from.
 */
public class CategoryWallpapersFragment extends Fragment {

    /**
     * The values go into arguments rather than fields, because arguments survive when the system
     * recreates the fragment.
     */
    public static CategoryWallpapersFragment newInstance(String category, int count) {
        CategoryWallpapersFragment fragment = new CategoryWallpapersFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpapers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String category = requireArguments().getString("category");
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(category);
        // The subtitle shows the count as it was passed in, not recounted; for example, 12 shows
        // as "12".
        toolbar.setSubtitle(String.valueOf(requireArguments().getInt("count")));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        WallpaperAdapter adapter = new WallpaperAdapter(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        // The list is read once per view with no search query, so a later change to the sort order
        // shows only when the view is created again.
        adapter.setItems(WallpaperDatabase.getInstance(requireContext()).getWallpapers(
                CategoryLoader.boardOf(requireActivity()), category, null,
                AppPreferences.getInstance(requireContext()).getSortBy()));
    }
}
