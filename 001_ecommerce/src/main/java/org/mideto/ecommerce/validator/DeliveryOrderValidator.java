/*
 * Looks up delivery orders by code or id and, in the user variants, checks that a user may see
 * them, reporting each failure as an HTTP not-found error keyed "deliveryOrder" or "user". The
 * user variants first run the plain lookup, then pass the result to validateUserDeliveryOrder,
 * which loads the parent order and checks the user against it. A denied user gets the same
 * "deliveryOrder" not-found error as a missing record.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.service.DeliveryOrderService;
import org.mideto.ecommerce.service.OrderRecipientService;
import org.mideto.ecommerce.service.OrderService;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.service.UserService;

/**
 * Lombok generates a constructor taking the four services in field declaration order.
 */
@AllArgsConstructor
public class DeliveryOrderValidator {

    private final DeliveryOrderService deliveryOrderService;
    private final OrderService orderService;
    private final OrderRecipientService orderRecipientService;
    private final UserService userService;

    /**
     * Returns the delivery order for the code, or throws not-found when the service returns null.
     */
    public DeliveryOrderModel validateDeliveryOrderCodeAndGet(String deliveryOrderCode) {
        DeliveryOrderModel deliveryOrder = deliveryOrderService.getDeliveryOrderByOrderCode(deliveryOrderCode);
        if (deliveryOrder == null) {
            throw new HttpNotFoundException(Collections.singletonMap("deliveryOrder", "notFound"));
        }
        return deliveryOrder;
    }

    public DeliveryOrderModel validateUserDeliveryOrderCodeAndGet(
        long userId,
        String deliveryOrderCode
    ) {
        DeliveryOrderModel deliveryOrder = validateDeliveryOrderCodeAndGet(deliveryOrderCode);
        validateUserDeliveryOrder(userId, deliveryOrder);
        return deliveryOrder;
    }

    public DeliveryOrderModel validateDeliveryOrderIdAndGet(long deliveryOrderId) {
        DeliveryOrderModel deliveryOrder = deliveryOrderService.getDeliveryOrderById(deliveryOrderId);
        if (deliveryOrder == null) {
            throw new HttpNotFoundException(Collections.singletonMap("deliveryOrder", "notFound"));
        }
        return deliveryOrder;
    }

    public DeliveryOrderModel validateUserDeliveryOrderIdAndGet(long userId, long deliveryOrderId) {
        DeliveryOrderModel deliveryOrder = validateDeliveryOrderIdAndGet(deliveryOrderId);
        validateUserDeliveryOrder(userId, deliveryOrder);
        return deliveryOrder;
    }

    /**
     * The order's creator passes at once, with no user or recipient lookup.
     */
    public void validateUserDeliveryOrder(long userId, DeliveryOrderModel deliveryOrder) {
        long orderId = deliveryOrder.getOrderId();
        OrderModel order = orderService.getOrderById(orderId);
        if (order.getCreatorUserId() != userId) {
            UserNameModel user = userService.getUsernameById(userId);
            if (user == null) {
                throw new HttpNotFoundException(Collections.singletonMap("user", "notFound"));
            }
            // Looked up with the order id, so the recipient record is tied to the order.
            OrderRecipientModel orderRecipient =
                orderRecipientService.getOrderRecipientById(orderId);
            // A non-creator passes only when their username equals the recipient's customer code,
            // e.g. user "alice" with customer code "alice"; a missing recipient is denied.
            if (orderRecipient == null || !user.getUsername().equals(orderRecipient.getCustomerCode())) {
                throw new HttpNotFoundException(Collections.singletonMap("deliveryOrder", "notFound"));
            }
        }

    }
}
