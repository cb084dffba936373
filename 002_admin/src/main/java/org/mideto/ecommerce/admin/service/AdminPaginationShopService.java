/*
 * Gives PaginationShopService the admin shop repository, the shared admin entity-to-model
 * converter and the shop pagination parameter converter. The subclass defines no behavior, so shop
 * paging for admin callers runs the base class logic on these parts.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminShopPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationShopRepository;
import org.mideto.ecommerce.service.PaginationShopService;

/**
 * Marked as an ezyhttp service bean, built by the container with its arguments resolved by type.
 */
@Service
public class AdminPaginationShopService
    extends PaginationShopService {

    public AdminPaginationShopService(
        AdminPaginationShopRepository paginationShopRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminShopPaginationParameterConverter paginationParameterConverter
    ) {
        // The three dependencies are handed to the base constructor in its declared order,
        // unchanged.
        super(
            paginationShopRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
