package com.dm.wallpaper.board.helpers;

import android.app.Activity;

import com.danimahardhika.android.helpers.license.LicenseHelper;

import app.resources.preferences.AppPreferences;

/**
 * Receives the first run's licence check: it records the answer, and an unlicensed app closes.
 */
public class LicenseCallback implements com.danimahardhika.android.helpers.license.LicenseHelper.Listener {

    private final Activity activity;

    public LicenseCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicenseChecked(boolean licensed) {
        AppPreferences.getInstance(activity).setLicensed(licensed);
        AppPreferences.getInstance(activity).setFirstRun(false);
        // Both values are written before finish(), so they are stored whether or not the activity
        // stays open.
        if (!licensed) activity.finish();
    }
}
