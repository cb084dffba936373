/*
 * Serves admin reads of delivery orders: a filtered page, all delivery orders of one order, and
 * one delivery order by id. Each path fetches models from an injected service and passes them to
 * the one decorator, whose overloads build page, list or details responses. Only the lookup by id
 * checks for absence, turning it into an HTTP not-found error with the key "deliveryOrder".
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminDeliveryOrderModelDecorator;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderResponse;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminPaginationDeliveryOrderService;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.pagination.DeliveryOrderFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminDeliveryOrderControllerService {

    private final AdminDeliveryOrderService deliveryOrderService;
    private final AdminPaginationDeliveryOrderService paginationDeliveryOrderService;
    private final AdminDeliveryOrderModelDecorator deliveryOrderModelDecorator;

    /**
     * The page holds AdminDeliveryOrderRecipientResponse items, a different response type from the
     * list returned by getDeliveryOrdersByOrderId.
     */
    public PaginationModel<AdminDeliveryOrderRecipientResponse> getDeliveryOrders(
        DeliveryOrderFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // Paging arguments are forwarded unchanged to PaginationModelFetchers with the delivery
        // order pagination service.
        PaginationModel<DeliveryOrderModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationDeliveryOrderService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        return deliveryOrderModelDecorator.decorate(pagination);
    }

    /**
     * Decorates whatever list the service returns for the order id; no not-found check is made
     * here, unlike the lookup by id.
     */
    public List<AdminDeliveryOrderResponse> getDeliveryOrdersByOrderId(long orderId) {
        return deliveryOrderModelDecorator.decorate(
            deliveryOrderService.getDeliveryOrdersByOrderId(orderId)
        );
    }

    /**
     * Looks up a single delivery order and returns its decorated details.
     */
    public AdminDeliveryOrderDetailsResponse getDeliveryOrderById(long deliveryOrderId) {
        DeliveryOrderModel deliveryOrder = deliveryOrderService.getDeliveryOrderById(deliveryOrderId);
        // A missing delivery order becomes a not-found error here, so the decorator never receives
        // null.
        if (deliveryOrder == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "deliveryOrder",
                "notFound"
            ));
        }
        return deliveryOrderModelDecorator.decorate(deliveryOrder);
    }
}
