package com.dm.wallpaper.board.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test support for the board preview tests (not a test): a tiny HTTP server on localhost that
 * serves fixed bytes by path (404 for anything else), plus waiting and reset helpers.
 */
public class BoardPreviewServer {

    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    public BoardPreviewServer serve(String path, byte[] bytes) {
        files.put(path, bytes);
        return this;
    }

    public BoardPreviewServer start() throws Exception {
        // Port 0 lets the OS pick a free port, so parallel runs never collide. Binding to loopback
        // keeps it local; backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            // Lookup is by path only; any query string is ignored.
            byte[] bytes = files.get(exchange.getRequestURI().getPath());
            if (bytes == null) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The exact length is sent, so the client gets a Content-Length.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            // Closed on both branches, so the client never waits on an open exchange.
            exchange.close();
        });
        server.start();
        return this;
    }

    public String url(String path) {
        // Reads the port the OS chose. Valid only after start().
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        // Does nothing if start() never ran. 0 means no grace period.
        if (server != null) server.stop(0);
    }

    /** Runs the main looper until the condition holds (background downloads post to it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A real-time limit of 15 s. The looper is idled before every check so callbacks posted by
        // background threads run, and a timeout fails through assertTrue.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Drops the app singletons a former test's application left (database, preferences). */
    public static void resetSingletons(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                // Only static fields of exactly the class's own type are cleared, which are the
                // singleton instances. Other statics stay.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
