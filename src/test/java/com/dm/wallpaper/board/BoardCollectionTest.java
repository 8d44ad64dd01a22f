/*
 * Opens the boards through Robolectric against a localhost HTTP server and checks each board's
 * wallpaper and category grids, the home screen's routes to each board, the drawer and back
 * handling, a start position that matches no section, cache clearing on the first close, and load
 * failures with the server stopped or one board's JSON cut short. It also calls the JSON parser
 * directly. Each test starts its own server and the tear-down stops it. Several tests first drain
 * a shadow's started-activity queue, so that only intents caused by the action under test are
 * read.
 */
package com.dm.wallpaper.board;

import static com.dm.wallpaper.board.BoardTestSupport.grids;
import static com.dm.wallpaper.board.BoardTestSupport.idle;
import static com.dm.wallpaper.board.BoardTestSupport.names;
import static com.dm.wallpaper.board.BoardTestSupport.openBoard;
import static com.dm.wallpaper.board.BoardTestSupport.section;
import static com.dm.wallpaper.board.BoardTestSupport.views;
import static com.dm.wallpaper.board.BoardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.fragments.AboutFragment;
import com.dm.wallpaper.board.fragments.BaseCollectionFragment;
import com.dm.wallpaper.board.fragments.FavoritesFragment;
import com.dm.wallpaper.board.fragments.SettingsFragment;
import com.dm.wallpaper.board.tasks.CategoryLoader;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.raldenex.video.wallpaper.ActivityOnline4D;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVIP;
import com.raldenex.video.wallpaper.ActivityOnlineVideo;
import com.raldenex.video.wallpaper.MainActivity;
import com.xappteam.parallax.wallpaper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

/** The boards' data, collections and drawer sections, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BoardCollectionTest {

    @After
    public void tearDown() {
        // Runs even when a test fails midway, and every test here starts a server.
        BoardTestSupport.stopServer();
    }

    /** Runs the drawer's slide, which a device drives from its drawing. */
    private static void settle(DrawerLayout drawer) {
        // Sixty rounds, each an idle(16) followed by computeScroll, move the drawer's slide
        // forward; 60 × 16 gives 960 in idle's units.
        for (int i = 0; i < 60; i++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    private static BottomNavigationView bottomNavigation(Activity board) {
        // Takes the first BottomNavigationView found anywhere under the drawer layout.
        return views(board.findViewById(R.id.drawer_layout), BottomNavigationView.class).get(0);
    }

    private static List<RecyclerView> collectionGrids(Activity board) {
        // The cast fails if a section other than the collection is showing, and grid 0 of the
        // pager lists wallpapers while grid 1 lists categories.
        BaseCollectionFragment collection = (BaseCollectionFragment) section(board);
        return grids(collection.getView().findViewById(R.id.pager));
    }

    /** The board the home screen starts on the user's action. */
    private static Intent fromHome(Activity home, Runnable action) {
        // Each check consumes one queued intent, so the empty loop body drains the queue.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // earlier starts (the permission request) are not the user's
        }
        action.run();
        // Gives the action's start time to be posted before the queue is read.
        idle(500);
        Intent next;
        // Skips started intents whose class name lacks ActivityOnline and returns the first board
        // intent.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().contains("ActivityOnline"));
        return next;
    }

    /**
     * Opens the board from the intent and compares grid 0's names with the wallpapers and grid 1's
     * names with the categories; a tab of 0 skips the bottom-navigation check.
     */
    private void assertBoard(Intent intent, Class<? extends Activity> type, int tab, List<String> wallpapers, List<String> categories) {
        Activity board = openBoard(type, intent).get();
        List<RecyclerView> grids = collectionGrids(board);
        assertEquals(wallpapers, names(grids.get(0)));
        assertEquals(categories, names(grids.get(1)));
        if (tab != 0) assertEquals(tab, bottomNavigation(board).getSelectedItemId());
    }

    /** Each board opens with its own wallpapers (latest first), categories and tab. */
    @Test
    public void eachBoardShowsItsOwnWallpapersCategoriesAndTab() throws Exception {
        BoardTestSupport.startServer(null);
        // Both storage permissions are granted before the home screen is built; any activity
        // started for permissions is skipped by fromHome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        BottomNavigationView bottom = bottomNavigation(home);
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The image board lists the reverse of the oldest-first order that the sort test expects,
        // so it opens latest first; category names carry their counts, such as Nature (2).
        assertBoard(fromHome(home, () -> bottom.setSelectedItemId(R.id.navigation_4k)), ActivityOnlineImage.class,
                R.id.navigation_4k, Arrays.asList("Purple Waves", "Red Bridge", "Night City", "Blue Lake", "Green Forest"),
                Arrays.asList("Nature (2)", "City (2)", "Abstract (1)"));
        assertBoard(fromHome(home, () -> bottom.setSelectedItemId(R.id.navigation_live_video)), ActivityOnlineVideo.class,
                R.id.navigation_live_video, Arrays.asList("Cloudy Sky", "Coral Reef", "Ocean Waves"),
                Arrays.asList("Ocean (2)", "Sky (1)"));
        // The VIP board is reached from a drawer item, yet it still marks the VIP bottom tab.
        assertBoard(fromHome(home, () -> drawer.performIdentifierAction(R.id.nav_2_3, 0)), ActivityOnlineVIP.class,
                R.id.navigation_vip, Arrays.asList("Star Field", "Galaxy Spin", "Golden Hour"),
                Arrays.asList("Premium (1)", "Space (2)"));
        // the home screen's last bottom item opens the parallax board; the bottom menu has no parallax item to mark
        assertBoard(fromHome(home, () -> bottom.setSelectedItemId(R.id.navigation_setting)), ActivityOnline4D.class,
                0, Arrays.asList("Dragon Castle", "Desert Dunes", "Mountain Layers"),
                Arrays.asList("Landscape (2)", "Fantasy (1)"));
        // No toast appeared across the four boards, so none of them showed the loader-failed
        // message.
        assertEquals(0, ShadowToast.shownToastCount());
        // the drawer's 4K item opens the image board too
        assertEquals(ActivityOnlineImage.class.getName(), fromHome(home,
                () -> drawer.performIdentifierAction(R.id.nav_2_2, 0)).getComponent().getClassName());
    }

    /** The navigation button opens and closes the drawer, its items switch sections, back returns. */
    @Test
    public void drawerSwitchesSectionsAndBackReturnsThenLeaves() throws Exception {
        BoardTestSupport.startServer(null);
        Activity board = openBoard(ActivityOnlineVIP.class).get();
        DrawerLayout drawer = board.findViewById(R.id.drawer_layout);
        View navigationButton = section(board).getView().findViewById(R.id.navigation);
        // One click opens the drawer and a second closes it; settle lets each slide finish before
        // the check.
        navigationButton.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        navigationButton.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = board.findViewById(R.id.navigation_view);
        // These are parallel arrays: each drawer item must bring up the fragment class at the same
        // index.
        int[] items = {R.id.navigation_view_favorites, R.id.navigation_view_settings, R.id.navigation_view_about};
        Class<?>[] sections = {FavoritesFragment.class, SettingsFragment.class, AboutFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            waitFor(() -> false);
            assertEquals(sections[i], section(board).getClass());
        }
        // The first back from a drawer section returns to the collection instead of finishing; the
        // second back finishes.
        board.onBackPressed();
        waitFor(() -> false);
        assertTrue(section(board) instanceof BaseCollectionFragment);
        assertFalse(board.isFinishing());
        board.onBackPressed();
        assertTrue(board.isFinishing());
    }

    /** A start position that no drawer section has opens the collection, so back then leaves. */
    @Test
    public void anUnknownStartPositionOpensTheCollection() throws Exception {
        BoardTestSupport.startServer(null);
        for (Class<? extends Activity> type : Arrays.asList(ActivityOnline4D.class, ActivityOnlineVIP.class)) {
            // Position 4 matches no drawer section for either board type.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("position", 4);
            Activity board = openBoard(type, intent).get();
            assertTrue(section(board) instanceof BaseCollectionFragment);
            // Back from the collection finishes at once, which shows no section was stacked above
            // it.
            board.onBackPressed();
            assertTrue(board.isFinishing());
        }
    }

    /** The parallax board's VIP tab opens the VIP board. */
    @Test
    public void parallaxBoardsVipTabOpensTheVipBoard() throws Exception {
        BoardTestSupport.startServer(null);
        Activity board = openBoard(ActivityOnline4D.class).get();
        while (shadowOf(board).getNextStartedActivity() != null) ;
        // The queue was drained just before this, so the next intent read comes from this tab
        // selection.
        bottomNavigation(board).setSelectedItemId(R.id.navigation_vip);
        assertEquals(ActivityOnlineVIP.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    /** Closing a board clears the app's cache the first time only. */
    @Test
    public void theFirstBoardCloseClearsTheCacheAndLaterClosesKeepIt() throws Exception {
        BoardTestSupport.startServer(null);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(cache, "first.tmp");
        assertTrue(first.createNewFile());
        // Drives the board from pause through destroy, and the close then clears the cache
        // directory; the check waits until first.tmp is gone.
        openBoard(ActivityOnlineImage.class).pause().stop().destroy();
        waitFor(() -> !first.exists());
        assertFalse(first.exists());

        File later = new File(cache, "later.tmp");
        assertTrue(later.createNewFile());
        openBoard(ActivityOnlineVIP.class).pause().stop().destroy();
        // A fixed 500 ms sleep gives any clearing on this second close time to run before
        // later.tmp is checked.
        Thread.sleep(500);
        assertTrue(later.exists());
    }

    /** With the server stopped a board says it could not load and shows an empty collection. */
    @Test
    public void serverStoppedGivesTheFailureToastAndAnEmptyCollection() throws Exception {
        BoardTestSupport.startServer(null);
        // The first open runs while the server is up; the server is then stopped so the next
        // open's load cannot reach it.
        openBoard(ActivityOnlineImage.class);
        BoardTestSupport.stopServer();
        // The loaded flag is reset so the next open is not counted as already loaded, and toasts
        // are reset so only that open's toast is read.
        WallpaperBoardApplication.setDataLoaded(false);
        ShadowToast.reset();

        Activity board = openBoard(ActivityOnlineImage.class).get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpapers_loader_failed),
                ShadowToast.getTextOfLatestToast());
        assertTrue(names(collectionGrids(board).get(0)).isEmpty());
        assertTrue(names(collectionGrids(board).get(1)).isEmpty());
        // A failed load leaves the flag unset.
        assertFalse(WallpaperBoardApplication.isDataLoaded());
    }

    /** Loader error path: one board's JSON missing empties that board only, and the load is not counted. */
    @Test
    public void aBoardWhoseJsonFailsIsEmptiedAndTheOthersLoad() throws Exception {
        Path root = Files.createTempDirectory("www");
        // Copies boards 1, 2 and 4 into a temp root, then overwrites board 2 with JSON whose array
        // is never closed, so only that file fails to parse.
        for (String name : new String[]{"board1.json", "board2.json", "board4.json"}) {
            Files.copy(new File("stubs/server/www", name).toPath(), root.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.write(root.resolve("board2.json"), "{\"Wallpapers\": [".getBytes("UTF-8"));
        // Serves from the temp root instead of the server's default content.
        BoardTestSupport.startServer(root.toFile());

        // The VIP board opens with the failure toast and an empty wallpaper grid, matching board
        // 2's empty rows below.
        Activity board = openBoard(ActivityOnlineVIP.class).get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpapers_loader_failed),
                ShadowToast.getTextOfLatestToast());
        assertTrue(names(collectionGrids(board).get(0)).isEmpty());
        assertFalse(WallpaperBoardApplication.isDataLoaded());
        // Board 1 still holds its five wallpapers, so the failure of one board leaves the others
        // loaded.
        assertEquals(5, app.wallpaper.board.core.databases.WallpaperDatabase.getInstance(board)
                .getWallpapers(1, null, null, 0).size());
        assertTrue(app.wallpaper.board.core.databases.WallpaperDatabase.getInstance(board)
                .getWallpapers(2, null, null, 0).isEmpty());
    }

    /** The app's JSON format: categories, wallpapers in order, parallax layer urls, entries without url left out. */
    @Test
    public void parsesTheBoardJson() throws Exception {
        // Sky appears twice in Categories and is kept once, and the entry without a url is
        // dropped; the last argument, 4, is the board given to every parsed wallpaper.
        CategoryLoader.BoardData data = CategoryLoader.parse("{\"Categories\":[{\"name\":\"Sky\"},{\"name\":\"Sea\"},{\"name\":\"Sky\"}],"
                + "\"Wallpapers\":[{\"name\":\"A\",\"author\":\"Ann\",\"url\":\"http://h/a1###http://h/a2###http://h/a3\","
                + "\"thumbUrl\":\"http://h/ta\",\"category\":\"Sky\"},{\"name\":\"No url\"},"
                + "{\"name\":\"B\",\"url\":\"http://h/b\",\"category\":\"Sea\"}]}", 4);
        assertEquals(Arrays.asList("Sky", "Sea"), data.categories);
        assertEquals(2, data.wallpapers.size());
        // A parallax entry keeps its three layer URLs joined by ### in one url string.
        assertEquals("http://h/a1###http://h/a2###http://h/a3", data.wallpapers.get(0).getUrl());
        assertEquals("Ann", data.wallpapers.get(0).getAuthor());
        assertEquals("http://h/ta", data.wallpapers.get(0).getThumbUrl());
        assertEquals("B", data.wallpapers.get(1).getName());
        // B has no thumbUrl, so its url is used as the thumbnail.
        assertEquals("http://h/b", data.wallpapers.get(1).getThumbUrl());
        // B's order is 2, its index in the raw Wallpapers array, not its position 1 after the
        // entry without a url is dropped.
        assertEquals(2, data.wallpapers.get(1).getOrder());
        assertEquals(4, data.wallpapers.get(1).getBoard());
    }
}
