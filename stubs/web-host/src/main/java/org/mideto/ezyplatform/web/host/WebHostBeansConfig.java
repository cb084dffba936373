// Stands in for the EzyPlatform web host's own beans that the plug-in's constructors and fields take:
// the time zone, the input stream loader, and the Thymeleaf views (templates/ on the classpath).
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezyfox.bean.annotation.EzyConfigurationBefore;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.stream.EzyAnywayInputStreamLoader;
import com.tvd12.ezyfox.stream.EzyInputStreamLoader;
import com.tvd12.ezyhttp.server.core.view.ViewContextBuilder;
import com.tvd12.ezyhttp.server.thymeleaf.ThymeleafViewContextBuilder;

import java.time.ZoneId;

@EzyConfigurationBefore
public class WebHostBeansConfig {

    @EzySingleton
    public ZoneId zoneId() {
        return ZoneId.systemDefault();
    }

    @EzySingleton
    public EzyInputStreamLoader inputStreamLoader() {
        return new EzyAnywayInputStreamLoader();
    }

    @EzySingleton
    public ViewContextBuilder viewContextBuilder() {
        return new ThymeleafViewContextBuilder();
    }
}
