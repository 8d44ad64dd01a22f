package com.raldenex.video.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app by package name when it is installed, otherwise its store page (the store app, or
 * the store web page when no store app is there).
 */
public class AppOpener {

    public static void openApp(Context context, String packageName) {
        // An empty name skips the lookup and opens the store page. A null name throws here.
        Intent launch = packageName.isEmpty() ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            if (launch != null) {
                context.startActivity(launch);
                return;
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
