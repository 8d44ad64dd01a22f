package com.dm.wallpaper.board.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * Runs while a board is open; when the user removes the app's task, it closes the boards'
 * database before the process goes.
 */
public class WallpaperBoardService3 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        WallpaperDatabase.getInstance(this).closeDatabase();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
