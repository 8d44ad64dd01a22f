/*
 * Screen for the parallax tab, built on the library's WallpaperBoardActivity4. It supplies a
 * default license config. In onLayoutReady it marks its tab in the bottom bar and routes taps on
 * the other tabs to their screens. Each routed tap starts a new activity with the switch animation
 * turned off.
 */
package com.raldenex.video.wallpaper;

import android.content.Intent;
import android.view.MenuItem;

import com.dm.wallpaper.board.activities.WallpaperBoardActivity4;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xappteam.parallax.wallpaper.R;

public class ActivityOnline4D extends WallpaperBoardActivity4 {

    /**
     * Returns a new default-constructed LicenseConfig on every call.
     */
    @Override
    public com.dm.wallpaper.board.activities.config.LicenseConfig getLicenseConfig() {
        return new com.dm.wallpaper.board.activities.config.LicenseConfig();
    }

    @Override
    protected void onLayoutReady() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        // Selecting before the listener below is attached means this call launches nothing.
        bottomNavigationView.setSelectedItemId(R.id.navigation_parallax);

        // No reselect listener is attached here. Under the bottom bar's contract, a repeat tap on
        // the current tab then reaches this listener and starts another copy of this screen.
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
                    case R.id.navigation_parallax:
                        startActivity(new Intent(getBaseContext(), ActivityOnline4D.class));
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
                // False keeps the bar from moving its highlight to the tapped item on this screen.
                return false;
            }
        });
    }
}
