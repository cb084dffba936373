/*
 * Makes the common ecommerce mail service a web-side bean wired with the event handler manager and
 * the platform setting service.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.CommonEcommerceMailService;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;
import org.mideto.ezyplatform.web.service.WebSettingService;

/**
 * Marked EzySingleton rather than the Service annotation its siblings use.
 */
@EzySingleton
public class WebEcommerceMailService extends CommonEcommerceMailService {

    public WebEcommerceMailService(
        WebEventHandlerManager eventHandlerManager,
        WebSettingService settingService
    ) {
        super(eventHandlerManager, settingService);
    }
}
