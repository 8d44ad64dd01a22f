package com.dm.wallpaper.board.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dm.wallpaper.board.items.WallpaperItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Reads a wallpaper's properties (its size in bytes) from the server's response headers off the
 * main thread (a GET whose body is left unread, as not every server answers HEAD) and hands the updated item to the listener on the main thread; a failed request
 * reports nothing. The size is remembered per url, and setWallpaper gives an item without one the
 * size last read, so a stored download can be checked before the server answers.
 */
public class DownloadTaskHelper {

    public interface Listener {
        void onPropertiesReceived(WallpaperItem wallpaper);
    }

    private static final String PREFS = "DownloadTaskHelper";

    private final Context context;
    private Listener listener;
    private WallpaperItem wallpaper;

    private DownloadTaskHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadTaskHelper prepare(Context context) {
        return new DownloadTaskHelper(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setWallpaper(WallpaperItem wallpaper) {
        this.wallpaper = wallpaper;
        // Only a size not yet known (0 or less) is filled in, from the last size read for this
        // url, or 0 when none was stored.
        if (wallpaper != null && wallpaper.getSize() <= 0 && wallpaper.getUrl() != null) {
            wallpaper.setSize(prefs().getLong(wallpaper.getUrl(), 0));
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void start(Executor executor) {
        // The item is captured now, so a later setWallpaper doesn't change which item this run
        // updates.
        final WallpaperItem item = wallpaper;
        if (item == null || item.getUrl() == null) return;
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final long size = readSize(item.getUrl());
                // -1 stands for a failed request or a response without a length; in either case
                // nothing is stored or reported.
                if (size < 0) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The size is set and stored on the main thread, where the listener then
                        // reads the item.
                        item.setSize(size);
                        prefs().edit().putLong(item.getUrl(), size).apply();
                        if (listener != null) listener.onPropertiesReceived(item);
                    }
                });
            }
        });
    }

    private static long readSize(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any 2xx code counts. getContentLength is an int, so it is also -1 for bodies over
            // Integer.MAX_VALUE bytes.
            if (connection.getResponseCode() / 100 != 2) return -1;
            return connection.getContentLength();
        } catch (Exception e) {
            // Any exception, a malformed url included, counts as a failure.
            return -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
