/*
 * Receives result broadcasts and hands each one's file path and response code to every non-null
 * listener in a static list shared by all receiver instances.
 */
package com.raldenex.video.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class VideoWallpaperReceiver extends BroadcastReceiver {

    private static final List<ResponseListener> listeners = new ArrayList<ResponseListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The code is 0 when the broadcast carries no response extra, and the path is null
            // when no file extra is present.
            int code = intent.getIntExtra("extra_response", 0);
            String path = intent.getStringExtra("extra_file");

            for (ResponseListener listener : listeners) {
                if (listener != null) {
                    listener.onResponse(path, code);
                }
            }
        }
    }

    public static interface ResponseListener {
        public void onResponse(String path, int resCode);
    }
}
