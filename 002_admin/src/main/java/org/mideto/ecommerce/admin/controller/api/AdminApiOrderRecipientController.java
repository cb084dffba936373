/*
 * Lets an authenticated admin list order recipients with filters and move one order's delivery
 * along. The listing turns a single free-text keyword into exactly one of three filters: phone
 * number, order id or recipient name. It passes that filter with the others to
 * AdminOrderRecipientControllerService. The deliver endpoint asks AdminDeliveryOrderProcessor to
 * send the order's delivery orders and maps the result to 204 or 502. The delivered and reject
 * endpoints set the recipient status first and then the status of the order's unsent delivery
 * orders, both to the matching value.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.Set;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminOrderRecipientControllerService;
import org.mideto.ecommerce.admin.processor.AdminDeliveryOrderProcessor;
import org.mideto.ecommerce.admin.response.AdminOrderRecipientResponse;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.constant.DeliveryOrderResult;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.pagination.DefaultOrderRecipientFilter;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.CollectionFunctions;
import org.mideto.ezyplatform.util.Numbers;
import org.mideto.ezyplatform.validator.DefaultValidator;

@Api
@Authenticated
@Controller("/api/v1")
@AllArgsConstructor
@EzyFeature("order_management")
public class AdminApiOrderRecipientController extends EzyLoggable {

    private final AdminDeliveryOrderProcessor deliveryOrderProcessor;
    private final AdminDeliveryOrderService deliveryOrderService;
    private final AdminOrderRecipientService orderRecipientService;
    private final AdminOrderRecipientControllerService orderRecipientControllerService;
    private final AdminCommonValidator commonValidator;

    /**
     * The HTTP Bad Gateway code, returned when delivery through the processor does not succeed.
     */
    private static final int STATUS_BAD_GATEWAY = 502;

    /**
     * Page size defaults to 30. status, orderStatuses and shoppingCartId narrow the query, while
     * the page tokens and lastPage choose the page.
     */
    @DoGet("/order-recipients")
    public PaginationModel<AdminOrderRecipientResponse> orderRecipientsGet(
        @RequestParam("status") OrderRecipientStatus status,
        @RequestParam("orderStatuses") Set<String> orderStatuses,
        @RequestParam("shoppingCartId") Long shoppingCartId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        Long orderId = null;
        String recipientFullName = null;
        String recipientPhoneNumber = null;
        // A null keyword leaves all three keyword filters null, so only the other parameters
        // narrow the result.
        if (keyword != null) {
            // The phone check runs first, so a digits-only keyword that also passes it is searched
            // as a phone number and never as an order id. Only if it fails is the unsigned-number
            // test tried, and any other text becomes a name search.
            if (DefaultValidator.isValidPhone(keyword)) {
                recipientPhoneNumber = keyword;
            } else if (DefaultValidator.isValidUIntNumber(keyword)) {
                orderId = Numbers.toLongOrZero(keyword);
            } else {
                recipientFullName = keyword;
            }
        }

        // Checked after keyword parsing but before the query, so an invalid limit stops the
        // request before it reaches the service.
        commonValidator.validatePageSize(limit);
        // orderStatuses goes through toNullIfEmpty before it reaches the filter, and the
        // shoppingCartId parameter is passed as fromShoppingCartId.
        return orderRecipientControllerService.getOrderRecipients(
            DefaultOrderRecipientFilter.builder()
                .orderId(orderId)
                .status(status)
                .orderStatuses(CollectionFunctions.toNullIfEmpty(orderStatuses))
                .fromShoppingCartId(shoppingCartId)
                .recipientPhoneNumber(recipientPhoneNumber)
                .recipientFullName(recipientFullName)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/order-recipients/{id}/deliver")
    public ResponseEntity orderRecipientsIdDeliverPost(@PathVariable long orderId) {
        // Any result other than SUCCESS gives the same 502 with no body.
        DeliveryOrderResult result = deliveryOrderProcessor.deliverOrdersByOrderId(orderId);
        return result == DeliveryOrderResult.SUCCESS
            ? ResponseEntity.noContent()
            : ResponseEntity.status(STATUS_BAD_GATEWAY).build();
    }

    @DoPut("/order-recipients/{id}/delivered")
    public ResponseEntity orderRecipientsIdDeliveredPut(@PathVariable long orderId) {
        // The recipient status is updated first; if that call throws, the delivery orders are not
        // touched.
        orderRecipientService.updateOrderRecipientStatus(
            orderId,
            OrderRecipientStatus.DELIVERED
        );
        // Only delivery orders not yet sent are moved to DELIVERED, passed as the enum's string
        // form.
        deliveryOrderService.updateUnsentDeliveryOrdersStatusByOrderId(
            orderId,
            DeliveryOrderStatus.DELIVERED.toString()
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/order-recipients/{id}/reject")
    public ResponseEntity orderRecipientsIdRejectPut(@PathVariable long orderId) {
        // Same two-step update as the delivered endpoint, with REJECTED used for both the
        // recipient and its unsent delivery orders.
        orderRecipientService.updateOrderRecipientStatus(
            orderId,
            OrderRecipientStatus.REJECTED
        );
        deliveryOrderService.updateUnsentDeliveryOrdersStatusByOrderId(
            orderId,
            DeliveryOrderStatus.REJECTED.toString()
        );
        return ResponseEntity.noContent();
    }
}
