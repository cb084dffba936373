/*
 * Specializes PaginationUserOrderStatusService for the admin module with the user-order-status
 * repository, the shared admin entity-to-model converter and the user-order-status pagination
 * parameter converter. There is no added logic, so paging over user order statuses is inherited.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminUserOrderStatusPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationUserOrderStatusRepository;
import org.mideto.ecommerce.service.PaginationUserOrderStatusService;

/**
 * Registered as an ezyhttp service bean; the container instantiates it and supplies its three
 * constructor arguments by type.
 */
@Service
public class AdminPaginationUserOrderStatusService
    extends PaginationUserOrderStatusService {

    public AdminPaginationUserOrderStatusService(
        AdminPaginationUserOrderStatusRepository paginationUserOrderStatusRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminUserOrderStatusPaginationParameterConverter paginationParameterConverter) {
        // The collaborators are forwarded to the base constructor in its declared order, and the
        // base class owns them after construction.
        super(
            paginationUserOrderStatusRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
