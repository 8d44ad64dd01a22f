// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served). No network is used:
// every ad loads at once, its callbacks posted on the main looper. setLoadFailure is a test hook
// (not part of the real API): while it is on, every load fails with LoadAdError code 3 (no fill);
// it is static, so a test that turns it on turns it off again. post and noFillError serve the
// other stand-ins in this folder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static volatile boolean loadFailure;

    /**
     * Does nothing in this stub; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }

    /** Test hook: makes every following ad load fail (true) or succeed (false). */
    public static void setLoadFailure(boolean fail) {
        loadFailure = fail;
    }

    public static boolean isLoadFailure() {
        return loadFailure;
    }

    /** Runs the action on the main looper, after the caller's current work. */
    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static LoadAdError noFillError() {
        return new LoadAdError(3, "No fill (stand-in load failure)");
    }
}
