/*
 * Builds the admin version of PaginationOrderService by passing in the admin order repository, the
 * shared entity-to-model converter and the order pagination parameter converter. No logic is added
 * here; paging of orders is the base class's work using these parts.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminOrderPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationOrderRepository;
import org.mideto.ecommerce.service.PaginationOrderService;

/**
 * The ezyhttp Service annotation makes this a container-managed bean whose constructor parameters
 * are resolved by type.
 */
@Service
public class AdminPaginationOrderService
    extends PaginationOrderService {

    public AdminPaginationOrderService(
        AdminPaginationOrderRepository paginationOrderRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminOrderPaginationParameterConverter paginationParameterConverter) {
        // The repository, converter and parameter converter pass to the base constructor in its
        // declared order, unchanged.
        super(
            paginationOrderRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
