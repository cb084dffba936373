// Order recipients: an approved order's recipient is listed, and marking it delivered or rejected
// carries the mark to the delivery orders not sent yet.
package org.mideto.ecommerce.test.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.entity.User;

class AdminOrderRecipientTest {

    private static final BigDecimal PRICE = new BigDecimal("8");

    private long approvedOrder(long productId) {
        User user = OrderTestData.createUser();
        long orderId = OrderTestData.createWaitingOrder(user, productId, PRICE, 1);
        AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=UNPAID", null);
        return orderId;
    }

    @Test
    void listAndMarkDeliveredOrRejected() {
        long productId = OrderTestData.createDeliverableProduct(PRICE, 500, 100);
        long deliveredOrderId = approvedOrder(productId);
        long deliveredDeliveryOrderId = OrderTestData.createDeliveryOrder(deliveredOrderId);
        long rejectedOrderId = approvedOrder(productId);
        long rejectedDeliveryOrderId = OrderTestData.createDeliveryOrder(rejectedOrderId);

        Map<String, Object> page = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/order-recipients?status=APPROVED&keyword=" + deliveredOrderId)
        );
        List<?> items = (List<?>) page.get("items");
        assertEquals(1, items.size());
        assertEquals(
            deliveredOrderId,
            ((Number) ((Map<?, ?>) items.get(0)).get("orderId")).longValue()
        );

        AdminOrderRecipientService recipientService = bean(AdminOrderRecipientService.class);
        AdminDeliveryOrderService deliveryOrderService = bean(AdminDeliveryOrderService.class);
        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/order-recipients/" + deliveredOrderId + "/delivered", null)
                .statusCode()
        );
        assertEquals(
            OrderRecipientStatus.DELIVERED,
            recipientService.getOrderRecipientById(deliveredOrderId).getStatus()
        );
        assertEquals(
            "DELIVERED",
            deliveryOrderService.getDeliveryOrderById(deliveredDeliveryOrderId).getStatus()
        );

        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/order-recipients/" + rejectedOrderId + "/reject", null)
                .statusCode()
        );
        assertEquals(
            OrderRecipientStatus.REJECTED,
            recipientService.getOrderRecipientById(rejectedOrderId).getStatus()
        );
        assertEquals(
            "REJECTED",
            deliveryOrderService.getDeliveryOrderById(rejectedDeliveryOrderId).getStatus()
        );

        HttpResponse<String> unknown =
            AdminHostHttp.put("/api/v1/order-recipients/" + Long.MAX_VALUE + "/delivered", null);
        assertEquals(404, unknown.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("orderRecipient"));
    }
}
