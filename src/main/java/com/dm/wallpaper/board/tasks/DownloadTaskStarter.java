package com.dm.wallpaper.board.tasks;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dm.wallpaper.board.items.WallpaperItem;

import java.util.concurrent.Executor;

import app.resources.preferences.AppPreferences;
import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * Once the storage permission is granted: fetches the thumbnails of every board's wallpapers into
 * the image cache, so the grids show them at once, and records that it ran (isDownloadStarted).
 */
public class DownloadTaskStarter {

    private final Context context;

    private DownloadTaskStarter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadTaskStarter prepare(Context context) {
        return new DownloadTaskStarter(context);
    }

    public void start(Executor executor) {
        // The flag is recorded before the work is queued, so it is set even if the prefetch never
        // finishes.
        AppPreferences.getInstance(context).setDownloadStarted(true);
        executor.execute(() -> {
            WallpaperDatabase database = WallpaperDatabase.getInstance(context);
            for (int board = 1; board <= 4; board++) {
                for (WallpaperItem item : database.getWallpapers(board, null, null, WallpaperDatabase.SORT_LATEST)) {
                    // submit() does not wait; Glide fetches each thumbnail into its disk cache on
                    // its own threads.
                    Glide.with(context).downloadOnly().load(item.getThumbUrl()).submit();
                }
            }
        });
    }
}
