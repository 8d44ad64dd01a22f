package com.raldenex.photo.application;

import com.dm.wallpaper.board.applications.WallpaperBoardApplication;

/**
 * The app's application class; getInstance() gives code without a context the application.
 */
public class CraftAppPhotoApplication extends WallpaperBoardApplication {

    /**
     * Null until onCreate has run, including while super.onCreate() runs.
     */
    private static CraftAppPhotoApplication instance;

    public static CraftAppPhotoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
