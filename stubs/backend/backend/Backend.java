package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server (the JDK's own) on
 * 127.0.0.1 and a port chosen at start, answering from an in-memory store. The app's URLs stay as
 * written: {@link HttpsForwarding} sends {@code https://HOST/PATH} here as {@code /HOST/PATH}.
 * Each endpoint is a {@link Handler} registered under its path, computed from the store and the
 * request; a path with {@code //} in it reaches the endpoint of the path with a single slash.
 */
public final class Backend {

    /** One endpoint: reads the request and the store, writes the reply. */
    public interface Handler {
        Reply handle(Request request, Map<String, Object> store) throws IOException;
    }

    /** The parts of an HTTP request that endpoints read. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> params,
                Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** A reply: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public final Map<String, Object> store = new ConcurrentHashMap<>();
    /** The target of each request received, path and query as sent, oldest first. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Answers the paths no endpoint is registered for, e.g. the portals' web pages; null: 404. */
    private volatile Handler otherPaths;
    private HttpServer server;

    /** Registers the endpoint for a path below the host, e.g. {@code ~shared/do/api/mobile-app/start/}. */
    public Backend handle(String path, Handler handler) {
        handlers.put(trimSlashes(path), handler);
        return this;
    }

    /** Registers what answers every path that has no endpoint of its own. */
    public Backend handleOtherPaths(Handler handler) {
        otherPaths = handler;
        return this;
    }

    /** Starts on 127.0.0.1 and a free port, and points the https forwarding at it. */
    public synchronized Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        HttpsForwarding.install(port());
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            received.add(exchange.getRequestURI().toString());
            // The first path segment is the host the app named; the rest is its path.
            String raw = exchange.getRequestURI().getRawPath();
            String rest = trimSlashes(raw);
            int slash = rest.indexOf('/');
            String host = slash < 0 ? rest : rest.substring(0, slash);
            // Runs of slashes count as one, as the app writes some paths as mobile-app//item/list.
            String path = slash < 0 ? "" : trimSlashes(rest.substring(slash + 1)).replaceAll("/{2,}", "/");
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                String form = new String(body, StandardCharsets.UTF_8);
                parseQuery(form.startsWith("?") ? form.substring(1) : form, params);
            }
            Handler handler = handlers.getOrDefault(URLDecoder.decode(path, "UTF-8"), otherPaths);
            Reply reply = handler == null
                    ? new Reply(404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8))
                    : handler.handle(new Request(exchange.getRequestMethod(), host, path, params, headers, body), store);
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (RuntimeException | IOException e) {
            byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, message.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(message);
            }
        } finally {
            exchange.close();
        }
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.isEmpty()) {
                into.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String trimSlashes(String path) {
        int start = 0, end = path.length();
        while (start < end && path.charAt(start) == '/') start++;
        while (end > start && path.charAt(end - 1) == '/') end--;
        return path.substring(start, end);
    }
}
