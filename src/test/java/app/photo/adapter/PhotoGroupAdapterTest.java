/*
 * Builds a month adapter over two groups, three videos and then one, wired to a presenter in month
 * view. It checks the flat row layout: headers sit at rows 0 and 4, and videos at rows 1 to 3 and
 * 5. Selection is read straight from the photo items' selected flags.
 */
package app.photo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.photo.bean.PhotoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import app.gallery.photo.presenter.PhotoPresenter;
import photo.adapter.MonthPhotoAdapter;

/**
 * The rules the gallery's grids rest on: a header row per group before its videos, the fast
 * scroller's section scales, and how taps and drags select.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGroupAdapterTest {
    private final PhotoItem a = video("a"), b = video("b"), c = video("c"), d = video("d");
    private MonthPhotoAdapter adapter;
    private PhotoPresenter presenter;

    /**
     * All test videos share the same numeric constructor arguments and differ only in file name,
     * so the assertions compare items by identity.
     */
    private static PhotoItem video(String name) {
        return new PhotoItem(1, "/sdcard/Movies/" + name + ".mp4", 0, 0, 200000, 0, 0, 0, 0, 0, 1700000000L);
    }

    @Before
    public void setUp() {
        presenter = new PhotoPresenter(null, true);
        presenter.setViewType(PhotoDemoActivity.ViewType.MONTH);
        adapter = new MonthPhotoAdapter();
        adapter.setPhotoCallback(presenter);
        LinkedHashMap<String, List<PhotoItem>> groups = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, which puts November's rows before October's.
        groups.put("2023 November", Arrays.asList(a, b, c));
        groups.put("2023 October", Arrays.asList(d));
        adapter.setPhotoGroups(groups);
    }

    @Test
    public void eachGroupIsAHeaderRowFollowedByItsVideos() {
        // Two header rows plus four video rows make six rows.
        assertEquals(6, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertSame(c, adapter.getPhotoAtPosition(3));
        assertTrue(adapter.isHeader(4));
        assertEquals("2023 October", adapter.getSectionTitle(4));
        assertSame(d, adapter.getPhotoAtPosition(5));
        // Group 1 starts at its header row, 4, not at its first video.
        assertEquals(4, adapter.getGroupStartPosition(1));
        // Where each section starts, as a share of all rows, for the fast scroller's timeline.
        assertEquals(Arrays.asList(0f, 4f / 6), adapter.getScales());
        assertEquals(Arrays.asList("2023 November", "2023 October"), adapter.getTitles());
    }

    @Test
    public void toggleFlipsOneVideoIncludingTheLastOne() {
        // Row 5 is the last row, so this exercises the toggle at the final index.
        adapter.toggleSelection(5);
        assertTrue(d.isSelected());
        adapter.toggleSelection(5);
        assertFalse(d.isSelected());
        adapter.toggleSelection(0); // a header selects nothing
        adapter.toggleSelection(4); // nor does a later group's header
        assertFalse(a.isSelected() || b.isSelected() || c.isSelected() || d.isSelected());
    }

    @Test
    public void rangeSelectionSkipsHeadersIntoTheNextGroup() {
        // Rows 2 to 5 cover b, c, the October header at row 4, and d; a sits at row 1 and stays
        // out.
        adapter.setSelectedRange(2, 5, true);
        assertFalse(a.isSelected());
        assertTrue(b.isSelected());
        assertTrue(c.isSelected());
        assertTrue(d.isSelected());
        // A one-row range clears only b, which shows that both ends of the range are inclusive.
        adapter.setSelectedRange(2, 2, false);
        assertFalse(b.isSelected());
        assertTrue(c.isSelected());
    }
}
