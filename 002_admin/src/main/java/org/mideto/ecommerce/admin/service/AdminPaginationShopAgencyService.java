/*
 * Sets up PaginationShopAgencyService for admin use with the shop-agency repository, the shared
 * admin entity-to-model converter and the shop-agency pagination parameter converter. No methods
 * are overridden, so agency paging is the inherited implementation.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminShopAgencyPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationShopAgencyRepository;
import org.mideto.ecommerce.service.PaginationShopAgencyService;

/**
 * Registered as an ezyhttp service so the bean container constructs it and resolves each parameter
 * by type.
 */
@Service
public class AdminPaginationShopAgencyService
    extends PaginationShopAgencyService {

    public AdminPaginationShopAgencyService(
        AdminPaginationShopAgencyRepository paginationShopAgencyRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminShopAgencyPaginationParameterConverter paginationParameterConverter) {
        // The repository and both converters pass to the base constructor in the order it
        // declares.
        super(
            paginationShopAgencyRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
