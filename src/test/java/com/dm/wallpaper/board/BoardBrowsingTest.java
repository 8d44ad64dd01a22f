/*
 * Drives the wallpaper boards through Robolectric against a localhost HTTP server that is started
 * before each test and stopped after it. The tests open activities, click views and read grid
 * names through the shared support helpers. Favorites, cache clearing and the dark theme in
 * settings, the about section, category and search browsing, a VIP pick behind a reward dialog,
 * and the sort menu are all exercised through the UI. The last test calls the wallpaper database
 * directly to pin its search and sort rules.
 */
package com.dm.wallpaper.board;

import static com.dm.wallpaper.board.BoardTestSupport.cell;
import static com.dm.wallpaper.board.BoardTestSupport.grids;
import static com.dm.wallpaper.board.BoardTestSupport.names;
import static com.dm.wallpaper.board.BoardTestSupport.openBoard;
import static com.dm.wallpaper.board.BoardTestSupport.section;
import static com.dm.wallpaper.board.BoardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.dm.wallpaper.board.activities.WallpaperBoardPreviewActivity3;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.google.android.material.navigation.NavigationView;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVIP;
import com.raldenex.video.wallpaper.ActivityOnlineVideo;
import com.xappteam.parallax.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/** Favorites, settings, about, category and search browsing, sort. */
@RunWith(RobolectricTestRunner.class)
public class BoardBrowsingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // No root directory is passed; the wallpaper names and localhost URLs asserted below
        // depend on what this server serves.
        BoardTestSupport.startServer(null);
    }

    @After
    public void tearDown() {
        // Stopped after every test so that each test starts its own server.
        BoardTestSupport.stopServer();
    }

    private static void showSection(Activity board, int item) {
        ((NavigationView) board.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // The caller reads the section only after this call returns, so it sees the fragment that
        // the menu action put in place.
        waitFor(() -> true);
    }

    private static RecyclerView wallpaperGrid(Activity board) {
        // The first grid in the section's view is taken as its wallpaper list.
        return grids(section(board).getView()).get(0);
    }

    /**
     * Clicks the favorite button of the named cell and checks that the latest toast equals the
     * given string resource, which is either the added or the removed message.
     */
    private void clickFavorite(RecyclerView grid, String name, int toast) {
        cell(grid, name).findViewById(R.id.favorite).performClick();
        assertEquals(context.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /** Two favorites are listed; unmarking one takes it off; with none the empty image shows. */
    @Test
    public void favoritesListMarkedWallpapersAndShowTheEmptyImageWhenNone() {
        Activity board = openBoard(ActivityOnlineImage.class).get();
        // Favorites are marked from the image board's collection grid before the favorites section
        // is opened.
        clickFavorite(wallpaperGrid(board), "Blue Lake", R.string.wallpaper_favorite_added);
        clickFavorite(wallpaperGrid(board), "Night City", R.string.wallpaper_favorite_added);

        showSection(board, R.id.navigation_view_favorites);
        RecyclerView favorites = wallpaperGrid(board);
        // Night City was marked second yet is listed ahead of Blue Lake; the test fixes this
        // order.
        assertEquals(Arrays.asList("Night City", "Blue Lake"), names(favorites));
        // Unmarking inside the favorites section removes the cell from the same grid object,
        // without reopening the section.
        clickFavorite(favorites, "Night City", R.string.wallpaper_favorite_removed);
        assertEquals(Arrays.asList("Blue Lake"), names(favorites));
        clickFavorite(favorites, "Blue Lake", R.string.wallpaper_favorite_removed);
        // After the last removal the empty image is visible and the grid itself is hidden.
        assertEquals(View.VISIBLE, section(board).getView().findViewById(R.id.favorite_empty).getVisibility());
        assertEquals(View.GONE, favorites.getVisibility());
    }

    /**
     * Resolves the theme's isLightTheme attribute; a resolved data value of 0 means false, so the
     * theme is dark.
     */
    private static boolean isDark(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        return value.data == 0;
    }

    /** Clearing the cache removes its files; the dark theme makes boards and the browser open dark. */
    @Test
    public void settingsClearTheCacheAndTurnOnTheDarkTheme() throws Exception {
        // The file sits in a subfolder of the cache directory, so the check shows that clearing
        // reaches nested files.
        File cached = new File(context.getCacheDir(), "image_manager_disk_cache/thumb.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        Activity board = openBoard(ActivityOnlineImage.class).get();
        // The board starts light, so the later dark checks prove that the setting changed it.
        assertFalse(isDark(board));

        showSection(board, R.id.navigation_view_settings);
        section(board).getView().findViewById(R.id.pref_data_cache).performClick();
        // The file check runs only after the cleared toast has appeared, so it follows the end of
        // the clear.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(context.getString(R.string.pref_data_cache_cleared)));
        assertFalse(cached.exists());

        section(board).getView().findViewById(R.id.pref_theme_dark).performClick();
        // The preference is set at once; a board of another type and the browser, both opened
        // afterwards, are expected to come up dark.
        assertTrue(AppPreferences.getInstance(context).isDarkTheme());
        assertTrue(isDark(openBoard(ActivityOnlineVideo.class).get()));
        // The browser is built with fragmentId 1 and, like a board, must pick up the dark theme.
        assertTrue(isDark(Robolectric.buildActivity(WallpaperBoardBrowserActivity.class,
                new Intent(context, WallpaperBoardBrowserActivity.class).putExtra("fragmentId", 1)).setup().get()));
    }

    /** The about section shows the app's name and version. */
    @Test
    public void aboutShowsNameAndVersion() {
        Activity board = openBoard(ActivityOnlineImage.class).get();
        showSection(board, R.id.navigation_view_about);
        View about = section(board).getView();
        assertEquals(context.getString(R.string.app_name), ((TextView) about.findViewById(R.id.name)).getText().toString());
        // The subtitle is compared with a fixed string rather than a resource.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.subtitle)).getText().toString());
    }

    private static Activity openBrowser(Intent intent) {
        // Checks that the intent a board started targets the browser activity, then builds that
        // activity from the intent; setup runs its lifecycle through to resume.
        assertEquals(WallpaperBoardBrowserActivity.class.getName(), intent.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(WallpaperBoardBrowserActivity.class, intent).setup().get();
        waitFor(() -> true);
        return browser;
    }

    /** A category shows its wallpapers only; search matches names, says when none does, back clears then leaves. */
    @Test
    public void categoryAndSearchBrowsing() {
        Activity board = openBoard(ActivityOnlineImage.class).get();
        View collection = section(board).getView();
        // The collection's pager holds two grids: index 0 lists wallpapers and index 1 lists
        // categories, where Nature is tapped.
        cell(grids(collection.findViewById(R.id.pager)).get(1), "Nature").performClick();
        Activity category = openBrowser(shadowOf(board).getNextStartedActivity());
        // Only Nature's two wallpapers appear, in this order.
        assertEquals(Arrays.asList("Blue Lake", "Green Forest"), names(grids(section(category).getView()).get(0)));

        collection.findViewById(R.id.search_bar).performClick();
        Activity search = openBrowser(shadowOf(board).getNextStartedActivity());
        View view = section(search).getView();
        RecyclerView results = grids(view).get(0);
        // With an empty query, all five wallpapers of the image board are listed.
        assertEquals(5, names(results).size());
        ((EditText) view.findViewById(R.id.search)).setText("LAKE");
        // The upper-case query matches Blue Lake, so matching ignores case.
        assertEquals(Arrays.asList("Blue Lake"), names(results));
        ((EditText) view.findViewById(R.id.search)).setText("zzz");
        // A query that matches nothing shows the no-result view and hides the grid.
        assertEquals(View.VISIBLE, view.findViewById(R.id.search_result).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // With text typed, the first back press clears the text instead of finishing.
        search.onBackPressed();
        assertFalse(search.isFinishing());
        assertEquals("", ((EditText) view.findViewById(R.id.search)).getText().toString());
        // Once the query is cleared, all results return; tapping Red Bridge sets a result intent
        // carrying its URL and finishes the browser.
        cell(results, "Red Bridge").performClick();
        assertEquals("http://localhost:8089/images/red_bridge.png", shadowOf(search).getResultIntent().getStringExtra("url"));
        assertTrue(search.isFinishing());
        // Back is pressed again on the finished browser; the test fails if that throws.
        search.onBackPressed();
    }

    /** A free user's VIP pick from the search opens its preview after the rewarded ad, as a grid tap does. */
    @Test
    public void aVipPickFromTheSearchOpensItsPreviewAfterTheReward() {
        Activity board = openBoard(ActivityOnlineVIP.class).get();
        section(board).getView().findViewById(R.id.search_bar).performClick();
        Intent request = shadowOf(board).getNextStartedActivity();
        Activity search = openBrowser(request);
        cell(grids(section(search).getView()).get(0), "Star Field").performClick();
        // The test passes the browser's result intent back to the board itself, through
        // receiveResult with the original request, as the board would receive its pick.
        shadowOf(board).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // After the result arrives a dialog is expected, and its positive button is pressed next
        // to accept the reward.
        waitFor(() -> true);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> true);
        // The preview carrying the video's URL is read only after the dialog's positive action.
        Intent preview = shadowOf(board).getNextStartedActivity();
        assertEquals(WallpaperBoardPreviewActivity3.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://localhost:8089/videos/star_field.mp4", preview.getStringExtra("url"));
    }

    /**
     * Opens the sort popup from the section's sort view, picks one menu item, and returns the
     * names in the pager's first grid.
     */
    private List<String> sortBy(Activity board, int item) {
        section(board).getView().findViewById(R.id.sort).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        return names(grids(section(board).getView().findViewById(R.id.pager)).get(0));
    }

    /** Each sort order reorders the grid. */
    @Test
    public void sortOrdersReorderTheGrid() {
        Activity board = openBoard(ActivityOnlineImage.class).get();
        // This is the oldest-first order; latest is expected to be its exact reverse.
        List<String> oldest = Arrays.asList("Green Forest", "Blue Lake", "Night City", "Red Bridge", "Purple Waves");
        assertEquals(oldest, sortBy(board, R.id.menu_sort_oldest));
        assertEquals(Arrays.asList("Blue Lake", "Green Forest", "Night City", "Purple Waves", "Red Bridge"),
                sortBy(board, R.id.menu_sort_name));
        // The random order varies between runs, so only the set of five names is compared.
        assertEquals(new HashSet<>(oldest), new HashSet<>(sortBy(board, R.id.menu_sort_random)));
        List<String> latest = new ArrayList<>(oldest);
        java.util.Collections.reverse(latest);
        assertEquals(latest, sortBy(board, R.id.menu_sort_latest));
    }

    /**
     * Builds an unsaved item whose order drives the oldest and latest sorts; the URL is made
     * distinct from the order.
     */
    private static WallpaperItem item(String name, String category, int order) {
        WallpaperItem item = new WallpaperItem();
        item.setName(name);
        item.setUrl("http://h/" + order);
        item.setCategory(category);
        item.setOrder(order);
        return item;
    }

    /** The search and sort rules: name contains the query (any case, % and _ literal), board and category kept apart. */
    @Test
    public void searchAndSortRules() {
        WallpaperDatabase database = WallpaperDatabase.getInstance(context);
        // Orders 0 to 3 make the oldest-first order beta, Alpha 100%, gamma_x, ALPHABET.
        database.replaceBoard(7, Arrays.asList("A", "B"), Arrays.asList(item("beta", "A", 0),
                item("Alpha 100%", "B", 1), item("gamma_x", "A", 2), item("ALPHABET", "A", 3)));
        // Board 8 holds another name containing alpha, so any leak across boards would show up in
        // board 7's results.
        database.replaceBoard(8, null, Arrays.asList(item("alpha other board", "A", 0)));
        // SORT_LATEST puts ALPHABET (order 3) ahead of Alpha 100% (order 1); beta and gamma_x lack
        // alpha.
        assertEquals(Arrays.asList("ALPHABET", "Alpha 100%"), namesOf(database.getWallpapers(7, null, "alpha", WallpaperDatabase.SORT_LATEST)));
        // If % acted as a wildcard every name would match; only the name holding a literal percent
        // sign does.
        assertEquals(Arrays.asList("Alpha 100%"), namesOf(database.getWallpapers(7, null, "%", WallpaperDatabase.SORT_NAME)));
        // Likewise, _ matches only gamma_x and not any single character.
        assertEquals(Arrays.asList("gamma_x"), namesOf(database.getWallpapers(7, null, "_", WallpaperDatabase.SORT_NAME)));
        // Filtering by category A drops Alpha 100%, which belongs to B.
        assertEquals(Arrays.asList("ALPHABET"), namesOf(database.getWallpapers(7, "A", "ALPHA", WallpaperDatabase.SORT_NAME)));
        // Name order ignores case: Alpha 100% comes before ALPHABET because a space sorts before
        // b, while a case-sensitive comparison would put ALPHABET first, since L sorts before l.
        assertEquals(Arrays.asList("Alpha 100%", "ALPHABET", "beta", "gamma_x"),
                namesOf(database.getWallpapers(7, null, null, WallpaperDatabase.SORT_NAME)));
        assertEquals(Arrays.asList("beta", "Alpha 100%", "gamma_x", "ALPHABET"),
                namesOf(database.getWallpapers(7, null, null, WallpaperDatabase.SORT_OLDEST)));
        assertEquals(Arrays.asList("ALPHABET", "gamma_x", "Alpha 100%", "beta"),
                namesOf(database.getWallpapers(7, null, null, WallpaperDatabase.SORT_LATEST)));
        // Random order is checked only to return all four distinct names.
        assertEquals(4, new HashSet<>(namesOf(database.getWallpapers(7, null, null, WallpaperDatabase.SORT_RANDOM))).size());
    }

    private static List<String> namesOf(List<WallpaperItem> items) {
        List<String> names = new ArrayList<>();
        for (WallpaperItem item : items) names.add(item.getName());
        return names;
    }
}
