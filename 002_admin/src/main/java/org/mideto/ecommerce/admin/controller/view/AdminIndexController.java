/*
 * Provides the e-commerce module's admin index page by extending the platform's module index
 * controller, passing it the menu manager and naming the module.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ezyplatform.admin.controller.view.AdminModuleIndexController;
import org.mideto.ezyplatform.admin.manager.AdminMenuManager;

@Authenticated
@EzyFeature("ecommerce")
@Controller
public class AdminIndexController extends AdminModuleIndexController {

    public AdminIndexController(AdminMenuManager menuManager) {
        super(menuManager);
    }

    /**
     * The module name given to the inherited index handling; it matches the ecommerce feature name
     * on the class.
     */
    @Override
    protected String getModuleName() {
        return "ecommerce";
    }
}
