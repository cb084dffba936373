/*
 * Attaches the admin product repository, the shared admin entity-to-model converter and the
 * product pagination parameter converter to PaginationProductService. The class adds no behavior,
 * so product paging for admin use is the base implementation over these collaborators.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationProductRepository;
import org.mideto.ecommerce.service.PaginationProductService;

/**
 * Registered as an ezyhttp service bean; the container builds it and resolves each constructor
 * argument by type.
 */
@Service
public class AdminPaginationProductService
    extends PaginationProductService {

    public AdminPaginationProductService(
        AdminPaginationProductRepository paginationProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminProductPaginationParameterConverter paginationParameterConverter
    ) {
        // The three collaborators pass to the base constructor unchanged and in its declared
        // order.
        super(
            paginationProductRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
