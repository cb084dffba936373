/*
 * Supplies PaginationUserBalanceService with the admin user-balance repository, the shared admin
 * entity-to-model converter and the user-balance pagination parameter converter. Nothing is
 * overridden, so paging over user balances runs the base class logic on admin-side components.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminUserBalancePaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationUserBalanceRepository;
import org.mideto.ecommerce.service.PaginationUserBalanceService;

/**
 * The ezyhttp Service annotation makes the bean container create this class and inject each
 * dependency by type.
 */
@Service
public class AdminPaginationUserBalanceService
    extends PaginationUserBalanceService {

    public AdminPaginationUserBalanceService(
        AdminPaginationUserBalanceRepository paginationUserBalanceRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminUserBalancePaginationParameterConverter paginationParameterConverter) {
        // This super call is the whole constructor body; the base class receives the repository
        // and both converters.
        super(
            paginationUserBalanceRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
