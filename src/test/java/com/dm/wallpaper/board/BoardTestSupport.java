package com.dm.wallpaper.board;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.sun.net.httpserver.HttpServer;
import com.xappteam.parallax.wallpaper.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaper.server.WallpaperServer;

/** What the board tests share: the server stand-in, waiting for the loader, reading grids. */
final class BoardTestSupport {

    /**
     * One server is shared by every test in the JVM, and stopServer resets it to null.
     */
    private static HttpServer server;

    private BoardTestSupport() {
    }

    /** Starts the server stand-in on localhost:8089 with the given folder (stubs/server/www if null). */
    static void startServer(File root) throws IOException {
        // Stopping first frees the fixed port if this class's earlier server still holds it.
        stopServer();
        try {
            // If the port is taken and the bind fails, server stays null, so a later stopServer
            // leaves the other run's server alone.
            server = WallpaperServer.start(WallpaperServer.PORT, root != null ? root : new File("stubs/server/www"));
        } catch (BindException e) {
            // another run's stand-in serves the same files; a test needing its own folder cannot run
            if (root != null) throw e;
        }
    }

    static void stopServer() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Runs the main looper for this long. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    static void waitFor(BooleanSupplier condition) {
        // Each round covers 25 ms of looper time plus a 10 ms real sleep for background threads,
        // so 400 rounds is 10 s of looper time. A timeout does not fail here; the caller's asserts
        // do.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Drains tasks posted in the round that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a board as the user does and waits until its data load has ended. */
    static <T extends Activity> ActivityController<T> openBoard(Class<T> board) {
        return openBoard(board, null);
    }

    /** Opens a board with the intent that started it (from the home screen, say). */
    static <T extends Activity> ActivityController<T> openBoard(Class<T> board, Intent intent) {
        // A given intent must name the board class, or the test fails here. A null intent builds
        // the default one.
        if (intent != null) assertEquals(board.getName(), intent.getComponent().getClassName());
        // Cleared so the wait sees this board's load and not a flag left by an earlier test.
        WallpaperBoardApplication.setDataLoaded(false);
        ActivityController<T> controller = Robolectric.buildActivity(board, intent).setup();
        // A toast also ends the wait, so a failed load does not use the whole 10 s.
        waitFor(() -> WallpaperBoardApplication.isDataLoaded() || ShadowToast.shownToastCount() > 0);
        return controller;
    }

    static Fragment section(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The views of a type under a view, in layout order. */
    static <T> List<T> views(View view, Class<T> type) {
        List<T> views = new ArrayList<>();
        // A matching view's children are not searched. Otherwise the walk is depth-first, parent
        // before children.
        if (type.isInstance(view)) views.add(type.cast(view));
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return views;
    }

    /** The grids (RecyclerViews) under a view, in layout order. */
    static List<RecyclerView> grids(View view) {
        return views(view, RecyclerView.class);
    }

    /** The names the grid shows, laid out at a tall size so that every cell is bound. */
    static List<String> names(RecyclerView grid) {
        // An exact 720 x 20000 px size lets the RecyclerView lay out every item that fits. Items
        // beyond 20000 px get no child and are missing from the list.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every cell must hold a TextView with id name; otherwise this throws.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The grid cell showing this name. */
    static View cell(RecyclerView grid, String name) {
        // Called only for its layout, so every cell has a child view.
        names(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // This is a prefix match: "Sky" also finds "Sky 2" if that cell comes first.
            if (((TextView) cell.findViewById(R.id.name)).getText().toString().startsWith(name)) return cell;
        }
        throw new AssertionError("no cell " + name);
    }
}
