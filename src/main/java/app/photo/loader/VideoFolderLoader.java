/*
 * Collects videos from the MediaStore, plus .mp4 files in the app's data path on Android 10 and
 * later, into static folder lists and date groups read back through getFolders and getGroups.
 * loadFolders builds the MIME filter from saved preferences, scans the private directory first
 * when the SDK allows, then queries the internal and external video tables. Each kept item becomes
 * a PhotoItem filed into a folder keyed by parent directory and, where isPhoto holds, into month
 * and day groups. Private files get no size or date filter and no thumbnail query. loadFolders
 * clears only folderMap, so clearCache must run before a reload.
 */
package app.photo.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dm.wallpaper.board.helpers.DataPathHelper;
import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;

import app.util.DateFormatter;
import app.util.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class VideoFolderLoader {
    /**
     * Keyed by directory path; the private directory and each MediaStore parent directory get one
     * folder apiece.
     */
    private static HashMap<String, ImageFolder> folderMap = new HashMap<>();
    /**
     * Ends as the last folder created for which isPhoto holds, or as the last folder created if
     * none does; clearCache resets it to null.
     */
    public static ImageFolder currentFolder;
    private static List<ImageFolder> folders = new ArrayList<>();
    private static LinkedHashMap<String, List<PhotoItem>> monthGroups = new LinkedHashMap<>();
    private static LinkedHashMap<String, List<PhotoItem>> dayGroups = new LinkedHashMap<>();
    /**
     * Set by loadFolders to between one and four types with mp4 first; queryMediaStore needs it
     * set.
     */
    private static String[] mimeTypes;
    private static boolean supportAvi;
    private static boolean support3gp;
    private static boolean supportFlv;

    static {
        new SimpleDateFormat("yyyy年MM月");
        new SimpleDateFormat("yyyy年MM月dd日");
    }

    public static void clearCache() {
        if (folderMap != null) {
            folderMap.clear();
        }
        if (folders != null) {
            folders.clear();
        }
        if (monthGroups != null) {
            monthGroups.clear();
        }
        if (dayGroups != null) {
            dayGroups.clear();
        }
        currentFolder = null;
    }

    public static List<ImageFolder> getFolders() {
        return folders;
    }

    /**
     * Returns the live map, not a copy; DAY selects the day groups and every other view type the
     * month groups.
     */
    public static LinkedHashMap<String, List<PhotoItem>> getGroups(PhotoDemoActivity.ViewType viewType) {
        switch (viewType) {
            case DAY:
                return dayGroups;
            default:
                return monthGroups;
        }
    }

    /**
     * Returns the video's micro thumbnail, or null when none exists or the query throws; the
     * cursor is always closed.
     */
    private static String queryThumbnail(int imageId) {
        String thumbnailPath = null;
        String[] projection = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        Cursor thumbnailCursor = null;
        try {
            ContentResolver resolver = ScreenUtils.getAppContext().getContentResolver();
            thumbnailCursor = resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=? AND " + MediaStore.Video.Thumbnails.KIND + "=?",
                    new String[]{String.valueOf(imageId), String.valueOf(MediaStore.Video.Thumbnails.MICRO_KIND)}, null);
            if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                int pathIndex = thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                thumbnailPath = thumbnailCursor.getString(pathIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (thumbnailCursor != null) {
                thumbnailCursor.close();
            }
        }
        return thumbnailPath;
    }

    /**
     * Adds .mp4 files from the directory returned by DataPathHelper.getDataPath as one folder keyed by that path; dates
     * are stored in seconds and width and height fixed at 100.
     */
    private static void scanPrivateVideos() {
        File privateDir = DataPathHelper.getDataPath(ScreenUtils.getAppContext());
        String privateDirPath = privateDir.getPath();
        if (privateDir.exists()) {
            // Any name containing .mp4 matches, not only a suffix, and listFiles gives no sorted
            // order, so these items enter groups unsorted.
            for (File file : privateDir.listFiles()) {
                if (file.getName().contains(".mp4")) {
                    long size = file.length();
                    String filePath = file.getPath();
                    // The int copy fills the argument slot where MediaStore rows pass DATE_TAKEN;
                    // both copies hold seconds.
                    int dateModified = (int) (file.lastModified() / 1000);
                    long dateModifiedLong = file.lastModified() / 1000;
                    PhotoItem photoItem = new PhotoItem(-1, filePath, 100, 100, size, 0.0, 0.0,
                            0.0, 0, dateModified, dateModifiedLong);
                    
                    // All private files share one folder keyed by the directory path, so only the
                    // first file creates it and sets its first image path.
                    if (!folderMap.containsKey(privateDirPath)) {
                        ImageFolder folder = new ImageFolder();
                        folder.setDir(privateDirPath);
                        folder.setFirstImagePath(file.getPath());
                        folder.setCount(folder.getCount() + 1);
                        List<PhotoItem> photoList = new ArrayList<>();
                        photoList.add(photoItem);
                        
                        // Only a folder for which isPhoto holds feeds the month and day groups,
                        // and it becomes current at once.
                        if (folder.isPhoto()) {
                            currentFolder = folder;
                            addToMonthGroup(photoItem);
                            addToDayGroup(photoItem);
                        }
                        
                        folder.setList(photoList);
                        folderMap.put(privateDirPath, folder);
                        folders.add(folder);
                        // A folder for which isPhoto is false becomes current only while no photo
                        // folder is current.
                        if (currentFolder == null || !currentFolder.isPhoto()) {
                            currentFolder = folder;
                        }
                    } else {
                        ImageFolder folder = folderMap.get(privateDirPath);
                        if (folder != null) {
                            folder.setCount(folder.getCount() + 1);
                            // Later files only increment the count and append to the existing
                            // list.
                            folder.getList().add(photoItem);
                            if (folder.isPhoto()) {
                                addToMonthGroup(photoItem);
                                addToDayGroup(photoItem);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void queryMediaStore(Uri uri) {
        ContentResolver resolver = ScreenUtils.getAppContext().getContentResolver();
        String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.DATE_TAKEN
        };
        
        String selection;
        // One placeholder per MIME type keeps the selection in step with its arguments; with 3gp
        // and flv enabled there are three types and three placeholders.
        if (mimeTypes.length == 2) {
            selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        } else if (mimeTypes.length == 3) {
            selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " +
                    MediaStore.Images.Media.MIME_TYPE + "=?";
        } else if (mimeTypes.length == 4) {
            selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " +
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        } else {
            selection = MediaStore.Images.Media.MIME_TYPE + "=?";
        }

        // Rows arrive newest first within each table, so MediaStore group keys follow newest-first
        // order after any private entries.
        Cursor cursor = MediaStore.Images.Media.query(resolver, uri, projection, selection, mimeTypes,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        
        while (cursor != null && cursor.moveToNext()) {
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            // Rows under 102400 bytes (100 KiB) are dropped.
            if (size < 102400) {
                continue;
            }
            
            long dateModified = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            // Rows whose modified time in seconds is below 1000000000 are dropped.
            if (dateModified < 1000000000L) {
                continue;
            }
            
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
            // Coordinates are read by literal column name, and getColumnIndexOrThrow throws if the
            // column is absent.
            double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
            double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
            
            File file = new File(filePath);
            // No directory filter applies here, so every video row with a path and passing the
            // size and date checks is kept.
            String parentPath = file.getParent();
            
            PhotoItem photoItem = new PhotoItem(id, filePath, width, height, size, latitude, longitude,
                    0.0, 0, dateTaken, dateModified);
            // Costs one extra query per kept row; a missing thumbnail leaves null.
            photoItem.setThumbnail(queryThumbnail(id));
            
            // A MediaStore file in the private directory joins the folder the private scan
            // created, since both use the same key.
            if (!folderMap.containsKey(parentPath)) {
                ImageFolder folder = new ImageFolder();
                folder.setDir(parentPath);
                folder.setFirstImagePath(filePath);
                folder.setCount(folder.getCount() + 1);
                List<PhotoItem> photoList = new ArrayList<>();
                photoList.add(photoItem);
                
                if (folder.isPhoto()) {
                    currentFolder = folder;
                    addToMonthGroup(photoItem);
                    addToDayGroup(photoItem);
                }
                
                folder.setList(photoList);
                folderMap.put(parentPath, folder);
                folders.add(folder);
                // A folder for which isPhoto is false becomes current only while no photo folder
                // is current.
                if (currentFolder == null || !currentFolder.isPhoto()) {
                    currentFolder = folder;
                }
            } else {
                ImageFolder folder = folderMap.get(parentPath);
                if (folder != null) {
                    folder.setCount(folder.getCount() + 1);
                    folder.getList().add(photoItem);
                    if (folder.isPhoto()) {
                        addToMonthGroup(photoItem);
                        addToDayGroup(photoItem);
                    }
                }
            }
        }
        
        if (cursor != null) {
            cursor.close();
        }
    }

    private static void addToDayGroup(PhotoItem photoItem) {
        // Modified time is kept in seconds, so it is multiplied by 1000 for Date; the key text
        // comes from DateFormatter.
        String dayKey = DateFormatter.formatDateWithWeekday(new Date(photoItem.getModified() * 1000L));
        // The first item for a key creates its list, and LinkedHashMap keeps keys in first-seen
        // order.
        if (!dayGroups.containsKey(dayKey)) {
            List<PhotoItem> photos = new ArrayList<>();
            photos.add(photoItem);
            dayGroups.put(dayKey, photos);
        } else {
            List<PhotoItem> photos = dayGroups.get(dayKey);
            if (photos != null) {
                photos.add(photoItem);
            }
        }
    }

    private static void addToMonthGroup(PhotoItem photoItem) {
        String monthKey = DateFormatter.formatMonthYear(new Date(photoItem.getModified() * 1000L));
        // The first item for a month creates its list; later items in that month append in arrival
        // order.
        if (!monthGroups.containsKey(monthKey)) {
            List<PhotoItem> photos = new ArrayList<>();
            photos.add(photoItem);
            monthGroups.put(monthKey, photos);
        } else {
            List<PhotoItem> photos = monthGroups.get(monthKey);
            if (photos != null) {
                photos.add(photoItem);
            }
        }
    }

    public static void loadFolders() {
        folderMap.clear();
        // Format flags are read on every load, so a preference change takes effect at the next
        // call.
        SharedPreferences prefs = ScreenUtils.getAppContext().getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        supportAvi = prefs.getBoolean("pref_support_format_avi", false);
        support3gp = prefs.getBoolean("pref_support_format_3gp", false);
        supportFlv = prefs.getBoolean("pref_support_format_flv", false);
        
        ArrayList<String> mimeList = new ArrayList<>();
        mimeList.add("video/mp4");
        if (supportAvi) {
            mimeList.add("video/avi");
        }
        if (support3gp) {
            mimeList.add("video/3gpp");
        }
        if (supportFlv) {
            mimeList.add("video/x-flv");
        }
        mimeTypes = mimeList.toArray(new String[0]);
        
        // Android 10 及以上额外扫描私有目录中的 mp4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Running before the MediaStore queries puts the private folder first in folders and
            // its group keys first in the maps.
            scanPrivateVideos();
        }
        
        // Internal is queried before external; a directory seen in both merges into one folder.
        queryMediaStore(MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        queryMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }
}
