/*
 * Screen for the live-video tab, built on WallpaperBoardActivity2. In onLayoutReady it strips the
 * VIP item from the bottom bar, marks the live-video tab, and ignores repeat taps on it. Taps on
 * any other listed tab launch that tab's screen with animations suppressed.
 */
package com.raldenex.video.wallpaper;

import android.content.Intent;
import android.view.MenuItem;

import com.dm.wallpaper.board.activities.WallpaperBoardActivity2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xappteam.parallax.wallpaper.R;

public class ActivityOnlineVideo extends WallpaperBoardActivity2 {

    @Override
    protected void onLayoutReady() {
        // Needs the board layout to contain a view with id navigation; otherwise this lookup
        // yields null and the next line throws.
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        // Removed before the selection is made, so the bar never shows the VIP tab on this screen.
        bottomNavigationView.getMenu().removeItem(R.id.navigation_vip);
        bottomNavigationView.setSelectedItemId(R.id.navigation_live_video);

        // Tapping the tab of the screen already shown keeps it instead of stacking another copy.
        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
            }
        });
        // Only the home, 4K, live video, settings and VIP ids are matched; the parallax id is not,
        // so a tap on it starts nothing from here.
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
                // Returning false keeps the highlight on the live-video tab here, while the new
                // screen sets its own selection.
                return false;
            }
        });
    }

    /**
     * Gives the base class a fresh default LicenseConfig on each call.
     */
    @Override
    public com.dm.wallpaper.board.activities.config.LicenseConfig getLicenseConfig() {
        return new com.dm.wallpaper.board.activities.config.LicenseConfig();
    }
}
