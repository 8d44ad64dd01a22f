package com.xappteam.live.wallpaper.parallax.utils;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.xappteam.live.wallpaper.parallax.ParallaxWallpaperService;

/**
 * Stores the three layer files of a parallax wallpaper and opens the system's live-wallpaper
 * chooser on ParallaxWallpaperService, whose engine draws them (layer1 in front, layer3 behind).
 */
public class ParallaxWallpaperLauncher {

    public static final String PREFS = "ParallaxWallpaper";
    /**
     * The index order is the layer order: index 0 is drawn in front and index 2 behind.
     */
    public static final String[] LAYER_KEYS = {"layer1", "layer2", "layer3"};

    /** Milliseconds between storing the layers and opening the chooser. */
    public static long launchDelay = 500L;

    /**
     * Stores the three paths, then opens the chooser, at once when launchDelay is zero or less and
     * otherwise after that many milliseconds. apply() writes in the background. A null path
     * removes that layer's key.
     */
    public static void setLiveWallpaper(Context context, String layer1Path,
                                        String layer2Path, String layer3Path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(LAYER_KEYS[0], layer1Path)
                .putString(LAYER_KEYS[1], layer2Path)
                .putString(LAYER_KEYS[2], layer3Path)
                .apply();
        // With no delay, the chooser opens on the caller's thread and from the caller's own
        // context.
        if (launchDelay <= 0) {
            openChooser(context);
            return;
        }
        // The caller may finish meanwhile, so the delayed launch runs on the application.
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                openChooser(app);
            }
        }, launchDelay);
    }

    /**
     * Returns the paths in LAYER_KEYS order, with null for any layer that was never stored.
     */
    public static String[] getLayers(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String[] layers = new String[LAYER_KEYS.length];
        for (int i = 0; i < layers.length; i++) layers[i] = prefs.getString(LAYER_KEYS[i], null);
        return layers;
    }

    private static void openChooser(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, ParallaxWallpaperService.class));
        // This is needed because the context may be the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices without the direct preview still offer the general chooser.
            context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
