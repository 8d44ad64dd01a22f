package com.dm.wallpaper.board.applications;

import android.app.Application;

/**
 * The application base of the wallpaper boards: it keeps the flags the boards share in a process.
 */
public class WallpaperBoardApplication extends Application {

    /**
     * Static, so it lives only as long as the process. After a restart it is false again and the
     * data loads once more.
     */
    private static boolean dataLoaded;

    /** Set when a preview closes, so that the collection on screen redraws itself on resume. */
    public static boolean shouldRefresh;

    /** Set when a VIP wallpaper is offered for a rewarded ad. */
    public static boolean showRewardAd;

    /** Whether the boards' JSON has been loaded into the database in this process. */
    public static boolean isDataLoaded() {
        return dataLoaded;
    }

    public static void setDataLoaded(boolean loaded) {
        dataLoaded = loaded;
    }
}
