/*
 * Reads and writes the app's boolean flags and the wallpaper sort order through one shared
 * preferences file, reached via a single cached instance. Each setter saves with apply, so the new
 * value can be read at once while the disk write finishes in the background.
 */
package app.resources.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallpaper boards' settings, kept in their own shared preferences file.
 */
public class AppPreferences {

    /**
     * This is the name of the preferences file. Renaming it or any key below leaves earlier saved
     * values unread, and the getters then fall back to their defaults.
     */
    private static final String NAME = "wallpaper_board_preferences";
    private static final String KEY_DARK_THEME = "dark_theme";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_LICENSED = "licensed";
    private static final String KEY_CHANNEL_CREATED = "channel_created";
    private static final String KEY_BACKUP_EXISTS = "backup_exists";
    private static final String KEY_CACHE_CLEANUP_SKIPPED = "cache_cleanup_skipped";
    private static final String KEY_DOWNLOAD_STARTED = "download_started";
    private static final String KEY_ORIENTATION_LOCKED = "orientation_locked";
    private static final String KEY_SORT = "sort";

    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context rather than the caller's, so no activity is held. A call that
     * brings a different application context builds a fresh instance over the same file.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new AppPreferences(app);
        return instance;
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean(KEY_DARK_THEME, false);
    }

    public void setDarkTheme(boolean darkTheme) {
        preferences.edit().putBoolean(KEY_DARK_THEME, darkTheme).apply();
    }

    public boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // stored.
        return preferences.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
    }

    public boolean isLicensed() {
        return preferences.getBoolean(KEY_LICENSED, false);
    }

    public void setLicensed(boolean licensed) {
        preferences.edit().putBoolean(KEY_LICENSED, licensed).apply();
    }

    public void setChannelCreated(boolean created) {
        preferences.edit().putBoolean(KEY_CHANNEL_CREATED, created).apply();
    }

    public void setBackupExists(boolean exists) {
        preferences.edit().putBoolean(KEY_BACKUP_EXISTS, exists).apply();
    }

    public boolean isCacheCleanupSkipped() {
        return preferences.getBoolean(KEY_CACHE_CLEANUP_SKIPPED, false);
    }

    public void setCacheCleanupSkipped(boolean skipped) {
        preferences.edit().putBoolean(KEY_CACHE_CLEANUP_SKIPPED, skipped).apply();
    }

    public boolean isDownloadStarted() {
        return preferences.getBoolean(KEY_DOWNLOAD_STARTED, false);
    }

    public void setDownloadStarted(boolean started) {
        preferences.edit().putBoolean(KEY_DOWNLOAD_STARTED, started).apply();
    }

    public boolean isOrientationLocked() {
        return preferences.getBoolean(KEY_ORIENTATION_LOCKED, false);
    }

    /**
     * One of the WallpaperDatabase.SORT_* values; latest first by default.
     */
    public int getSortBy() {
        // 0 is WallpaperDatabase.SORT_LATEST. A stored value outside the SORT_* constants still
        // sorts latest first, because the database's query falls back to that order.
        return preferences.getInt(KEY_SORT, 0);
    }

    public void setSortBy(int sortBy) {
        preferences.edit().putInt(KEY_SORT, sortBy).apply();
    }
}
