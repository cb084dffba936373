/*
 * Specializes PaginationProductPriceService for the admin module by supplying the admin
 * product-price repository, the shared admin entity-to-model converter and the product-price
 * pagination parameter converter. All paging behavior is inherited unchanged.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductPricePaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationProductPriceRepository;
import org.mideto.ecommerce.service.PaginationProductPriceService;

/**
 * Declared an ezyhttp service so the container creates the bean and injects its constructor
 * parameters by type.
 */
@Service
public class AdminPaginationProductPriceService
    extends PaginationProductPriceService {

    public AdminPaginationProductPriceService(
        AdminPaginationProductPriceRepository paginationProductPriceRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminProductPricePaginationParameterConverter paginationParameterConverter) {
        // This super call is the class's only statement; the base class receives the repository
        // and both converters.
        super(
            paginationProductPriceRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
