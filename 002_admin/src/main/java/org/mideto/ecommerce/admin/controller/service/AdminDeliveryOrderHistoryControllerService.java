/*
 * Lists delivery order history entries for the admin side, one filtered page at a time.
 * PaginationModelFetchers selects the page through the injected pagination service, and the
 * decorator maps the page of models to response objects. It holds nothing but these two
 * collaborators and has no lookup by id.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminDeliveryOrderHistoryModelDecorator;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderHistoryResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationDeliveryOrderHistoryService;
import org.mideto.ecommerce.model.DeliveryOrderHistoryModel;
import org.mideto.ecommerce.pagination.DeliveryOrderHistoryFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminDeliveryOrderHistoryControllerService {

    private final AdminPaginationDeliveryOrderHistoryService paginationDeliveryOrderHistoryService;
    private final AdminDeliveryOrderHistoryModelDecorator deliveryOrderHistoryModelDecorator;

    public PaginationModel<AdminDeliveryOrderHistoryResponse> getDeliveryOrderHistories(
        DeliveryOrderHistoryFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // Filter, page tokens, last-page flag and limit are forwarded exactly as received.
        PaginationModel<DeliveryOrderHistoryModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationDeliveryOrderHistoryService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // The decorated page carries AdminDeliveryOrderHistoryResponse items in place of models.
        return deliveryOrderHistoryModelDecorator.decorate(pagination);
    }
}
