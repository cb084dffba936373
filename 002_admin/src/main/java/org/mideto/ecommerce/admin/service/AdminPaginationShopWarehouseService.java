/*
 * Configures PaginationShopWarehouseService for the admin module with the shop-warehouse
 * repository, the shared admin entity-to-model converter and the shop-warehouse pagination
 * parameter converter. No method is overridden, so warehouse paging is entirely inherited
 * behavior.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminShopWarehousePaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationShopWarehouseRepository;
import org.mideto.ecommerce.service.PaginationShopWarehouseService;

/**
 * The ezyhttp Service annotation registers this class so the container constructs it and injects
 * its dependencies by type.
 */
@Service
public class AdminPaginationShopWarehouseService
    extends PaginationShopWarehouseService {

    public AdminPaginationShopWarehouseService(
        AdminPaginationShopWarehouseRepository paginationShopWarehouseRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminShopWarehousePaginationParameterConverter paginationParameterConverter) {
        // All three collaborators are forwarded to the base class, which holds them; this subclass
        // keeps no state.
        super(
            paginationShopWarehouseRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
