/*
 * Drives MainActivity's gallery end to end under Robolectric, against a fake media store that each
 * test fills with video() rows and optional thumbnails. start() launches the activity, and
 * settle() gives the background loader and the main looper time to finish. list() and rows() then
 * flatten the shown RecyclerView's adapter into header titles and video paths, so a whole screen
 * can be compared as one list. Menu clicks go through menu(), which settles after each click,
 * while touch() and the pinch test feed raw MotionEvents to the list. The provider records every
 * cursor it hands out, so a test can check that the app closed them all.
 */
package com.raldenex.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVideo;
import com.raldenex.video.wallpaper.MainActivity;
import com.raldenex.video.wallpaper.PreviewActivity;
import com.xappteam.parallax.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.photo.adapter.PhotoGroupAdapter;
import app.ui.animation.ScaleAnimHelper;
import app.util.DateFormatter;
import photo.adapter.DaySectionAdapter;
import photo.adapter.FolderMonthAdapter;
import photo.adapter.MonthPhotoAdapter;
import photo.adapter.YearSectionAdapter;

/**
 * The home screen's gallery as a user meets it: MainActivity starts with the storage permission
 * granted and the media store (a provider on authority "media") holding the videos a test made.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private static final long NOV_14 = 1699963200L; // 2023-11-14 12:00 UTC, in seconds
    /**
     * One day in seconds, the unit the fake's date_modified column uses, so NOV_14 + DAY is a
     * video one day later.
     */
    private static final long DAY = 86400L;
    private static final long OCT_2 = 1696248000L; // 2023-10-02 12:00 UTC

    /**
     * The Robolectric application, fetched again in setUp for each test.
     */
    private Application app;

    /** The media store's video table: path, MIME type, size in bytes, date modified (s). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each row is {path, MIME type, size, date modified} in insertion order; a row's position
         * plus one becomes its _id, so a test's first video() call makes id 1.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /** The video thumbnails' table: video id to thumbnail path. */
        static final Map<Integer, String> thumbnails = new HashMap<>();
        /**
         * Every cursor that query has returned, kept so a test can assert the app closed each one.
         */
        static final List<Cursor> opened = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so every value array below
            // must follow that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            opened.add(cursor);
            // Thumbnail lookups pass the video id as the first selection argument; a known id
            // yields one row of {thumbnail path, id}, which assumes the caller asked for those two
            // columns in that order, and an unknown id yields an empty cursor.
            if (uri.equals(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI) && thumbnails.containsKey(Integer.valueOf(args[0]))) {
                cursor.addRow(new Object[]{thumbnails.get(Integer.valueOf(args[0])), args[0]});
            }
            // Any URI other than the video table stops here, with either the thumbnail row or no
            // rows at all.
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                return cursor;
            }
            List<Object[]> sorted = new ArrayList<>(rows);
            // Newest first by date modified, so a at NOV_14 comes before b at OCT_2; sorting a
            // copy leaves rows in insertion order for the ids.
            sorted.sort((a, b) -> Long.compare((Long) b[3], (Long) a[3]));
            for (Object[] row : sorted) {
                // The selection arguments are read as the list of MIME types the app asks for; a
                // row whose type is not among them is left out, which is how the format
                // preferences show up in results.
                if (!Arrays.asList(args).contains(row[1])) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        // indexOf searches the unsorted rows, so ids follow insertion order
                        // whatever the sort did.
                        case "_id": values[i] = rows.indexOf(row) + 1; break;
                        case "_data": values[i] = row[0]; break;
                        case "_size": values[i] = row[2]; break;
                        case "date_modified": values[i] = row[3]; break;
                        // Columns the fake does not know are filled with 0.
                        default: values[i] = 0;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front so MainActivity loads the gallery instead
        // of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tables are static, so each test starts them empty here before adding its own videos.
        MediaProvider.rows.clear();
        MediaProvider.thumbnails.clear();
        MediaProvider.opened.clear();
        // Registers the fake under authority "media", the authority the MediaStore content URIs
        // use, so the app's queries reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Drops the animation helper's shared instance so getInstance builds a new one rather than
        // reusing one from an earlier test.
        ScaleAnimHelper.instance = null;
    }

    private static void video(String path, String mime, long size, long modified) {
        MediaProvider.rows.add(new Object[]{path, mime, size, modified});
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Activities started while launching are dropped, so a test's getNextStartedActivity sees
        // only those that its own clicks start.
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** Lets the presenter's loading thread finish and the main looper (and animations) run. */
    private static void settle() {
        // Ten rounds of a 30 ms real sleep, which gives the loading thread wall-clock time, and
        // 400 ms of main-looper time: 4 s of looper time in all, for posted results and
        // animations.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    private static void menu(MainActivity home, int itemId) {
        shadowOf(home).clickMenuItem(itemId);
        settle();
    }

    private static Fragment shown(MainActivity home) {
        // The fragment currently in the container that the menu items swap.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static RecyclerView list(MainActivity home) {
        ViewGroup container = home.findViewById(R.id.content_container);
        // Takes the first RecyclerView found depth-first under the content container, or null if
        // there is none.
        return find(container, RecyclerView.class);
    }

    private static <V> V find(View view, Class<V> type) {
        // Depth-first and pre-order: the view itself is checked before its children, and the first
        // match wins.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's rows: "# title" for a header, the video's path for a video. */
    private static List<String> rows(RecyclerView list) {
        PhotoGroupAdapter adapter = (PhotoGroupAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The adapter's isHeader decides whether position i is a section or a video, so the
            // list mirrors the screen row for row.
            rows.add(adapter.isHeader(i) ? "# " + adapter.getSectionTitle(i) : adapter.getPhotoAtPosition(i).getPath());
        }
        return rows;
    }

    @Test
    public void startListsEveryFolderWithItsVideosLeavingOutSmallAndUndatedOnes() throws Exception {
        // The expected rows put the wallpapers folder with the downloaded file first, then the
        // camera and Movies folders, each newest first: a, then long, then b.
        video("/sdcard/Movies/a.mp4", "video/mp4", 200000, NOV_14);
        video("/sdcard/Movies/b.mp4", "video/mp4", 300000, OCT_2);
        video("/sdcard/DCIM/Camera/c.mp4", "video/mp4", 500000, NOV_14 + DAY);
        // Neither this 90000-byte video nor the undated one with date 0 appears in the expected
        // rows.
        video("/sdcard/Movies/small.mp4", "video/mp4", 90000, NOV_14);
        video("/sdcard/Movies/undated.mp4", "video/mp4", 900000, 0L);
        // A size past Integer.MAX_VALUE must still be listed, placed by its date between a and b.
        video("/sdcard/Movies/long.mp4", "video/mp4", 3_000_000_000L, NOV_14 - DAY); // over 2 GB
        // The downloaded file is only 10 bytes yet is expected under "wallpapers", so the size
        // limit that drops small.mp4 does not apply to it.
        File downloaded = new File(DataPathHelper.getDataPath(app), "board.mp4");
        try (FileOutputStream out = new FileOutputStream(downloaded)) {
            out.write(new byte[10]);
        }

        MainActivity home = start();

        assertTrue(shown(home) instanceof AllFolderFragment);
        RecyclerView list = list(home);
        assertTrue(list.getAdapter() instanceof FolderMonthAdapter);
        assertEquals(Arrays.asList(
                "# wallpapers", downloaded.getPath(),
                "# /sdcard/DCIM/Camera", "/sdcard/DCIM/Camera/c.mp4",
                "# /sdcard/Movies", "/sdcard/Movies/a.mp4", "/sdcard/Movies/long.mp4", "/sdcard/Movies/b.mp4"), rows(list));
    }

    @Test
    public void eachVideoGetsItsOwnThumbnailAndEveryCursorIsClosed() {
        video("/sdcard/Movies/a.mp4", "video/mp4", 200000, NOV_14); // id 1, no thumbnail
        video("/sdcard/DCIM/Camera/c.mp4", "video/mp4", 500000, NOV_14 + DAY); // id 2
        MediaProvider.thumbnails.put(2, "/sdcard/DCIM/.thumbnails/c.jpg");
        MainActivity home = start();
        // Folder view positions: 0 is the camera header, 1 is c.mp4 (id 2), 2 is the Movies header
        // and 3 is a.mp4 (id 1), which has no thumbnail row and so reads null.
        PhotoGroupAdapter adapter = (PhotoGroupAdapter) list(home).getAdapter();
        assertEquals("/sdcard/DCIM/.thumbnails/c.jpg", adapter.getPhotoAtPosition(1).getThumbnail());
        assertNull(adapter.getPhotoAtPosition(3).getThumbnail());

        // In the camera day view, c.mp4 sits at position 1 under its day header and must still
        // carry its own thumbnail.
        menu(home, R.id.action_videos_camera);
        adapter = (PhotoGroupAdapter) list(home).getAdapter();
        assertEquals("/sdcard/DCIM/.thumbnails/c.jpg", adapter.getPhotoAtPosition(1).getThumbnail());
        // The check includes the empty thumbnail cursor returned for a.mp4's id.
        for (Cursor cursor : MediaProvider.opened) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void eachScaleAnimationMovesOnlyItsOwnView() {
        View first = new View(app);
        // The first view's scale-up runs to its end in the second of looper time that follows.
        ScaleAnimHelper.getInstance().animateScaleUp(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A scale-down on a different view through the same shared helper; 50 ms into it, the
        // first view must still be at scale 1, untouched.
        ScaleAnimHelper.getInstance().animateScaleDown(new View(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1f, first.getScaleX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ends before the next test
    }

    @Test
    public void optionsMenuSwitchesViewsAndCameraItemShowsOnlyCameraVideosByDay() {
        video("/sdcard/Movies/a.mp4", "video/mp4", 200000, NOV_14);
        video("/sdcard/Movies/b.mp4", "video/mp4", 300000, OCT_2);
        video("/sdcard/DCIM/Camera/c.mp4", "video/mp4", 500000, NOV_14 + DAY);
        MainActivity home = start();
        // Headers are built with the app's own formatter, so the expected titles match whatever
        // locale and time zone the test runs in.
        String nov = DateFormatter.formatMonthYear(new Date(NOV_14 * 1000));
        String oct = DateFormatter.formatMonthYear(new Date(OCT_2 * 1000));

        menu(home, R.id.month_view);
        assertTrue(list(home).getAdapter() instanceof MonthPhotoAdapter);
        // c.mp4 (NOV_14 + DAY) and a.mp4 fall in November, newest first; b.mp4 stands alone in
        // October.
        assertEquals(Arrays.asList("# " + nov, "/sdcard/DCIM/Camera/c.mp4", "/sdcard/Movies/a.mp4",
                "# " + oct, "/sdcard/Movies/b.mp4"), rows(list(home)));

        menu(home, R.id.day_view);
        assertTrue(list(home).getAdapter() instanceof DaySectionAdapter);
        assertEquals(6, list(home).getAdapter().getItemCount()); // three days, one video each

        menu(home, R.id.year_view);
        assertTrue(list(home).getAdapter() instanceof YearSectionAdapter);
        assertEquals(3, list(home).getAdapter().getItemCount()); // 2023, with two months

        menu(home, R.id.all_folder_view);
        assertTrue(list(home).getAdapter() instanceof FolderMonthAdapter);

        // The camera item swaps in HomeFragment, which lists only the camera folder, grouped by
        // day.
        menu(home, R.id.action_videos_camera);
        assertTrue(shown(home) instanceof HomeFragment);
        assertTrue(list(home).getAdapter() instanceof DaySectionAdapter);
        assertEquals(Arrays.asList("# " + DateFormatter.formatDateWithWeekday(new Date((NOV_14 + DAY) * 1000)),
                "/sdcard/DCIM/Camera/c.mp4"), rows(list(home)));

        menu(home, R.id.action_videos_all);
        assertTrue(shown(home) instanceof AllFolderFragment);
    }

    @Test
    public void noCameraVideosShowsEmptyStateWhoseButtonsOpenTheOnlineBoards() {
        video("/sdcard/Movies/a.mp4", "video/mp4", 200000, NOV_14);
        MainActivity home = start();

        // With only a Movies video, the camera view has nothing to list, so its empty state's
        // buttons are what is on screen.
        menu(home, R.id.action_videos_camera);

        home.findViewById(R.id.button_online_video).performClick();
        // start() cleared the launch's activities, so the next started one is this click's.
        assertEquals(ActivityOnlineVideo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.button_online_picture).performClick();
        assertEquals(ActivityOnlineImage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends one single-pointer event of the given action at the centre of the item at that adapter
     * position; the holder must be laid out, since findViewHolderForAdapterPosition gives null
     * otherwise.
     */
    private static void touch(RecyclerView list, int action, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapOpensPreviewAndLongPressThenDragSelectsTheRange() {
        // NOV_14 + i seconds makes v4 the newest, so after the header at 0 the positions 1 to 4
        // hold v4, v3, v2 and v1.
        for (int i = 1; i <= 4; i++) {
            video("/sdcard/Movies/v" + i + ".mp4", "video/mp4", 200000, NOV_14 + i);
        }
        MainActivity home = start();
        RecyclerView list = list(home);
        PhotoGroupAdapter adapter = (PhotoGroupAdapter) list.getAdapter();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The tapped video's path travels in the "photoPath" extra.
        assertEquals("/sdcard/Movies/v4.mp4", preview.getStringExtra("photoPath"));

        touch(list, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held: a long press
        // Dragging from position 1 to 3 is expected to select 1, 2 and 3 (v4 to v2) and leave v1
        // at position 4 alone.
        touch(list, MotionEvent.ACTION_MOVE, 3);
        touch(list, MotionEvent.ACTION_UP, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(adapter.getPhotoAtPosition(1).isSelected());
        assertTrue(adapter.getPhotoAtPosition(2).isSelected());
        assertTrue(adapter.getPhotoAtPosition(3).isSelected());
        assertFalse(adapter.getPhotoAtPosition(4).isSelected());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_selected).getVisibility());
        // The tap's preview intent was already taken, so null here means the long press and the
        // drag started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void formatsSwitchedOnInPreferencesAreListedToo() {
        video("/sdcard/Movies/a.mp4", "video/mp4", 200000, NOV_14 + 4);
        // Each file under the MIME type the platform gives its extension, as the media store records it.
        MimeTypeMap types = MimeTypeMap.getSingleton();
        video("/sdcard/Movies/b.avi", types.getMimeTypeFromExtension("avi"), 200000, NOV_14 + 3);
        video("/sdcard/Movies/c.3gp", types.getMimeTypeFromExtension("3gp"), 200000, NOV_14 + 2);
        video("/sdcard/Movies/d.flv", types.getMimeTypeFromExtension("flv"), 200000, NOV_14 + 1);
        video("/sdcard/Movies/e.mkv", types.getMimeTypeFromExtension("mkv"), 200000, NOV_14);
        video("/sdcard/DCIM/Camera/f.avi", types.getMimeTypeFromExtension("avi"), 200000, NOV_14 + 6);
        video("/sdcard/DCIM/Camera/g.flv", types.getMimeTypeFromExtension("flv"), 200000, NOV_14 + 5);

        // With no preference set, only the mp4 video is listed; the avi, 3gp, flv and mkv rows are
        // filtered out by MIME type.
        assertEquals(Arrays.asList("# /sdcard/Movies", "/sdcard/Movies/a.mp4"), rows(list(start())));

        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the MainActivity started next
        // already sees the three formats switched on.
        app.getSharedPreferences("VideoWallpaper", 0).edit().putBoolean("pref_support_format_avi", true)
                .putBoolean("pref_support_format_3gp", true).putBoolean("pref_support_format_flv", true).commit();
        MainActivity home = start();
        // mkv has no preference switched on and stays out; the camera folder comes first, with
        // f.avi (NOV_14 + 6) before g.flv (NOV_14 + 5).
        assertEquals(Arrays.asList("# /sdcard/DCIM/Camera", "/sdcard/DCIM/Camera/f.avi", "/sdcard/DCIM/Camera/g.flv",
                "# /sdcard/Movies", "/sdcard/Movies/a.mp4", "/sdcard/Movies/b.avi", "/sdcard/Movies/c.3gp",
                "/sdcard/Movies/d.flv"), rows(list(home)));
        menu(home, R.id.action_videos_camera);
        // Both camera videos fall on NOV_14's day, so a single header precedes them.
        assertEquals(Arrays.asList("# " + DateFormatter.formatDateWithWeekday(new Date(NOV_14 * 1000)),
                "/sdcard/DCIM/Camera/f.avi", "/sdcard/DCIM/Camera/g.flv"), rows(list(home)));
    }

    @Test
    public void pinchInOnTheDayViewShowsTheMonthViewAtThatSection() {
        video("/sdcard/Movies/a.mp4", "video/mp4", 200000, NOV_14);
        video("/sdcard/Movies/b.mp4", "video/mp4", 300000, OCT_2);
        MainActivity home = start();
        menu(home, R.id.day_view);
        RecyclerView days = list(home);

        long down = SystemClock.uptimeMillis();
        // Two pointers with ids 0 and 1, on a horizontal line through the list's middle; each step
        // moves them toward each other.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        float y = days.getHeight() / 2f;
        for (int step = 0; step < 6; step++) {
            // Half the finger gap: 200, 170, 140, 110, 80 and 50 px over the six steps, so the gap
            // shrinks from 400 to 100 px, which is a pinch in.
            float half = 200 - step * 30;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = days.getWidth() / 2f - half;
            at[1].x = days.getWidth() / 2f + half;
            at[0].y = at[1].y = y;
            // Step 0 puts finger 0 down alone, step 1 adds finger 1 with its index in the
            // pointer-index bits, and steps 2 to 5 move both fingers.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 1
                    ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart; the first event has a pointer count of 1, so only ids[0] and
            // at[0] are read for it.
            MotionEvent event = MotionEvent.obtain(down, down + step * 20, action, step == 0 ? 1 : 2,
                    ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
            days.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();

        assertTrue(list(home).getAdapter() instanceof MonthPhotoAdapter);
    }
}
