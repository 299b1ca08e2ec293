package backend;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The one setting of the run and test harness that points the hosts the app names at the backend
 * stand-in: an https URL handler, installed once per JVM, that opens {@code https://HOST/PATH} as
 * {@code http://127.0.0.1:PORT/HOST/PATH}, so Volley, uploads and image loads all reach it. The
 * port lives in a system property, so every class loader that runs the app sees the same one.
 */
public final class HttpsForwarding {

    static final String PORT_PROPERTY = "backend.port";
    private static boolean installed;

    private HttpsForwarding() {
    }

    static synchronized void install(int port) {
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        if (installed || Boolean.getBoolean("backend.forwarding")) {
            return;
        }
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Forward() : null);
        System.setProperty("backend.forwarding", "true");
        installed = true;
    }

    private static final class Forward extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String port = System.getProperty(PORT_PROPERTY);
            if (port == null) {
                throw new IOException("backend stand-in not started for " + url);
            }
            return new URL("http", "127.0.0.1", Integer.parseInt(port), "/" + url.getHost() + url.getFile()).openConnection();
        }
    }
}
