// Stand-in for Firebase Remote Config. There is no server: fetch completes at once and fetches
// nothing, so activate finds nothing new and values come from the XML defaults
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>). getInstance() has no context, so the
// defaults resource is parsed lazily, at the first read, through the application context that
// FirebaseAnalytics.getInstance(Context) gave the FirebaseApp stand-in. Tasks are the served
// play-services-tasks ones.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private int pendingDefaultsRes;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The settings are ignored; with no server there is nothing for them to govern.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(int xmlRes) {
        pendingDefaultsRes = xmlRes;
        loadPendingDefaults();
        return Tasks.forResult(null);
    }

    /** No server: completes at once and fetches nothing. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing is ever fetched, so nothing changes: the defaults stay in force. */
    public synchronized Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public synchronized long getLong(String key) {
        String value = getValue(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String getValue(String key) {
        loadPendingDefaults();
        return defaults.get(key);
    }

    private void loadPendingDefaults() {
        Context context = FirebaseApp.getApplicationContext();
        if (pendingDefaultsRes == 0 || context == null) return;
        int res = pendingDefaultsRes;
        pendingDefaultsRes = 0;
        defaults.clear();
        try (XmlResourceParser parser = context.getResources().getXml(res)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText().trim();
                    else if (tag.equals("value")) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Could not read the defaults resource", e);
        }
    }
}
