/*
 * Lets an authenticated admin page through orders and approve, reject, delete or attach an invoice
 * image to one order. Listing checks the page size and then hands the filters and page tokens to
 * AdminOrderControllerService. Approve, reject and delete first change the order through
 * AdminOrderService, and only then publish an OrderActionEvent to AdminEventHandlerManager.
 * Handlers therefore run after the change, and never for a call that threw earlier. Setting the
 * invoice image publishes no event.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminOrderControllerService;
import org.mideto.ecommerce.admin.response.AdminOrderResponse;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.validator.AdminOrderValidator;
import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ecommerce.event.OrderActionEvent;
import org.mideto.ecommerce.request.SaveOrderInvoiceImageRequest;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.model.PaginationModel;

@Api
@Authenticated
@Controller("/api/v1")
@AllArgsConstructor
@EzyFeature("order_management")
public class AdminApiOrderController {

    /**
     * Receives an OrderActionEvent after each approve, reject or delete.
     */
    private final AdminEventHandlerManager eventHandlerManager;
    private final AdminOrderService orderService;
    private final AdminOrderControllerService orderControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminOrderValidator orderValidator;

    /**
     * Returns one page of orders. nextPageToken, prevPageToken and lastPage pick the page, and
     * limit defaults to 30 when it is absent.
     */
    @DoGet("/orders")
    public PaginationModel<AdminOrderResponse> ordersGet(
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("shoppingCartId") Long shoppingCartId,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // Rejects an unacceptable limit before any query is run.
        commonValidator.validatePageSize(limit);
        return orderControllerService.getOrders(
            status,
            keyword,
            shoppingCartId,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Approves an order on behalf of the admin id resolved for the request, with the target status
     * taken from the query.
     */
    @DoPut("/orders/{id}/approve")
    public ResponseEntity ordersIdApprovePut(
        @AdminId long adminId,
        @PathVariable long orderId,
        @RequestParam("status") String status
    ) {
        // The status is checked first, so an invalid value never reaches approveOrder.
        orderValidator.validateApproveOrderStatus(status);
        orderService.approveOrder(orderId, adminId, status);
        // Published after approveOrder returns, so listeners see the approved order; if approval
        // throws, no event is sent.
        eventHandlerManager.handleEvent(
            new OrderActionEvent(orderId, OrderAction.APPROVED)
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/orders/{id}/reject")
    public ResponseEntity ordersIdRejectPut(@PathVariable long orderId) {
        // The order is validated before rejectOrder, so a refused order is left as it was and no
        // REJECTED event fires.
        orderValidator.validateRejectOrder(orderId);
        orderService.rejectOrder(orderId);
        eventHandlerManager.handleEvent(
            new OrderActionEvent(orderId, OrderAction.REJECTED)
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/orders/{id}/invoice-image")
    public ResponseEntity ordersIdInvoiceImagePut(
        @PathVariable long orderId,
        @RequestBody SaveOrderInvoiceImageRequest request
    ) {
        // Only the order id is checked; the image id from the body is passed on as given.
        orderValidator.validateOrderId(orderId);
        orderService.updateOrderInvoiceImageId(orderId, request.getInvoiceImageId());
        return ResponseEntity.noContent();
    }

    /**
     * Unlike the other write endpoints, no validator runs here. The delete goes straight to the
     * service, and the DELETED event follows it.
     */
    @DoDelete("/orders/{id}")
    public ResponseEntity ordersIdDelete(@PathVariable long orderId) {
        orderService.deleteOrderById(orderId);
        eventHandlerManager.handleEvent(
            new OrderActionEvent(orderId, OrderAction.DELETED)
        );
        return ResponseEntity.noContent();
    }
}
