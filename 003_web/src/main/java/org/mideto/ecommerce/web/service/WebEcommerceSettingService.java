/*
 * Registers the shared ecommerce setting service for the web module on top of the platform web
 * setting service; other web services here inject it.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceSettingService;
import org.mideto.ezyplatform.web.service.WebSettingService;

@Service
public class WebEcommerceSettingService extends EcommerceSettingService {

    public WebEcommerceSettingService(
        WebSettingService settingService
    ) {
        super(settingService);
    }
}
