package com.raldenex.photo.bean;

import java.io.File;
import java.util.List;

/**
 * A directory holding gallery videos: its path, cover file, count and videos.
 */
public class ImageFolder {
    private String dir;
    /**
     * There is no getter. The value only decides isPhoto().
     */
    private String firstImagePath;
    private int count;
    private List<PhotoItem> list;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PhotoItem> getList() {
        return list;
    }

    public void setList(List<PhotoItem> list) {
        this.list = list;
    }

    /**
     * Whether the folder's videos belong on the day / month / year timelines: it has a cover file
     * and is not a hidden (dot) folder. Every folder is listed in the folder view either way.
     */
    public boolean isPhoto() {
        // Only the last path element is checked, so a visible folder inside a hidden one still
        // counts as a photo folder.
        return firstImagePath != null && dir != null && !new File(dir).getName().startsWith(".");
    }
}
