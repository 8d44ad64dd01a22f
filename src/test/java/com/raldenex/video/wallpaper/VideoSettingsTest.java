/*
 * Clicks through SettingsActivity's preference fragment and checks that every change lands in the
 * "VideoWallpaper" preferences that the preview and the engine read. Each of the five switch keys
 * is clicked once and must then read true. The scaling-mode list dialog is opened and its second
 * entry picked, which must store "2".
 */
package com.raldenex.video.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The video settings land in the "VideoWallpaper" preferences. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingsTest {

    @Test
    public void settingsAreStoredWhereTheAppReadsThem() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found through the container it was added to, after the looper idle let
        // the fragment transaction finish.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(com.xappteam.parallax.wallpaper.R.id.settings_container);
        for (String key : new String[]{"pref_support_format_avi", "pref_support_format_3gp",
                "pref_support_format_flv", "pref_turn_on_audio", "pref_double_tap_start_stop_video"}) {
            fragment.findPreference(key).performClick();
        }
        fragment.findPreference("pref_scaling_mode").performClick();
        // Idling lets the list dialog show, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second entry. The assertion below shows its stored value is "2", the
        // same string the preview stores with its scale switch off.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = VideoPreviewTest.videoPrefs();
        assertTrue(prefs.getBoolean("pref_support_format_avi", false));
        assertTrue(prefs.getBoolean("pref_support_format_3gp", false));
        assertTrue(prefs.getBoolean("pref_support_format_flv", false));
        assertTrue(prefs.getBoolean("pref_turn_on_audio", false));
        assertTrue(prefs.getBoolean("pref_double_tap_start_stop_video", false));
        assertEquals("2", prefs.getString("pref_scaling_mode", null));
    }
}
