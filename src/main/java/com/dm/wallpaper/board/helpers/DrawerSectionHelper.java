/*
 * Listens on the activity's navigation_view, turns each chosen drawer item into a section number
 * passed to OnSection, and then closes the drawer.
 */
package com.dm.wallpaper.board.helpers;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.xappteam.parallax.wallpaper.R;

/**
 * Connects a board's drawer (navigation_view, menu_navigation_view) to its sections: wallpapers 0,
 * favorites 1, settings 2, about 3.
 */
public class DrawerSectionHelper {

    public interface OnSection {
        void onSection(int position);
    }

    public static void setup(Activity activity, final DrawerLayout drawerLayout, final OnSection onSection) {
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any item other than favorites, settings and about maps to 0, the wallpapers section.
            onSection.onSection(id == R.id.navigation_view_favorites ? 1
                    : id == R.id.navigation_view_settings ? 2
                    : id == R.id.navigation_view_about ? 3 : 0);
            drawerLayout.closeDrawers();
            // Returning true has NavigationView show the chosen item as selected.
            return true;
        });
    }
}
