package com.raldenex.photo.fastscroll;

import java.util.List;

/**
 * An adapter the {@link FastScroller} can describe: bubble text per row, and a timeline of section
 * titles, each at the fraction of the list (0..1) where its section starts.
 */
public interface FastScrollable {
    default String getFastScrollText(int position) {
        return null;
    }

    /**
     * Paired by index with getTitles(). If either returns null, no timeline is shown.
     */
    default List<Float> getScales() {
        return null;
    }

    default List<String> getTitles() {
        return null;
    }
}
