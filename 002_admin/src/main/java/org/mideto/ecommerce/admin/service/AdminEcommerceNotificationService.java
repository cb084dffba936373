/*
 * Exposes the shared ecommerce notification logic as an admin service bean. It binds that logic to
 * the admin content template, letter and notification services, and adds no behaviour of its own.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceNotificationService;
import org.mideto.ezyplatform.admin.service.AdminContentTemplateService;
import org.mideto.ezyplatform.admin.service.AdminLetterService;
import org.mideto.ezyplatform.admin.service.AdminNotificationService;

@Service
public class AdminEcommerceNotificationService extends EcommerceNotificationService {

    public AdminEcommerceNotificationService(
        AdminContentTemplateService contentTemplateService,
        AdminLetterService letterService,
        AdminNotificationService notificationService
    ) {
        // Arguments go to the parent in its order: templates, then letters, then notifications.
        super(
            contentTemplateService,
            letterService,
            notificationService
        );
    }
}
