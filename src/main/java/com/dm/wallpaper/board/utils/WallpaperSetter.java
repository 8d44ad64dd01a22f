package com.dm.wallpaper.board.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dm.wallpaper.board.helpers.WallpaperFiles;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.myapp.utils.download.DownloadQueue;
import com.myapp.utils.download.Downloader;
import com.myapp.utils.download.FileStorage;
import com.xappteam.parallax.wallpaper.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.support.permission.request.RequestCodes;

/**
 * Downloads a board wallpaper into WallpaperFiles' place: videos through DownloadManager
 * (getDownloadId), images over HTTP and then onto the home screen (apply). Both first need the
 * storage permission; without it they ask for it (RequestCodes.STORAGE) and do nothing, and the
 * activity's result handler calls them again once it is granted.
 */
public class WallpaperSetter {

    /** DownloadManager ids of the downloads not yet seen complete, by wallpaper url. */
    public static final Map<String, Long> downloadIds = new HashMap<>();

    private final Context context;
    private WallpaperItem item;

    private WallpaperSetter(Context context) {
        this.context = context;
    }

    public static WallpaperSetter from(Context context) {
        return new WallpaperSetter(context);
    }

    public WallpaperSetter setItem(WallpaperItem item) {
        this.item = item;
        return this;
    }

    /**
     * The id of the item's DownloadManager download, enqueued on the first call for its url;
     * null when there is no item or the storage permission is still missing.
     */
    public Long getDownloadId() {
        if (item == null || item.getUrl() == null) return null;
        Long id = downloadIds.get(item.getUrl());
        // A known id is returned even without the permission; only a new download needs it. When
        // the permission has to be asked for, this returns null.
        if (id != null || !checkStoragePermission()) return id;
        File file = WallpaperFiles.getTarget(context, item);
        file.getParentFile().mkdirs();
        // DownloadManager renames instead of overwriting, so an old or partial copy goes first.
        file.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.getUrl()))
                .setTitle(item.getName())
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        if (item.getMimeType() != null) request.setMimeType(item.getMimeType());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        id = manager.enqueue(request);
        // Stored by url, so later calls for the same wallpaper reuse this download instead of
        // enqueuing it again.
        downloadIds.put(item.getUrl(), id);
        return id;
    }

    /**
     * Downloads the item's image (unless it is stored already) off the main thread and sets it as
     * the wallpaper; a toast tells how it went.
     */
    public void apply() {
        // Without the permission this has already asked for it, and the result handler calls apply
        // again.
        if (item == null || item.getUrl() == null || !checkStoragePermission()) return;
        // The application context is used for the toasts shown after the download ends.
        final Context app = context.getApplicationContext();
        final File file = WallpaperFiles.getTarget(context, item);
        FileStorage storage = new FileStorage(file.getParentFile(), file.getName());
        DownloadQueue queue = new DownloadQueue();
        // A stored file is used as it is: the queue stays empty and reports its end at once, so
        // the wallpaper is set without a download.
        if (!storage.exists()) queue.add(storage.getPath(), new Downloader(item.getUrl(), storage));
        queue.setListener(new DownloadQueue.DownloadQueueListener() {
            @Override
            public void onQueueDownloaded(DownloadQueue queue, ArrayList<String> downloads) {
                // DownloadQueue posts this to the main thread once the file is complete.
                boolean applied;
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        WallpaperManager.getInstance(app).setStream(in);
                    } finally {
                        in.close();
                    }
                    applied = true;
                } catch (Exception e) {
                    applied = false;
                }
                Toast.makeText(app, applied ? R.string.preview_wallpaper_applied
                        : R.string.preview_wallpaper_apply_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloadError(String fileName, Downloader downloader, Throwable e) {
                // After an error, the queue never calls onQueueDownloaded, so this toast is the
                // only outcome.
                Toast.makeText(app, R.string.wallpaper_download_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloaded(String fileName, Downloader downloader) {
            }

            @Override
            public void onQueueProgress(DownloadQueue queue, long progress, long max) {
            }

            @Override
            public void onDownloadProgress(String fileName, Downloader downloader, long progress, long max) {
            }

            @Override
            public void onDownloadCanceled(String fileName, Downloader downloader) {
            }
        });
        queue.start();
    }

    private boolean checkStoragePermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only an activity can ask for a permission; from any other context this just returns
        // false.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission},
                    RequestCodes.STORAGE);
        }
        return false;
    }
}
