package com.dm.wallpaper.board.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dm.wallpaper.board.activities.WallpaperBoardActivity;
import com.dm.wallpaper.board.activities.WallpaperBoardActivity2;
import com.dm.wallpaper.board.activities.WallpaperBoardActivity4;
import com.dm.wallpaper.board.activities.WallpaperBoardActivityVIP;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.items.WallpaperItem;
import com.xappteam.parallax.wallpaper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.board.core.databases.WallpaperDatabase;

/**
 * Loads the four boards' JSON (strings wallpaper_json .. wallpaper_json4) into WallpaperDatabase
 * on a background thread, then tells its listener on the main thread. A board whose JSON cannot be
 * loaded is left empty and the user is told (wallpapers_loader_failed); only a load in which every
 * board succeeded counts as the process's load (WallpaperBoardApplication.isDataLoaded).
 */
public class CategoryLoader {

    private static final String TAG = "CategoryLoader";
    /**
     * Index i holds the JSON url of board i + 1.
     */
    private static final int[] JSON = {R.string.wallpaper_json, R.string.wallpaper_json2,
            R.string.wallpaper_json3, R.string.wallpaper_json4};

    public interface OnRefresh {
        /** refresh: the database changed, so a collection on screen should read it again. */
        void onRefresh(boolean refresh);
    }

    /** A board's JSON as read: its category names and wallpapers. */
    public static class BoardData {
        public final List<String> categories = new ArrayList<>();
        public final List<WallpaperItem> wallpapers = new ArrayList<>();
    }

    private final Activity activity;
    private OnRefresh onRefresh;

    private CategoryLoader(Activity activity) {
        this.activity = activity;
    }

    public static CategoryLoader create(Activity activity) {
        return new CategoryLoader(activity);
    }

    public CategoryLoader setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
        return this;
    }

    /**
     * The board an activity shows: 1 images, 2 videos, 3 VIP videos, 4 parallax; elsewhere the
     * "board" extra of its intent (as the browser gets it), 1 when there is none. The 4K and video
     * boards extend the parallax one, so they are tested first.
     */
    public static int boardOf(Activity activity) {
        if (activity instanceof WallpaperBoardActivity) return 1;
        if (activity instanceof WallpaperBoardActivity2) return 2;
        if (activity instanceof WallpaperBoardActivityVIP) return 3;
        if (activity instanceof WallpaperBoardActivity4) return 4;
        return activity == null ? 1 : activity.getIntent().getIntExtra("board", 1);
    }

    public void load() {
        final Context context = activity.getApplicationContext();
        final String[] urls = new String[JSON.length];
        // The urls are read on the calling thread, before the worker starts.
        for (int i = 0; i < JSON.length; i++) urls[i] = context.getString(JSON[i]);
        new Thread(() -> {
            boolean failed = false;
            WallpaperDatabase database = WallpaperDatabase.getInstance(context);
            for (int i = 0; i < urls.length; i++) {
                BoardData data = null;
                try {
                    data = parse(download(urls[i]), i + 1);
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "board " + (i + 1) + ": " + e);
                    // One failure makes the whole load count as not loaded, but the remaining
                    // boards are still tried.
                    failed = true;
                }
                // replaceBoard runs for a failed board too, with null lists, which leaves that
                // board empty.
                database.replaceBoard(i + 1, data == null ? null : data.categories,
                        data == null ? null : data.wallpapers);
            }
            final boolean loaded = !failed;
            // finish uses the activity and a Toast, so it is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> finish(loaded));
        }).start();
    }

    private void finish(boolean loaded) {
        WallpaperBoardApplication.setDataLoaded(loaded);
        // isFinishing keeps the toast and the callback away from an activity that closed during
        // the load.
        if (!loaded && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.wallpapers_loader_failed, Toast.LENGTH_LONG).show();
        }
        if (onRefresh != null && !activity.isFinishing()) onRefresh.onRefresh(true);
    }

    /**
     * Reads a board's JSON: {"Categories":[{"name"}], "Wallpapers":[{"name","author","url",
     * "thumbUrl","category"}]}. A wallpaper without a url is left out.
     */
    public static BoardData parse(String json, int board) throws JSONException {
        JSONObject root = new JSONObject(json);
        BoardData data = new BoardData();
        JSONArray categories = root.optJSONArray("Categories");
        // A missing "Categories" array gives no categories. Empty and duplicate names are dropped,
        // and the first occurrence is kept.
        for (int i = 0; categories != null && i < categories.length(); i++) {
            String name = categories.getJSONObject(i).optString("name", "");
            if (!name.isEmpty() && !data.categories.contains(name)) data.categories.add(name);
        }
        // Unlike "Categories", a missing "Wallpapers" array throws and fails the board.
        JSONArray wallpapers = root.getJSONArray("Wallpapers");
        for (int i = 0; i < wallpapers.length(); i++) {
            JSONObject object = wallpapers.getJSONObject(i);
            String url = object.optString("url", "");
            if (url.isEmpty()) continue;
            WallpaperItem item = new WallpaperItem();
            item.setBoard(board);
            item.setName(object.optString("name", ""));
            item.setAuthor(object.optString("author", ""));
            item.setUrl(url);
            // Without a thumbUrl, the full url serves as the thumbnail.
            item.setThumbUrl(object.optString("thumbUrl", url));
            item.setCategory(object.optString("category", ""));
            // The order is the index in the JSON array, skipped entries included: if entry 1 has
            // no url, the others get 0 and 2.
            item.setOrder(i);
            data.wallpapers.add(item);
        }
        return data;
    }

    private static String download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // 5 s to connect and 10 s between reads; a timeout is an IOException and fails the board.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Only 200 is accepted; any other code fails the board.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            in.close();
            // The body is decoded as UTF-8, whatever charset the server names.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
