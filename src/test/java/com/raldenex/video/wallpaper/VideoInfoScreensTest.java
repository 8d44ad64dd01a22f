package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

/** About / lab, the bundled pages and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Unlike MainActivityTest's helper, this one expects something was started; with nothing
        // queued the intent is null and the call throws.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void aboutAndLabOpenAppsOrTheirStorePages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.drawer_about), about.getTitle());
        // The version line is the app name followed by " V1.0".
        assertEquals(app.getString(R.string.app_name) + " V1.0",
                ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        about.findViewById(R.id.about_app_name).performClick(); // installed: this app opens
        assertEquals(MainActivity.class.getName(), next(about));
        about.findViewById(R.id.recommand0).performClick();     // not installed: its store page
        assertEquals("market://details?id=com.xappteam.qlauncher", next(about));

        ActivityLab lab = Robolectric.buildActivity(ActivityLab.class).setup().get();
        assertEquals(app.getString(R.string.creative_lab), lab.getTitle());
        lab.findViewById(R.id.about_app_name).performClick();
        assertEquals(MainActivity.class.getName(), next(lab));
    }

    @Test
    public void helpPrivacyAndCopyrightShowTheirBundledPages() throws Exception {
        Class<?>[] screens = {HelpActivity.class, PrivacyActivity.class, CopyrightActivity.class};
        // screens[i] loads pages[i], so the two arrays must stay aligned.
        String[] pages = {"apply_help.html", "privacy.html", "copyright.html"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            WebView web = screen.findViewById(R.id.ppwebview);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            try (InputStream in = app.getAssets().open(pages[i])) {
                // The \A delimiter makes Scanner return the whole asset as one token, so the check
                // covers the full page, which must contain an h2 heading.
                assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<h2>"));
            }
        }
    }

    @Test
    public void settingsTabOpensEachEntry() {
        ActivityNavigationMore more = Robolectric.buildActivity(ActivityNavigationMore.class).setup().get();
        // The recommand11 entry is expected to be hidden.
        assertEquals(View.GONE, more.findViewById(R.id.recommand11).getVisibility());
        // entries[i] opens opened[i], paired by index.
        int[] entries = {R.id.recommand12, R.id.recommand21, R.id.recommand22, R.id.recommand23, R.id.recommand24};
        Class<?>[] opened = {ProVersionActivity.class, PrivacyActivity.class, CopyrightActivity.class,
                HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            more.findViewById(entries[i]).performClick();
            assertEquals(opened[i].getName(), next(more));
        }

        BottomNavigationView tabs = more.findViewById(R.id.navigation);
        assertNull(tabs.getMenu().findItem(R.id.navigation_vip));
        tabs.setSelectedItemId(R.id.navigation_4k);
        assertEquals(ActivityOnlineImage.class.getName(), next(more));
        tabs.setSelectedItemId(R.id.navigation_live_video);
        assertEquals(ActivityOnlineVideo.class.getName(), next(more));
        // Unlike on MainActivity, the home tab here starts MainActivity, because this screen is
        // not the home screen.
        tabs.setSelectedItemId(R.id.navigation_home);
        assertEquals(MainActivity.class.getName(), next(more));

        more.findViewById(R.id.recommand13).performClick(); // disable wallpaper: asks first
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work posted by the confirm click before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, no live wallpaper info is reported and the tab is finishing.
        assertNull(WallpaperManager.getInstance(app).getWallpaperInfo());
        assertTrue(more.isFinishing());
    }
}
