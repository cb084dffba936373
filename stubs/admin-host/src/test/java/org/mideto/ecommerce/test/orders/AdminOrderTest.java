// Orders: a shop-front user's order is listed, shown, approved, given an invoice image and deleted
// through the admin API and pages; the rules approve and reject rest on.
package org.mideto.ecommerce.test.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.entity.User;

class AdminOrderTest {

    private static final BigDecimal PRICE = new BigDecimal("12.50");

    @Test
    void listShowApproveInvoiceImageAndDeleteOrder() {
        User user = OrderTestData.createUser();
        long productId = OrderTestData.createProduct(PRICE);
        long orderId = OrderTestData.createWaitingOrder(user, productId, PRICE, 3);

        Map<String, Object> page = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/orders?status=WAITING_FOR_CONFIRMATION&keyword=" + orderId)
        );
        List<?> items = (List<?>) page.get("items");
        assertEquals(1, items.size());
        Map<?, ?> listed = (Map<?, ?>) items.get(0);
        assertEquals(orderId, ((Number) listed.get("id")).longValue());
        assertEquals(user.getUsername(), ((Map<?, ?>) listed.get("creatorUser")).get("username"));
        assertEquals("37.50", listed.get("formattedTotalAmountMoney"));
        // a shopping cart that no order came from lists no order
        Map<String, Object> noCartOrders = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/orders?shoppingCartId=" + Long.MAX_VALUE)
        );
        assertEquals(List.of(), noCartOrders.get("items"));

        HttpResponse<String> detailsPage = AdminHostHttp.get("/orders/" + orderId);
        assertEquals(200, detailsPage.statusCode());
        assertTrue(detailsPage.body().contains(user.getUsername()), detailsPage.body());
        assertTrue(detailsPage.body().contains("WAITING_FOR_CONFIRMATION"));
        assertTrue(AdminHostHttp.get("/orders").body().contains("/api/v1/orders?status=WAITING_FOR_CONFIRMATION"));

        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=PAID", null).statusCode()
        );
        Order approved = bean(AdminOrderRepository.class).findById(orderId);
        assertEquals("PAID", approved.getStatus());
        assertTrue(approved.getApproverAdminId() > 0);
        assertEquals(
            BigInteger.valueOf(3),
            bean(AdminProductService.class).getProductById(productId).getSoldAmount()
        );
        OrderRecipientModel recipient =
            bean(AdminOrderRecipientService.class).getOrderRecipientById(orderId);
        assertEquals(OrderRecipientType.PAID, recipient.getType());
        assertEquals(OrderRecipientStatus.APPROVED, recipient.getStatus());

        assertEquals(
            204,
            AdminHostHttp.put(
                "/api/v1/orders/" + orderId + "/invoice-image",
                Map.of("invoiceImageId", 77)
            ).statusCode()
        );
        assertEquals(77L, bean(AdminOrderRepository.class).findById(orderId).getInvoiceImageId());

        assertEquals(204, AdminHostHttp.delete("/api/v1/orders/" + orderId).statusCode());
        assertNull(bean(AdminOrderRepository.class).findById(orderId));
        assertEquals(404, AdminHostHttp.get("/orders/" + orderId).statusCode());
    }

    @Test
    void approveAndRejectFollowTheOrderStatus() {
        HttpResponse<String> noStatus = AdminHostHttp.put("/api/v1/orders/1/approve", null);
        assertEquals(400, noStatus.statusCode());
        assertEquals("required", AdminHostHttp.jsonMap(noStatus).get("status"));
        HttpResponse<String> unknown =
            AdminHostHttp.put("/api/v1/orders/" + Long.MAX_VALUE + "/approve?status=PAID", null);
        assertEquals(404, unknown.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(unknown).get("order"));

        User user = OrderTestData.createUser();
        long productId = OrderTestData.createProduct(PRICE);
        long orderId = OrderTestData.createWaitingOrder(user, productId, PRICE, 2);
        AdminProductService productService = bean(AdminProductService.class);
        AdminOrderRecipientService recipientService = bean(AdminOrderRecipientService.class);

        // approved unpaid (cash on delivery), then paid: the products count as sold once
        AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=UNPAID", null);
        assertEquals("UNPAID", bean(AdminOrderRepository.class).findById(orderId).getStatus());
        assertEquals(OrderRecipientType.COD, recipientService.getOrderRecipientById(orderId).getType());
        AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=PAID", null);
        assertEquals("PAID", bean(AdminOrderRepository.class).findById(orderId).getStatus());
        assertEquals(BigInteger.TWO, productService.getProductById(productId).getSoldAmount());

        // rejecting a paid order gives the products back; a second reject is refused
        assertEquals(204, AdminHostHttp.put("/api/v1/orders/" + orderId + "/reject", null).statusCode());
        assertEquals("REJECTED", bean(AdminOrderRepository.class).findById(orderId).getStatus());
        assertEquals(BigInteger.ZERO, productService.getProductById(productId).getSoldAmount());
        assertEquals(
            OrderRecipientStatus.REJECTED,
            recipientService.getOrderRecipientById(orderId).getStatus()
        );
        HttpResponse<String> again = AdminHostHttp.put("/api/v1/orders/" + orderId + "/reject", null);
        assertEquals(403, again.statusCode());
        assertEquals("rejectedOrder", AdminHostHttp.jsonMap(again).get("reject"));
        assertEquals(
            List.of("WAITING_FOR_CONFIRMATION", "UNPAID", "PAID", "REJECTED"),
            bean(AdminOrderHistoryRepository.class).findListByField("orderId", orderId).stream()
                .map(OrderHistory::getOrderStatus)
                .toList()
        );
    }

    @Test
    void twoLinesOfOneProductAreSoldAndGivenBackTogether() {
        User user = OrderTestData.createUser();
        long productId = OrderTestData.createProduct(PRICE);
        long orderId = OrderTestData.createWaitingOrder(
            user,
            List.of(OrderTestData.line(productId, 1, PRICE, 1), OrderTestData.line(productId, 2, PRICE, 2))
        );
        AdminProductService productService = bean(AdminProductService.class);

        // approved unpaid (cash on delivery): both lines count as sold, and a reject gives them back
        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=UNPAID", null).statusCode()
        );
        assertEquals(BigInteger.valueOf(3), productService.getProductById(productId).getSoldAmount());
        assertEquals(204, AdminHostHttp.put("/api/v1/orders/" + orderId + "/reject", null).statusCode());
        assertEquals(BigInteger.ZERO, productService.getProductById(productId).getSoldAmount());
    }
}
