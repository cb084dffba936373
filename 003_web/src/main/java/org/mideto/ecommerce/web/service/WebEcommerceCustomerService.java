/*
 * Registers the shared ecommerce customer service for the web module, giving it the platform web
 * event handler manager as its only dependency.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceCustomerService;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;

@Service
public class WebEcommerceCustomerService extends EcommerceCustomerService {

    public WebEcommerceCustomerService(
        WebEventHandlerManager eventHandlerManager
    ) {
        super(eventHandlerManager);
    }
}
