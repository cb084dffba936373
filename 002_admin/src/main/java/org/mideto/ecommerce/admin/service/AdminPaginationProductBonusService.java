/*
 * Configures PaginationProductBonusService for the admin module by giving it the admin
 * product-bonus repository, the shared admin entity-to-model converter and the product-bonus
 * pagination parameter converter. The class has no members of its own, so product-bonus paging is
 * wholly the inherited logic.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductBonusPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationProductBonusRepository;
import org.mideto.ecommerce.service.PaginationProductBonusService;

/**
 * Registered with the ezyhttp container as a service bean, which instantiates it and injects the
 * three dependencies.
 */
@Service
public class AdminPaginationProductBonusService
    extends PaginationProductBonusService {

    public AdminPaginationProductBonusService(
        AdminPaginationProductBonusRepository productBonusRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminProductBonusPaginationParameterConverter paginationParameterConverter) {
        // Everything is forwarded to the base constructor; changing a parameter type here must
        // still match what that constructor accepts.
        super(
            productBonusRepository,
            entityToModelConverter,
            paginationParameterConverter
        );
    }
}
