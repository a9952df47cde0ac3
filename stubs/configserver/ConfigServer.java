// Stand-in for the app's config server, which can't be had here: a small HTTP server on loopback that answers
// each request with the file that its path names in FOLDER (any query ignored), 404 when there is none, and
// prints each request it gets. The app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1,
// http.proxyPort=PORT), so requests come with absolute URIs: it answers by the URI's path.
// Run: java stubs/configserver/ConfigServer.java PORT FOLDER   (sample FOLDER: stubs/configserver/sample)
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigServer {
    /** Each request received, as path?query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ConfigServer(int port, Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String request = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            requests.add(request);
            System.out.println("config server: " + exchange.getRequestMethod() + " " + request);
            Path file = folder.resolve(uri.getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("config server on 127.0.0.1:" + server.port() + ", serving " + args[1]);
    }
}
