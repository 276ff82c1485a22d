package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the storage server that holds the wallpaper data file: serves the files of
 * stubs/data (db.json and the images its URLs name) on 127.0.0.1, at the port those URLs name.
 */
public final class StubDataServer {
    public static final int PORT = 18765;
    public static final String DATA_URL = "http://127.0.0.1:" + PORT + "/db.json";
    private static HttpServer server;

    private StubDataServer() {
    }

    /**
     * Starts the server once per JVM; later calls, also from another test sandbox's copy of this
     * class, find it running.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        File root = new File("stubs/data").getCanonicalFile();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.isFile() || !file.toPath().startsWith(root.toPath())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type",
                    file.getName().endsWith(".json") ? "application/json" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
