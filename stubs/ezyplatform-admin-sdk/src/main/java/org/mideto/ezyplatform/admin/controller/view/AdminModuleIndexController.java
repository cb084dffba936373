// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.view.AdminModuleIndexController, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.controller.view;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.Collections;

import org.mideto.ezyplatform.admin.manager.AdminMenuManager;

/**
 * Serves a module's index page: GET /{moduleName} renders the template
 * "{moduleName}/index" with the module's menus.
 */
public abstract class AdminModuleIndexController {

    protected final AdminMenuManager menuManager;

    public AdminModuleIndexController(AdminMenuManager menuManager) {
        this.menuManager = menuManager;
    }

    @DoGet("/{moduleName}")
    public View moduleNameGet(@PathVariable String moduleName) {
        String thisModuleName = getModuleName();
        if (!thisModuleName.equals(moduleName)) {
            throw new HttpNotFoundException(
                Collections.singletonMap("module", "notFound")
            );
        }
        return View.builder()
            .template(thisModuleName + "/index")
            .addVariable("moduleName", thisModuleName)
            .addVariable("menus", menuManager.getMenusByModuleName(thisModuleName))
            .addVariable("currentMenu", thisModuleName)
            .build();
    }

    protected abstract String getModuleName();
}
