/*
 * Registers the shared ecommerce mail logic as a singleton bean in the admin module. It supplies
 * that logic with the admin event handler manager and admin setting service, and adds nothing of
 * its own.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.CommonEcommerceMailService;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

@EzySingleton
public class AdminEcommerceMailService extends CommonEcommerceMailService {

    public AdminEcommerceMailService(
        AdminEventHandlerManager eventHandlerManager,
        AdminSettingService settingService
    ) {
        super(eventHandlerManager, settingService);
    }
}
