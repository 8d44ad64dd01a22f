// Stand-in for the boards' wallpaper server: serves the four boards' JSON (board1.json ..
// board4.json) and the media they name (images/, thumbs/, videos/, layers/) from stubs/server/www
// over HTTP on this machine. Plain JDK (com.sun.net.httpserver), so it is not part of the app:
// the tests compile it beside themselves, and it runs on its own with
//   java stubs/server/java/wallpaper/server/WallpaperServer.java [port] [folder]
// from the project folder (port 8089 and stubs/server/www by default).
package wallpaper.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class WallpaperServer {

    public static final int PORT = 8089;

    private WallpaperServer() {
    }

    /** Starts serving root's files on localhost:port; stop it with stop(0). */
    public static HttpServer start(int port, File root) throws IOException {
        final String base = root.getCanonicalPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(base)
                    && "GET".equals(exchange.getRequestMethod());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", found ? type(file.getName()) : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File root = new File(args.length > 1 ? args[1] : "stubs/server/www");
        start(port, root);
        System.out.println("Wallpaper server on http://localhost:" + port + "/ serving " + root.getCanonicalPath());
    }
}
