package com.raldenex.photo.bean;

/**
 * One video of the gallery as read from the media store (or the app's data folder); dates are in
 * seconds since the epoch.
 */
public class PhotoItem {
    private final int id;
    private final String path;
    private final int width;
    private final int height;
    private final long size;
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final int orientation;
    private final long taken;
    private final long modified;
    /**
     * Only thumbnail and selected can change. Every other field is fixed by the constructor.
     */
    private String thumbnail;
    private boolean selected;

    /**
     * No thumbnail is passed here, so getThumbnail() stays null until setThumbnail() is called.
     */
    public PhotoItem(int id, String path, int width, int height, long size, double latitude,
                     double longitude, double altitude, int orientation, long taken, long modified) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
        this.size = size;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.orientation = orientation;
        this.taken = taken;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }

    /**
     * This is in seconds, so multiply by 1000 before using it as Java milliseconds.
     */
    public long getModified() {
        return modified;
    }

    /** The media store's micro thumbnail, or null when it has none (the file itself is shown). */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
