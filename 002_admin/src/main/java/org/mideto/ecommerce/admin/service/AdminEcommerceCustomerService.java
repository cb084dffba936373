/*
 * Admin binding of the shared EcommerceCustomerService, which depends only on the platform's admin
 * event handler manager rather than on repositories.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceCustomerService;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;

@Service
public class AdminEcommerceCustomerService extends EcommerceCustomerService {

    public AdminEcommerceCustomerService(
        AdminEventHandlerManager eventHandlerManager
    ) {
        super(eventHandlerManager);
    }
}
