// Delivery orders: a delivery order of an approved order is listed, delivered through the delivery
// stand-in (the provider's tracking code and fee kept, history), annotated, shown, marked delivered or
// rejected; an order recipient's delivery orders are delivered at once.
package org.mideto.ecommerce.test.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderProductService;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminForDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryOrderResultModel;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.service.AdminDataMetaService;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.host.provider.StandInDeliveryService;

class AdminDeliveryOrderTest {

    private static final BigDecimal PRICE = new BigDecimal("30");

    private static DeliveryOrderModel deliveryOrder(long deliveryOrderId) {
        return bean(AdminDeliveryOrderService.class).getDeliveryOrderById(deliveryOrderId);
    }

    @Test
    void listDeliverAnnotateAndCloseDeliveryOrders() {
        DeliveryTestData.givenActiveDefaultStandIn();
        long productId = OrderTestData.createDeliverableProduct(PRICE, 1200, 100);
        long orderId = DeliveryTestData.approvedOrder(productId, PRICE, 2);
        long deliveryOrderId = OrderTestData.createDeliveryOrder(orderId);

        Map<String, Object> page = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/delivery-orders?status=REQUEST_CREATED&keyword=" + orderId)
        );
        List<?> items = (List<?>) page.get("items");
        assertTrue(
            items.stream().anyMatch(it -> ((Number) ((Map<?, ?>) it).get("id")).longValue() == deliveryOrderId),
            page.toString()
        );

        assertEquals(
            204,
            AdminHostHttp.post("/api/v1/delivery-orders/" + deliveryOrderId + "/deliver", null).statusCode()
        );
        DeliveryOrderModel delivered = deliveryOrder(deliveryOrderId);
        assertEquals("REQUEST_SENT", delivered.getStatus());
        assertEquals(DeliveryTestData.CODE, delivered.getDeliveryServiceCode());
        // the provider's answer for this delivery order: its tracking code and fee are what the plug-in kept
        DeliveryOrderResultModel answer = bean(StandInDeliveryService.class).deliver(
            DeliveryTestData.setting(),
            bean(AdminForDeliveryOrderService.class).blockingGetForDeliveryOrder(
                bean(AdminOrderRecipientService.class).getOrderRecipientById(orderId),
                delivered
            )
        );
        assertEquals(answer.getTrackingId(), delivered.getTrackingId());
        Map<String, String> meta = bean(AdminDataMetaService.class)
            .getDataMetaTextValues("ecommerce_delivery_orders", deliveryOrderId);
        assertEquals(answer.getProperties().get("standInDeliveryFee"), meta.get("standInDeliveryFee"));
        Map<String, Object> histories = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/delivery-orders/" + deliveryOrderId + "/histories")
        );
        assertTrue(histories.toString().contains("REQUEST_SENT"), histories.toString());

        assertEquals(
            204,
            AdminHostHttp.put(
                "/api/v1/delivery-orders/" + deliveryOrderId + "/notes",
                Map.of("notes", "Leave at the door")
            ).statusCode()
        );
        assertEquals("Leave at the door", deliveryOrder(deliveryOrderId).getNotes());
        HttpResponse<String> detailsPage = AdminHostHttp.get("/delivery-orders/" + deliveryOrderId);
        assertEquals(200, detailsPage.statusCode());
        assertTrue(detailsPage.body().contains(delivered.getTrackingId()), detailsPage.body());
        assertTrue(detailsPage.body().contains("<td>" + DeliveryTestData.setting().getName() + "</td>"), detailsPage.body());
        assertTrue(AdminHostHttp.get("/delivery-orders").body().contains("selected=\"selected\">APPROVED</option>"));

        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/delivery-orders/" + deliveryOrderId + "/delivered", null).statusCode()
        );
        assertEquals("DELIVERED", deliveryOrder(deliveryOrderId).getStatus());

        long rejectedId = OrderTestData.createDeliveryOrder(DeliveryTestData.approvedOrder(productId, PRICE, 1));
        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/delivery-orders/" + rejectedId + "/reject", null).statusCode()
        );
        assertEquals("REJECTED", deliveryOrder(rejectedId).getStatus());

        HttpResponse<String> unknown =
            AdminHostHttp.post("/api/v1/delivery-orders/" + Long.MAX_VALUE + "/deliver", null);
        assertEquals(404, unknown.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("deliveryOrder"));
    }

    @Test
    void deliverAnOrderRecipientsDeliveryOrders() {
        DeliveryTestData.givenActiveDefaultStandIn();
        long productId = OrderTestData.createDeliverableProduct(PRICE, 300, 50);
        long orderId = DeliveryTestData.approvedOrder(productId, PRICE, 1);
        long deliveryOrderId = OrderTestData.createDeliveryOrder(orderId);

        assertEquals(
            204,
            AdminHostHttp.post("/api/v1/order-recipients/" + orderId + "/deliver", null).statusCode()
        );
        assertEquals(
            OrderRecipientStatus.DELIVERING,
            bean(AdminOrderRecipientService.class).getOrderRecipientById(orderId).getStatus()
        );
        assertEquals("REQUEST_SENT", deliveryOrder(deliveryOrderId).getStatus());
        assertTrue(AdminHostHttp.get("/orders/" + orderId).body().contains(deliveryOrder(deliveryOrderId).getTrackingId()));

        HttpResponse<String> noRecipient = AdminHostHttp.post(
            "/api/v1/order-recipients/" + Long.MAX_VALUE + "/deliver",
            null
        );
        assertEquals(404, noRecipient.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(noRecipient).get("orderRecipient"));
    }

    @Test
    void aDeliveryOrderFollowsTheOrdersLinesAndRecipient() {
        DeliveryTestData.givenActiveDefaultStandIn();
        long productId = OrderTestData.createDeliverableProduct(PRICE, 300, 50);
        User buyer = OrderTestData.createUser();
        long orderId = OrderTestData.createWaitingOrder(
            buyer,
            List.of(OrderTestData.line(productId, 1, PRICE, 1), OrderTestData.line(productId, 2, PRICE, 1))
        );
        AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=UNPAID", null);

        // both lines of the product go into one delivery order, cash on delivery
        long deliveryOrderId = OrderTestData.createDeliveryOrder(orderId);
        assertEquals(
            2,
            bean(AdminDeliveryOrderProductService.class).getOrderProductIdsByDeliveryOrderId(deliveryOrderId).size()
        );
        assertEquals("COD", deliveryOrder(deliveryOrderId).getType());

        // paid after the delivery order was made: delivering it makes it a paid delivery
        AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=PAID", null);
        assertEquals(
            204,
            AdminHostHttp.post("/api/v1/delivery-orders/" + deliveryOrderId + "/deliver", null).statusCode()
        );
        assertEquals("PAID", deliveryOrder(deliveryOrderId).getType());
    }
}
