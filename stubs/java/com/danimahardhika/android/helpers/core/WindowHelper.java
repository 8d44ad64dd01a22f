// Stand-in for the window part of danimahardhika's android-helpers core (not served): a
// translucent navigation bar, in the orientations the given mode names.
package com.danimahardhika.android.helpers.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

public class WindowHelper {

    public enum NavigationBarTranslucent {
        /** Translucent in portrait; in landscape the bar stays opaque beside the content. */
        PORTRAIT_ONLY
    }

    public static void setNavigationBarTranslucent(Activity activity, NavigationBarTranslucent mode) {
        boolean portrait = activity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        if (mode == NavigationBarTranslucent.PORTRAIT_ONLY && portrait) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /** Undoes setNavigationBarTranslucent when reset is true. */
    public static void resetNavigationBarTranslucent(Activity activity, boolean reset) {
        if (reset) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public static boolean isNavigationBarTranslucent(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    }
}
