/*
 * Renders the admin order pages. The list page receives only the requested status filter and the
 * set of statuses, while the details page loads an order, its recipient and its delivery orders
 * through three controller services, all keyed by the same order id. A shared builder adds the
 * menu and breadcrumb variables to the details page.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.controller.service.AdminDeliveryOrderControllerService;
import org.mideto.ecommerce.admin.controller.service.AdminOrderControllerService;
import org.mideto.ecommerce.admin.controller.service.AdminOrderRecipientControllerService;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderResponse;
import org.mideto.ecommerce.admin.response.AdminOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminSimpleOrderRecipientResponse;
import org.mideto.ecommerce.entity.OrderStatus;

@Authenticated
@Controller
@EzyFeature("order_management")
@AllArgsConstructor
public class AdminOrderController {
    private final AdminOrderControllerService orderControllerService;
    private final AdminDeliveryOrderControllerService deliveryOrderControllerService;
    private final AdminOrderRecipientControllerService orderRecipientControllerService;

    /**
     * No orders are loaded here; the template gets the status text as given,
     * WAITING_FOR_CONFIRMATION when absent, plus all OrderStatus values. The text is not checked
     * against the enum, so an unknown status reaches the template unchanged.
     */
    @DoGet("/orders")
    public View ordersGet(
        @RequestParam(
            value = "status",
            defaultValue = "WAITING_FOR_CONFIRMATION"
        ) String status
    ) {
        return View.builder()
            .template("ecommerce/order/list")
            .addVariable("orderStatuses", OrderStatus.values())
            .addVariable("orderSearchStatus", status)
            .build();
    }

    @DoGet("/orders/{id}")
    public View ordersIdGet(
        @PathVariable long orderId
    ) {
        AdminOrderDetailsResponse order =
            orderControllerService.getOrderById(orderId);
        AdminSimpleOrderRecipientResponse orderRecipient = 
            orderRecipientControllerService.getSimpleOrderRecipientById(orderId);
        // Delivery orders are looked up only when a recipient exists; an order with no recipient
        // data gets an empty list and no delivery-order service call.
        List<AdminDeliveryOrderResponse> deliveryOrders = orderRecipient == null
            ? Collections.emptyList()
            : deliveryOrderControllerService.getDeliveryOrdersByOrderId(
                orderId
            );
        return newViewBuilder()
            .template("ecommerce/order/details")
            .addVariable("order", order)
            .addVariable("orderRecipient", orderRecipient)
            .addVariable("deliveryOrders", deliveryOrders)
            .build();
    }

    /**
     * Marks the orders menu as current and links the breadcrumb back to the order list; each
     * caller sets its own template.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.orders")
            .addVariable("currentParentTitle", "orders")
            .addVariable("currentParentURL", "/ecommerce/orders");
    }
}
