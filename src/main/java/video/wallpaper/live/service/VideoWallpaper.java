package video.wallpaper.live.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import com.raldenex.video.service.VideoWallpaperService;

/**
 * Entry point for setting a video as the live wallpaper. The settings are stored in the
 * "VideoWallpaper" preferences; a running VideoWallpaperService engine gets the request as the
 * "com.raldenex.video.request" broadcast, otherwise the service is started and opens the
 * live-wallpaper chooser.
 */
public class VideoWallpaper {

    /** Time of the last finished request; callers reset it to 0 before a new one. */
    public static long lastFinishTime = 0;

    /**
     * The settings are saved before either path, so both see them. lastFinishTime marks when the
     * request was sent, not when the wallpaper changed.
     */
    public static void setToWallpaper(Context context, String path, boolean volumeOn, String scaleMode, int rewardTime) {
        VideoWallpaperService.saveSettings(context, path, volumeOn, scaleMode);
        if (isRunning(context)) {
            Intent request = new Intent("com.raldenex.video.request");
            // Only this app's receivers get the broadcast.
            request.setPackage(context.getPackageName());
            putExtras(request, path, volumeOn, scaleMode, rewardTime);
            request.putExtra("extra_toast", true);
            context.sendBroadcast(request);
        } else {
            // When this service is not the live wallpaper, starting it passes the same extras.
            Intent start = new Intent(context, VideoWallpaperService.class);
            putExtras(start, path, volumeOn, scaleMode, rewardTime);
            context.startService(start);
        }
        lastFinishTime = System.currentTimeMillis();
    }

    private static void putExtras(Intent intent, String path, boolean volumeOn, String scaleMode, int rewardTime) {
        intent.putExtra("extra_file", path);
        intent.putExtra("extra_volume", volumeOn);
        intent.putExtra("extra_scaling_mode", scaleMode);
        intent.putExtra("extra_reward_time", rewardTime);
    }

    /** True when this app's VideoWallpaperService is the current live wallpaper. */
    private static boolean isRunning(Context context) {
        // Any failure to read the wallpaper info counts as not running, which leads to starting
        // the service.
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            // Both the package and the service class must match. Another app's wallpaper, or none,
            // counts as not running.
            return info != null && context.getPackageName().equals(info.getPackageName())
                    && VideoWallpaperService.class.getName().equals(info.getServiceName());
        } catch (Exception e) {
            return false;
        }
    }
}
