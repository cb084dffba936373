/*
 * Admin binding of the shared EcommerceContentTemplateService, backed by the platform's admin
 * content template service rather than a repository.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.EcommerceContentTemplateService;
import org.mideto.ezyplatform.admin.service.AdminContentTemplateService;

@Service
public class AdminEcommerceContentTemplateService extends EcommerceContentTemplateService {

    public AdminEcommerceContentTemplateService(AdminContentTemplateService contentTemplateService) {
        super(contentTemplateService);
    }
}
