/*
 * Builds the settings screen from fragment_settings, with a dark-theme switch backed by
 * AppPreferences and a cache entry. The entry shows the size of the app's cache folder and clears
 * it on tap. Flipping the switch stores the new value and recreates the activity. Clearing runs
 * CacheCleanupTask on a background thread, then posts back to the main thread to show a toast and
 * the new size.
 */
package com.dm.wallpaper.board.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dm.wallpaper.board.tasks.CacheCleanupTask;
import com.dm.wallpaper.board.utils.listeners.DrawerToggleListener;
import com.xappteam.parallax.wallpaper.R;

import java.io.File;

import app.resources.preferences.AppPreferences;

/**
 * The boards' settings: the dark theme (read by every board and preview before it shows) and
 * clearing the wallpaper cache.
 */
public class SettingsFragment extends Fragment {

    /**
     * Non-null only while the view exists. showCacheSize checks it, so a clear that finishes after
     * the view is gone updates nothing.
     */
    private TextView cacheSize;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.navigation_view_settings);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher_menu_logo);
        toolbar.setNavigationOnClickListener(v -> ((DrawerToggleListener) requireActivity()).toggleDrawer());

        final AppPreferences preferences = AppPreferences.getInstance(requireContext());
        SwitchCompat darkTheme = view.findViewById(R.id.pref_theme_dark);
        darkTheme.setChecked(preferences.isDarkTheme());
        darkTheme.setOnCheckedChangeListener((button, checked) -> {
            // If the switch fires with the value already stored, for example when its state is
            // restored after recreate, nothing is written and no second recreate follows.
            if (checked == preferences.isDarkTheme()) return;
            preferences.setDarkTheme(checked);
            // The theme is chosen before the content is set, so the board starts again.
            requireActivity().recreate();
        });

        cacheSize = view.findViewById(R.id.pref_data_cache_size);
        showCacheSize();
        view.findViewById(R.id.pref_data_cache).setOnClickListener(v -> {
            // The application context is captured here, because the fragment may be detached by
            // the time the thread ends, and requireContext would then throw.
            final Context context = requireContext().getApplicationContext();
            new Thread(() -> {
                CacheCleanupTask.clear(context);
                // Toasts and view changes must run on the main thread, hence the post from the
                // worker thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(context, R.string.pref_data_cache_cleared, Toast.LENGTH_SHORT).show();
                    showCacheSize();
                });
            }).start();
        });
    }

    private void showCacheSize() {
        if (cacheSize == null || getContext() == null) return;
        cacheSize.setText(getString(R.string.pref_data_cache_size,
                Formatter.formatFileSize(getContext(), size(getContext().getCacheDir()))));
    }

    /**
     * Sums sizes depth-first: a folder counts as the sum of its children, and anything listFiles
     * cannot list counts as its own length, which ends the recursion. For example, a folder
     * holding files of 100 and 250 bytes plus an empty subfolder gives 350.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += size(child);
        return size;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cacheSize = null;
    }
}
