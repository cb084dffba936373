/*
 * Exposes the shared ecommerce content template service as a web bean by handing it the platform's
 * web content template service, its single dependency.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceContentTemplateService;
import org.mideto.ezyplatform.web.service.WebContentTemplateService;

@Service
public class WebEcommerceContentTemplateService
    extends EcommerceContentTemplateService {

    public WebEcommerceContentTemplateService(
        WebContentTemplateService contentTemplateService
    ) {
        super(contentTemplateService);
    }
}
