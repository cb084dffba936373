// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.manager.WebEnvironmentManager, written from the plug-in's callers.
package org.mideto.ezyplatform.web.manager;

import com.tvd12.ezyfox.annotation.EzyProperty;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

@EzySingleton
public class WebEnvironmentManager {

    // true when requests reach the server directly, not through a proxy
    @EzyProperty("web.without_proxy")
    protected boolean withoutProxy = true;

    public boolean isWithoutProxy() {
        return withoutProxy;
    }
}
