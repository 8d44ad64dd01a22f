/*
 * Filters the current board's wallpapers by a typed query. Each text change, each sort choice from
 * the toolbar menu and the first view setup call filter. filter trims the query, asks
 * WallpaperDatabase for the matches (passing a null query for all of them), and shows either the
 * grid or the search_result view. setQuery and isQueryEmpty let the host set and check the search
 * text, and setting the text triggers the same filter.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.wallpaper.board.adapters.WallpaperAdapter;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.xappteam.parallax.wallpaper.R;

import java.util.List;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * Searches the board's wallpapers by name as the user types (all of them while the query is
 * empty); search_result_empty shows when none matches. The toolbar's sort button reorders them.
 */
public class WallpaperSearchFragment extends Fragment {

    /**
     * Non-null only while the view exists; filter, setQuery and isQueryEmpty treat null as meaning
     * there is no view.
     */
    private EditText search;
    private RecyclerView recyclerView;
    private View empty;
    private WallpaperAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpapers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.inflateMenu(R.menu.menu_wallpaper_search);
        toolbar.setOnMenuItemClickListener(item -> {
            WallpaperAdapter.showSortMenu(toolbar, this::filter);
            return true;
        });
        empty = view.findViewById(R.id.search_result);
        adapter = new WallpaperAdapter(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        search = view.findViewById(R.id.search);
        // The field is shown here because this layout is shared with the favorite and category
        // lists, which do not use it.
        search.setVisibility(View.VISIBLE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per edit, after the text has changed, so filter reads the final text.
                filter();
            }
        });
        search.requestFocus();
        filter();
    }

    private void filter() {
        if (search == null) return;
        // Trimming makes a query of only spaces count as empty, which lists everything; "  sea "
        // searches for "sea".
        String query = search.getText().toString().trim();
        List<WallpaperItem> items = WallpaperDatabase.getInstance(requireContext()).getWallpapers(
                CategoryLoader.boardOf(requireActivity()), null, query.isEmpty() ? null : query,
                AppPreferences.getInstance(requireContext()).getSortBy());
        adapter.setItems(items);
        // Exactly one of the two views is visible: with no match the empty view shows, otherwise
        // the grid does.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public boolean isQueryEmpty() {
        // This checks the untrimmed length, so text made only of spaces is not empty here,
        // although filter treats it as empty.
        return search == null || search.getText().length() == 0;
    }

    public void setQuery(String query) {
        // setText fires the TextWatcher, so the list filters for the new query without a separate
        // call.
        if (search != null) search.setText(query);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that calls arriving after the view is gone return early.
        search = null;
    }
}
