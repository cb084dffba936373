/*
 * Connects the shared PaginationDeliveryOrderService to admin-side components: the admin
 * delivery-order repository, the common admin entity-to-model converter and the delivery-order
 * pagination parameter converter. The class adds no methods, so every paging call runs the
 * inherited logic against these three collaborators.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminDeliveryOrderPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationDeliveryOrderRepository;
import org.mideto.ecommerce.service.PaginationDeliveryOrderService;

/**
 * The ezyhttp Service annotation registers this class as a bean, so the container builds it and
 * supplies the constructor arguments by type.
 */
@Service
public class AdminPaginationDeliveryOrderService
    extends PaginationDeliveryOrderService {

    public AdminPaginationDeliveryOrderService(
        AdminPaginationDeliveryOrderRepository paginationDeliveryOrderRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminDeliveryOrderPaginationParameterConverter paginationParameterConverter) {
        // The arguments go to the base constructor in the same order it declares them; the
        // subclass keeps no references of its own.
        super(
            paginationDeliveryOrderRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
