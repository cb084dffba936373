/*
 * Serves the admin pages for delivery orders: a list filtered by recipient status and
 * delivery-order status, and a details page for one order. The list only passes the status enums
 * and the current filters to its template. The details page loads the order through the controller
 * service and adds the shared menu variables from newViewBuilder.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminDeliveryOrderControllerService;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.entity.OrderRecipientStatus;

@Authenticated
@Controller
@EzyFeature("order_management")
@AllArgsConstructor
public class AdminDeliveryOrderController {

    private final AdminDeliveryOrderControllerService
        deliveryOrderControllerService;

    /**
     * The recipient status filter defaults to "APPROVED" when absent. deliveryOrderStatus has no
     * default, so whatever the request carries is passed to the template as is.
     */
    @DoGet("/delivery-orders")
    public View deliveryOrdersGet(
        @RequestParam(value = "status", defaultValue = "APPROVED")
            String status,
        @RequestParam("deliveryOrderStatus") String deliveryOrderStatus
    ) {
        return View.builder()
            .template("ecommerce/delivery-order/list")
            .addVariable(
                "orderRecipientStatuses",
                OrderRecipientStatus.values()
            )
            .addVariable("orderRecipientSearchStatus", status)
            .addVariable("deliveryOrderStatuses", DeliveryOrderStatus.values())
            .addVariable("deliveryOrderSearchStatus", deliveryOrderStatus)
            .build();
    }

    /**
     * The delivery order comes from deliveryOrderControllerService.getDeliveryOrderById and goes
     * straight into the template.
     */
    @DoGet("/delivery-orders/{id}")
    public View deliveryOrdersIdGet(
        @PathVariable long deliveryOrderId
    ) {
        return newViewBuilder()
            .template("ecommerce/delivery-order/details")
            .addVariable(
                "deliveryOrder",
                deliveryOrderControllerService.getDeliveryOrderById(
                    deliveryOrderId
                )
            )
            .build();
    }

    /**
     * Only the details page uses these menu and breadcrumb variables; the list page builds its
     * View directly.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.delivery_orders")
            .addVariable("currentParentTitle", "delivery_orders")
            .addVariable("currentParentURL", "/ecommerce/delivery-orders");
    }
}
