// Starts the admin host stand-in in this test JVM, once, for every test that goes through it.
// Port: the system property admin.host.test.port, else a free port.
package org.mideto.ezyplatform.admin.host;

import com.tvd12.ezyhttp.server.core.EzyHttpApplication;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

public final class AdminHostTestStarter {

    private static EzyHttpApplication application;
    private static int port;

    private AdminHostTestStarter() {}

    // starts the host if not started yet; answers its base URL, e.g. http://127.0.0.1:18091
    public static synchronized String start() {
        if (application == null) {
            port = Integer.getInteger("admin.host.test.port", freePort());
            System.setProperty("server.port", String.valueOf(port));
            try {
                application = AdminHostApplication.start();
            } catch (Exception e) {
                throw new IllegalStateException("admin host failed to start", e);
            }
        }
        return "http://127.0.0.1:" + port;
    }

    // a bean of the running host, e.g. a service to read back what a request stored
    public static <T> T bean(Class<T> type) {
        start();
        return application.getApplicationContext().getBeanContext().getSingleton(type);
    }

    // a port no one listens on, e.g. for the outside APIs' replacement
    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
