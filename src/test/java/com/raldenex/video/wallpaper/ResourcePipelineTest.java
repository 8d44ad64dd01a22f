package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void homeLayoutInflatesWithTheIdsViewIdsHolds() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_g_photo, null);
        assertTrue(root.findViewById(ViewIds.drawer_layout) instanceof DrawerLayout);
        assertTrue(root.findViewById(ViewIds.toolbar) instanceof Toolbar);
        assertTrue(root.findViewById(ViewIds.navigation) instanceof BottomNavigationView);
    }
}
