/*
 * Screen for the VIP tab, built on WallpaperBoardActivityVIP. In initLayout it marks the VIP tab,
 * makes repeat taps on it do nothing, and starts the screen for whichever other listed tab is
 * tapped, with animations off.
 */
package com.raldenex.video.wallpaper;

import android.content.Intent;
import android.view.MenuItem;

import com.dm.wallpaper.board.activities.WallpaperBoardActivityVIP;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xappteam.parallax.wallpaper.R;

public class ActivityOnlineVIP extends WallpaperBoardActivityVIP {

    /**
     * A new default LicenseConfig is returned on each call.
     */
    @Override
    public com.dm.wallpaper.board.activities.config.LicenseConfig getLicenseConfig() {
        return new com.dm.wallpaper.board.activities.config.LicenseConfig();
    }

    @Override
    protected void initLayout() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        // The VIP item stays in the menu on this screen, so this selection has an item to mark; no
        // listener is attached yet, so nothing launches.
        bottomNavigationView.setSelectedItemId(R.id.navigation_vip);

        // Tapping the tab of the screen already shown keeps it instead of stacking another copy.
        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
            }
        });
        // Handles the home, 4K, live video, settings and VIP ids; any other id, parallax included,
        // falls through the switch and starts nothing.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                //Navigation bar button Clicked
                switch (item.getItemId())
                {
                    case R.id.navigation_home:
                        startActivity(new Intent(getBaseContext(), MainActivity.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_4k:
                        startActivity(new Intent(getBaseContext(), ActivityOnlineImage.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_live_video:
                        startActivity(new Intent(getBaseContext(), ActivityOnlineVideo.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_setting:
                        startActivity(new Intent(getBaseContext(), ActivityNavigationMore.class));
                        overridePendingTransition(0,0);
                        break;
                    case R.id.navigation_vip:
                        startActivity(new Intent(getBaseContext(), ActivityOnlineVIP.class));
                        overridePendingTransition(0,0);
                        break;
                }
                // Returning false keeps VIP highlighted instead of moving the highlight to the
                // tapped item.
                return false;
            }
        });
    }

}
