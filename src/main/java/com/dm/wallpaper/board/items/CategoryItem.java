package com.dm.wallpaper.board.items;

/**
 * A board's category with the number of its wallpapers and one of their thumbnails.
 */
public class CategoryItem {

    private final String name;
    private final int count;
    private final String thumbUrl;

    /**
     * The fields are final, so a changed count needs a new item.
     */
    public CategoryItem(String name, int count, String thumbUrl) {
        this.name = name;
        this.count = count;
        this.thumbUrl = thumbUrl;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
