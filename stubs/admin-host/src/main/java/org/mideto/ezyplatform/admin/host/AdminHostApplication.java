// Stands in for the EzyPlatform admin host: the program that loads the admin plug-in (002_admin) with the
// admin SDK. It boots ezyhttp over every class under org.mideto (SDK stand-in, 001_ecommerce, 002_admin,
// this host); the port is the system property server.port (default 8081), the database is named in
// application.properties.
package org.mideto.ezyplatform.admin.host;

import com.tvd12.ezyhttp.server.core.ApplicationContextBuilder;
import com.tvd12.ezyhttp.server.core.EzyHttpApplication;

public class AdminHostApplication {

    public static final String DEFAULT_PORT = "8081";

    // a failed start ends the program: the plug-in's background loops would keep it running
    public static void main(String[] args) {
        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    // the port is handed in here: ezyhttp's own default (8080) would win over a system property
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
