// Test support for the EzyPlatform web host stand-in: starts the web host in-process once per test JVM,
// on its own port (system property webhost.test.port, default 18182), against the MariaDB of application.properties.
package org.mideto.ezyplatform.web.host.test;

import com.tvd12.ezyhttp.server.core.EzyHttpApplication;

import org.mideto.ezyplatform.web.host.WebHostApplication;

public final class WebHostTestServer {

    public static final int PORT = Integer.getInteger("webhost.test.port", 18182);

    private static EzyHttpApplication application;

    private WebHostTestServer() {}

    // starts the host on the first call; later calls hand back the running one
    public static synchronized EzyHttpApplication start() {
        if (application == null) {
            System.setProperty("server.port", String.valueOf(PORT));
            try {
                application = WebHostApplication.start();
            } catch (Exception e) {
                throw new IllegalStateException("web host did not start", e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(application::stop));
        }
        return application;
    }

    // a bean of the running host (its services and repositories), e.g. to store test data
    public static <T> T getBean(Class<T> type) {
        return start().getApplicationContext().getSingleton(type);
    }
}
