/*
 * Admin binding of the shared product tag controller service, supplying the admin paginated tag
 * service.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.service.AdminPaginationProductTagService;
import org.mideto.ecommerce.controller.service.ProductTagControllerService;

@Service
public class AdminProductTagControllerService extends ProductTagControllerService {

    /**
     * All behaviour is inherited, and this constructor only passes the admin pagination service to
     * the parent.
     */
    public AdminProductTagControllerService(
        AdminPaginationProductTagService paginationProductTagService
    ) {
        super(paginationProductTagService);
    }
}
