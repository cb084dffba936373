/*
 * Serves admin reads of orders: one order by id, and filtered pages built either from raw request
 * values or from a ready filter. The request-value overload turns status, keyword and shopping
 * cart id into a DefaultOrderFilter and delegates to the filter overload, which runs
 * PaginationModelFetchers and decorates the page. A missing order is reported as an HTTP not-found
 * error with the key "order".
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminOrderModelDecorator;
import org.mideto.ecommerce.admin.response.AdminOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminOrderResponse;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminPaginationOrderService;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.pagination.DefaultOrderFilter;
import org.mideto.ecommerce.pagination.OrderFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.util.Numbers;
import org.mideto.ezyplatform.validator.DefaultValidator;

@Service
@AllArgsConstructor
public class AdminOrderControllerService {

    private final AdminOrderService orderService;
    private final AdminPaginationOrderService paginationOrderService;
    private final AdminOrderModelDecorator orderModelDecorator;

    /**
     * Returns decorated order details; the null check below keeps the decorator from receiving a
     * missing order.
     */
    public AdminOrderDetailsResponse getOrderById(long orderId) {
        OrderModel model = orderService.getOrderById(orderId);
        if (model == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "order",
                "notFound"
            ));
        }
        return orderModelDecorator.decorate(model);
    }

    /**
     * Turns loose request values into a filter: a keyword may become an order id, a cart id
     * becomes the list of its order ids, and a blank status means no status filter.
     */
    public PaginationModel<AdminOrderResponse> getOrders(
        String status,
        String keyword,
        Long shoppingCartId,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        Long orderId = null;
        String actualKeyword = keyword;
        // When the keyword passes DefaultValidator.isValidUIntNumber, it is converted with
        // Numbers.toLongOrZero and used as an order id, and the text search is dropped. Any other
        // keyword, and a null one, leaves orderId null and is used as search text.
        if (keyword != null && DefaultValidator.isValidUIntNumber(keyword)) {
            orderId = Numbers.toLongOrZero(keyword);
            actualKeyword = null;
        }
        // Orders are linked to a cart only through the service lookup; with no cart id the list is
        // empty and no lookup is made.
        List<Long> orderIds = shoppingCartId == null
            ? Collections.emptyList()
            : orderService.getOrderIdsByShoppingCartId(shoppingCartId);
        // A cart with no orders returns an empty page at once. The filter receives an empty id
        // list as null, the same value used when no cart is given, so without this return such a
        // cart would be queried as if no cart had been named.
        if (shoppingCartId != null && orderIds.isEmpty()) {
            return PaginationModel.emptyPagination();
        }
        // The status becomes a one-item set only when not blank, and the keyword goes through
        // Keywords.toKeywords with true as its second argument.
        return getOrders(
            DefaultOrderFilter.builder()
                .orderId(orderId)
                .orderIds(orderIds.isEmpty() ? null : orderIds)
                .statuses(EzyStrings.isBlank(status) ? null : Collections.singleton(status))
                .keywords(Keywords.toKeywords(actualKeyword, true))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Shared by the request-value overload and by callers that already hold an OrderFilter; paging
     * arguments go to PaginationModelFetchers unchanged.
     */
    public PaginationModel<AdminOrderResponse> getOrders(
        OrderFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<OrderModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationOrderService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        return orderModelDecorator.decorate(pagination);
    }
}
