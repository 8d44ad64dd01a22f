/*
 * Checks MainActivity's navigation and dialogs by launching it through AppStart.launch, then
 * clicking drawer items, bottom tabs and dialog buttons and reading which activity was started
 * next. Tests that look at starts first drain everything the launch started, so the queue holds
 * only what their own clicks start. Dialogs are taken as the latest one ShadowDialog saw, and
 * their positive buttons are clicked directly. Parallel arrays pair each menu item id with the
 * activity class it should open.
 */
package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.raldenex.photo.activity.AllFolderFragment;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home screen: its start, drawer, bottom navigation, pro and update dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // One second of main-looper time for the work that clicks post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drawer slides in computeScroll, which a device calls on each frame it draws. */
    private static void settle(View drawer) {
        // Thirty frames of 20 ms each (600 ms of looper time), calling computeScroll every frame
        // so the slide advances as it would on screen.
        for (int frame = 0; frame < 30; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are reported by class name, implicit ones such as a store link by their
        // data URI, and an empty queue as null.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    public void launchShowsAllFoldersBottomNavigationWithoutVipAndTheDrawer() {
        AppCompatActivity home = (AppCompatActivity) AppStart.launch(true);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof AllFolderFragment);
        Menu tabs = ((BottomNavigationView) home.findViewById(R.id.navigation)).getMenu();
        // The VIP tab is absent from the menu entirely, not merely hidden.
        assertNull(tabs.findItem(R.id.navigation_vip));
        assertTrue(tabs.findItem(R.id.navigation_home).isChecked());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // android.R.id.home is the toolbar's navigation button, which is expected to open the
        // drawer.
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back is expected to close the open drawer rather than leave the screen.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void deniedPermissionShowsTheInfoPanelInstead() {
        Activity home = AppStart.launch(false);
        assertEquals(View.GONE, home.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.info_parent).getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Activity home = AppStart.launch(true);
        while (nextStarted(home) != null) ;
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // items[i] opens screens[i], so the two arrays must keep the same length and order.
        int[] items = {R.id.nav_2_1, R.id.nav_2_2, R.id.nav_2_3, R.id.nav_4, R.id.nav_21, R.id.nav_help,
                R.id.nav_copyright, R.id.nav_22, R.id.nav_23};
        Class<?>[] screens = {ActivityOnlineVideo.class, ActivityOnlineImage.class, ActivityOnlineVIP.class,
                SettingsActivity.class, ProVersionActivity.class, HelpActivity.class, CopyrightActivity.class,
                PrivacyActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            idle();
            assertEquals(screens[i].getName(), nextStarted(home));
        }
        // nav_3 asks for confirmation first, and confirming is expected to finish the home
        // activity.
        drawer.performIdentifierAction(R.id.nav_3, 0);
        idle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bottomNavigationOpensEachTab() {
        Activity home = AppStart.launch(true);
        while (nextStarted(home) != null) ;
        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_live_video, R.id.navigation_4k, R.id.navigation_setting};
        // Paired by index with items, like the drawer test's arrays.
        Class<?>[] screens = {ActivityOnlineVideo.class, ActivityOnlineImage.class, ActivityOnline4D.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(), nextStarted(home));
        }
        tabs.setSelectedItemId(R.id.navigation_home); // the screen shown: no second home screen
        assertNull(nextStarted(home));
    }

    @Test
    public void proDialogFollowsTheFourthClosedInterstitialAndOpensTheProVersion() {
        Activity home = AppStart.launch(true);
        while (nextStarted(home) != null) ;
        // Any dialog the launch already showed is kept, so the loop can tell whether a new one
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int closed = 1; closed <= 4; closed++) {
            MainActivity.showInterstitialAd(home);
            idle();
            // The first three calls must leave the latest dialog unchanged; only after the fourth
            // must a new one be showing.
            if (closed < 4) {
                assertTrue(ShadowDialog.getLatestDialog() == before);
            }
        }
        MaterialDialog pro = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(pro != before && pro.isShowing());
        pro.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(ProVersionActivity.class.getName(), nextStarted(home));

        // A fifth call must show no further dialog, so the pro dialog remains the latest.
        MainActivity.showInterstitialAd(home);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() == pro);
    }

    @Test
    public void newerRemoteVersionOffersTheStorePage() throws Exception {
        // Setting the installed versionCode to 0 makes the installed version older than any other,
        // so the launch is expected to show an update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Activity home = AppStart.launch(true);
        while (nextStarted(home) != null) ;
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the app's store page, addressed by its package id.
        assertEquals("market://details?id=com.xappteam.parallax.wallpaper", nextStarted(home));
    }
}
