/*
 * Gives the shared ecommerce notification service the web module's content template, letter and
 * notification services, adding no behaviour of its own.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceNotificationService;
import org.mideto.ezyplatform.web.service.WebContentTemplateService;
import org.mideto.ezyplatform.web.service.WebLetterService;
import org.mideto.ezyplatform.web.service.WebNotificationService;

/**
 * Registered as an ezyhttp service, so the container creates it and supplies the three constructor
 * arguments.
 */
@Service
public class WebEcommerceNotificationService
    extends EcommerceNotificationService {

    public WebEcommerceNotificationService(
        WebContentTemplateService contentTemplateService,
        WebLetterService letterService,
        WebNotificationService notificationService
    ) {
        super(contentTemplateService, letterService, notificationService);
    }
}
