package com.dm.wallpaper.board.tasks;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.Executor;

import app.resources.preferences.AppPreferences;

/**
 * Deletes the cached files: the image cache and everything else in the app's cache folder.
 */
public class CacheCleanupTask {

    private final Context context;

    private CacheCleanupTask(Context context) {
        // The application context means the task holds no activity after it ends.
        this.context = context.getApplicationContext();
    }

    public static CacheCleanupTask prepare(Context context) {
        return new CacheCleanupTask(context);
    }

    public void start(Executor executor) {
        executor.execute(() -> {
            // clear runs on the executor's thread because Glide's clearDiskCache must not run on
            // the main thread.
            clear(context);
            // The flag is set once clear returns, even if some files could not be deleted.
            AppPreferences.getInstance(context).setCacheCleanupSkipped(true);
        });
    }

    /** Runs the cleanup on the calling thread, which must not be the main thread. */
    public static void clear(Context context) {
        try {
            Glide.get(context).clearDiskCache();
        } catch (RuntimeException ignored) {
            // the image cache may not exist yet; its files go below all the same
        }
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) delete(file);
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete removes only empty folders. A plain file lists as
        // null and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
