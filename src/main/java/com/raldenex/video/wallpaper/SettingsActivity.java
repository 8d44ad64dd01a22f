package com.raldenex.video.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.xappteam.parallax.wallpaper.R;

/**
 * Video settings, kept in the "VideoWallpaper" preferences that the folder loaders, the previews
 * and VideoWallpaperService read: extra formats, audio, scaling mode and double tap.
 */
public class SettingsActivity extends AppCompatActivity {

    public static class VideoSettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Must come before setPreferencesFromResource, which binds every preference in the XML
            // to the file named here.
            getPreferenceManager().setSharedPreferencesName("VideoWallpaper");
            getPreferenceManager().setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);
            setPreferencesFromResource(R.xml.video_settings, rootKey);
        }

        /**
         * The list dialog of the scaling mode; the base class shows it through
         * getParentFragmentManager(), which the fragment library the app is built with lacks.
         */
        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            DialogFragment dialog = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
            // The dialog finds its preference through the target fragment. Without this it cannot
            // reach the list preference.
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "video_settings_dialog");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.nav_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the restored fragment is reused. Replacing it again would drop its
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new VideoSettingsFragment()).commit();
        }
    }
}
