package com.dm.wallpaper.board.helpers;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.dm.wallpaper.board.items.WallpaperItem;

import java.io.File;

/**
 * Where a board wallpaper is stored in the app's data folder: its name (made file-safe) with the
 * extension of its mime type, or of its url when no type is set.
 */
public class WallpaperFiles {

    /** The stored file, or null while it is not on disk. */
    public static File getFile(Context context, WallpaperItem wallpaper) {
        File file = getTarget(context, wallpaper);
        return file != null && file.isFile() ? file : null;
    }

    /** Where the wallpaper's download goes; null without a wallpaper. */
    public static File getTarget(Context context, WallpaperItem wallpaper) {
        if (wallpaper == null || wallpaper.getUrl() == null) return null;
        // Without a name, the url's hash in hex names the file, so the same url always maps to the
        // same file.
        String name = wallpaper.getName() != null ? wallpaper.getName()
                : Integer.toHexString(wallpaper.getUrl().hashCode());
        // Any character but letters, digits, '.', '_' and '-' becomes '_': "My Sky!" gives
        // "My_Sky_".
        return new File(DataPathHelper.getDataPath(context),
                name.replaceAll("[^A-Za-z0-9._-]", "_") + "." + extension(wallpaper));
    }

    private static String extension(WallpaperItem wallpaper) {
        String type = wallpaper.getMimeType();
        String extension = type == null ? null
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // When the platform map doesn't know a type, its subtype is used: "image/x-foo" gives
        // "x-foo".
        if (extension == null && type != null && type.indexOf('/') > 0) {
            extension = type.substring(type.indexOf('/') + 1);
        }
        // With no type, the extension comes from the url's last segment: ".../b.png" gives "png",
        // and a segment without a dot gives "jpg".
        if (extension == null) {
            String path = android.net.Uri.parse(wallpaper.getUrl()).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            extension = dot >= 0 ? path.substring(dot + 1) : "jpg";
        }
        return extension;
    }
}
