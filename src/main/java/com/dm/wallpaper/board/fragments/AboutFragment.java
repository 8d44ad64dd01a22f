/*
 * Inflates fragment_about and, once the view exists, sets the toolbar's title and drawer button,
 * then writes the installed version name into the subtitle through the app_version format string.
 */
package com.dm.wallpaper.board.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dm.wallpaper.board.utils.listeners.DrawerToggleListener;
import com.xappteam.parallax.wallpaper.R;

/**
 * The app's name, version and description.
 */
public class AboutFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.navigation_view_about);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher_menu_logo);
        // The hosting activity must implement DrawerToggleListener, or this click throws a
        // ClassCastException.
        toolbar.setNavigationOnClickListener(v -> ((DrawerToggleListener) requireActivity()).toggleDrawer());
        String version;
        try {
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the subtitle is still filled, just with an empty
            // version.
            version = "";
        }
        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(R.string.app_version, version));
    }
}
