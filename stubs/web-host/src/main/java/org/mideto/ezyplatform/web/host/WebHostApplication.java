// Stands in for the EzyPlatform web host program (and its theme) that loads the shop-front plug-in:
// boots ezyhttp over every org.mideto class on the classpath (SDK stand-in, 001_ecommerce, 003_web, this host);
// the port is the system property server.port (default 8082).
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyhttp.server.core.ApplicationContextBuilder;
import com.tvd12.ezyhttp.server.core.EzyHttpApplication;

public class WebHostApplication {

    public static final String DEFAULT_PORT = "8082";

    public static void main(String[] args) throws Exception {
        start();
    }

    public static EzyHttpApplication start() throws Exception {
        EzyHttpApplication application = new EzyHttpApplication(
            new ApplicationContextBuilder()
                .scan("org.mideto")
                .addProperty("server.port", System.getProperty("server.port", DEFAULT_PORT))
                .build()
        );
        application.start();
        return application;
    }
}
