/*
 * A mutable holder with a getter and setter for each field and no checks, so until set its numbers
 * are 0, its strings null and favorite false. CategoryLoader.parse fills board, name, author, url,
 * thumbUrl, category and order; size and mimeType are left unset there.
 */
package com.dm.wallpaper.board.items;

/**
 * One wallpaper of a board, as its JSON names it. A parallax wallpaper's url holds its three
 * layer urls joined by "###".
 */
public class WallpaperItem {

    private long id;
    private int board;
    private String name;
    /**
     * WallpaperFiles names the stored file after this, or after the url's hash when it is null;
     * parse stores "" rather than null when the JSON has no name.
     */
    private String author;
    /**
     * WallpaperFiles and WallpaperSetter do nothing for an item whose url is null, and parse skips
     * entries with an empty one.
     */
    private String url;
    private String thumbUrl;
    private String category;
    private int order;
    private boolean favorite;
    /**
     * Bytes, as DownloadTaskHelper reads them from the response length; 0 or less counts as
     * unknown, and setWallpaper then fills it with the size last stored for the url.
     */
    private long size;
    /**
     * When null, WallpaperFiles takes the extension from the url's last segment, and
     * WallpaperSetter leaves DownloadManager's type unset.
     */
    private String mimeType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** 1 images, 2 videos, 3 VIP videos, 4 parallax (see CategoryLoader.boardOf). */
    public int getBoard() {
        return board;
    }

    public void setBoard(int board) {
        this.board = board;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** The position in the board's JSON; later entries are newer. */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
