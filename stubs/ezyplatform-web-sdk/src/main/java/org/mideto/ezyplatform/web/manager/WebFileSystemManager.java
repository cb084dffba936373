// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.manager.WebFileSystemManager, written from the plug-in's callers.
package org.mideto.ezyplatform.web.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.manager.FileSystemManager;

@EzySingleton
public class WebFileSystemManager extends FileSystemManager {

    public WebFileSystemManager() {
        super();
    }
}
