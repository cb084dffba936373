/*
 * Decides whether the ezyarticle admin plugin counts as active by asking the module manager for it
 * and checking a debug property. The debug flag can be set from configuration or through the
 * setter.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.annotation.EzyProperty;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.admin.data.Module;
import org.mideto.ezyplatform.admin.manager.AdminModuleManager;
import org.mideto.ezyplatform.entity.ModuleType;

@EzySingleton
public class AdminEcommerceModuleManager {

    private final AdminModuleManager moduleManager;

    /**
     * Injected from the "ecommerce.debug" property. When it is true, the module always reports
     * inactive.
     */
    @EzyProperty("ecommerce.debug")
    private boolean ecommerceDebug;

    public AdminEcommerceModuleManager(AdminModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }

    public boolean isEzyArticleModuleActive() {
        Module module = moduleManager.getModule(
            ModuleType.ADMIN_PLUGIN,
            "ezyarticle"
        );
        // This returns false if the plugin is not registered (null), if it is registered but not
        // active, or if debug is on. For example, an active module with debug set to true gives
        // false.
        return module != null
            && module.isActive()
            && !ecommerceDebug;
    }

    /**
     * The setter overrides the injected property value at runtime.
     */
    public void setEcommerceDebug(boolean ecommerceDebug) {
        this.ecommerceDebug = ecommerceDebug;
    }
}
