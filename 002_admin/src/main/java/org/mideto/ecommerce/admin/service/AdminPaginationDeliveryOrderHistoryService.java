/*
 * Lists delivery order history page by page for the admin module. The shared pagination service
 * reads from the admin history repository and uses the entity-to-model and delivery-order-history
 * parameter converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminDeliveryOrderHistoryPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationDeliveryOrderHistoryRepository;
import org.mideto.ecommerce.service.PaginationDeliveryOrderHistoryService;

@Service
public class AdminPaginationDeliveryOrderHistoryService
    extends PaginationDeliveryOrderHistoryService {

    public AdminPaginationDeliveryOrderHistoryService(
        AdminPaginationDeliveryOrderHistoryRepository repository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminDeliveryOrderHistoryPaginationParameterConverter paginationParameterConverter
    ) {
        // Forwarded in repository, entity converter, then parameter converter order, like the
        // other paginated admin services.
        super(
            repository,
            entityToModelConverter,
            paginationParameterConverter
        );
    }
}
