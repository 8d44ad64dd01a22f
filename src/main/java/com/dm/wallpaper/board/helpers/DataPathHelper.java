package com.dm.wallpaper.board.helpers;

import android.content.Context;

import java.io.File;

/**
 * The folder that holds the wallpapers the boards download.
 */
public class DataPathHelper {

    /**
     * Prefers the app's external files folder and falls back to internal storage when that is
     * unavailable. The folder is created on first use.
     */
    public static File getDataPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, "wallpapers");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
