/*
 * Serves the admin HTTP endpoints under /api/v1 for delivery orders: a token-paged search, a
 * dispatch action, direct status changes to delivered or rejected, and note edits. The search
 * turns one free-text keyword into a phone, order-id or name filter and hands pagination to the
 * controller service. Dispatch goes through the processor and maps its result to an HTTP status.
 * The status and note endpoints write through the delivery order service. Handlers share no state
 * beyond the injected collaborators, so they can be called in any order.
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
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.admin.controller.service.AdminDeliveryOrderControllerService;
import org.mideto.ecommerce.admin.processor.AdminDeliveryOrderProcessor;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderRecipientResponse;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.constant.DeliveryOrderResult;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.pagination.DefaultDeliveryOrderFilter;
import org.mideto.ecommerce.request.SaveNotesRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.Numbers;
import org.mideto.ezyplatform.validator.DefaultValidator;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("order_management")
@SuppressWarnings("MethodLength")
public class AdminApiDeliveryOrderController
    extends EzyLoggable {

    private final AdminDeliveryOrderProcessor deliveryOrderProcessor;
    private final AdminDeliveryOrderService deliveryOrderService;
    private final AdminDeliveryOrderControllerService deliveryOrderControllerService;
    private final AdminCommonValidator commonValidator;

    /**
     * Status sent when dispatching a delivery order does not end in SUCCESS.
     */
    private static final int STATUS_BAD_GATEWAY = 502;

    public AdminApiDeliveryOrderController(
        AdminDeliveryOrderProcessor deliveryOrderProcessor,
        AdminDeliveryOrderService deliveryOrderService,
        AdminDeliveryOrderControllerService deliveryOrderControllerService,
        AdminCommonValidator commonValidator
    ) {
        this.deliveryOrderProcessor = deliveryOrderProcessor;
        this.deliveryOrderService = deliveryOrderService;
        this.deliveryOrderControllerService = deliveryOrderControllerService;
        this.commonValidator = commonValidator;
    }

    /**
     * At most one of orderId, recipientPhoneNumber and recipientFullName is set, picked from the
     * keyword; a null keyword leaves all three null, so only status and trackingId filter. limit
     * defaults to 30 when absent.
     */
    @DoGet("/delivery-orders")
    public PaginationModel<AdminDeliveryOrderRecipientResponse> deliveryOrdersGet(
        @RequestParam("status") String status,
        @RequestParam("trackingId") String trackingId,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        Long orderId = null;
        String recipientFullName = null;
        String recipientPhoneNumber = null;

        // The phone check runs first, so a digits-only keyword that passes it becomes a phone
        // filter and never an order id. A keyword like "12345" that fails the phone check but is
        // an unsigned integer becomes orderId 12345, and anything else, such as "Alice", is
        // matched as the recipient's full name.
        if (keyword != null) {
            if (DefaultValidator.isValidPhone(keyword)) {
                recipientPhoneNumber = keyword;
            }
            else if (DefaultValidator.isValidUIntNumber(keyword)) {
                // Reached only after the unsigned-integer check has accepted the keyword.
                orderId = Numbers.toLongOrZero(keyword);
            }
            else {
                recipientFullName = keyword;
            }
        }
        // The page size is validated before the service is called, so a bad limit rejects the
        // request without running any query.
        commonValidator.validatePageSize(limit);
        return deliveryOrderControllerService.getDeliveryOrders(
            DefaultDeliveryOrderFilter
                .builder()
                .orderId(orderId)
                .status(status)
                .trackingId(trackingId)
                .recipientPhoneNumber(recipientPhoneNumber)
                .recipientFullName(recipientFullName)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Dispatch goes through the processor rather than a plain status write, and only
     * DeliveryOrderResult.SUCCESS gives 204 No Content. Any other result becomes 502 with an empty
     * body, so callers must treat 502 as a failed dispatch.
     */
    @DoPost("/delivery-orders/{id}/deliver")
    public ResponseEntity deliveryOrdersIdDeliverPost(
        @PathVariable long deliveryOrderId
    ) {
        DeliveryOrderResult result = deliveryOrderProcessor
            .deliverOrderByDeliveryOrderId(
                deliveryOrderId
            );
        return result == DeliveryOrderResult.SUCCESS
            ? ResponseEntity.noContent()
            : ResponseEntity.status(STATUS_BAD_GATEWAY).build();
    }

    /**
     * Writes the DELIVERED status by its enum string straight through the service, bypassing the
     * processor, and answers 204 without reporting whether a row changed.
     */
    @DoPut("/delivery-orders/{id}/delivered")
    public ResponseEntity deliveredOrdersIdDeliverPut(
        @PathVariable long deliveryOrderId
    ) {
        deliveryOrderService.updateDeliveryOrderStatusById(
            deliveryOrderId,
            DeliveryOrderStatus.DELIVERED.toString()
        );
        return ResponseEntity.noContent();
    }

    /**
     * Same shape as the delivered endpoint, but stores REJECTED's string form.
     */
    @DoPut("/delivery-orders/{id}/reject")
    public ResponseEntity deliveryOrdersIdRejectPut(
        @PathVariable long deliveryOrderId
    ) {
        deliveryOrderService.updateDeliveryOrderStatusById(
            deliveryOrderId,
            DeliveryOrderStatus.REJECTED.toString()
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/delivery-orders/{id}/notes")
    public ResponseEntity deliveryOrdersIdNotesPut(
        @PathVariable long deliveryOrderId,
        @RequestBody SaveNotesRequest request
    ) {
        // The notes text from the JSON body is passed on unchanged for this delivery order.
        deliveryOrderService.updateDeliveryOrderNotes(
            deliveryOrderId,
            request.getNotes()
        );
        return ResponseEntity.noContent();
    }
}
