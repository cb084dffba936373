// Tests of the payment and delivery callbacks through the EzyPlatform web host stand-in and the provider
// stand-ins: the payment callback and verify settle an order as the payment stand-in answers; the delivery
// callback moves a delivery order to the status the delivery stand-in reads from it.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.web.repo.WebDeliveryOrderRepository;
import org.mideto.ecommerce.web.service.WebDeliveryOrderHistoryService;
import org.mideto.ecommerce.web.service.WebDeliveryOrderService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ezyplatform.host.provider.StandInDeliveryService;
import org.mideto.ezyplatform.host.provider.StandInPaymentService;

public class WebCallbackTest {

    @Test
    public void paymentCallbackSettlesOrderAsPaymentServiceAnswers() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        Map<String, String> unpaid = paymentQuery(userId, token);
        long unpaidId = Long.parseLong(unpaid.get("orderId"));

        WebHostHttp.Response failed = WebHostHttp.get(callbackPath(unpaid), token);
        assertEquals(302, failed.status, failed.toString());
        assertTrue(failed.header("Location").endsWith("/orders/" + unpaidId + "/payment-error"), failed.header("Location"));
        assertEquals("PAYMENT_ERROR", WebOrderTest.status(unpaidId));

        Map<String, String> paid = paymentQuery(userId, token);
        long paidId = Long.parseLong(paid.get("orderId"));
        StandInPaymentService.setPaid(paidId);
        assertEquals(404, WebHostHttp.get(callbackPath(paid), WebHostTestData.signIn()).status);
        WebHostHttp.Response wrongAmount = WebHostHttp.get(
            "/payment/callback/stand_in_payment?orderId=" + paidId + "&amount=1", token
        );
        assertTrue(wrongAmount.header("Location").endsWith("/payment-error"), wrongAmount.toString());
        assertEquals("PAYMENT_ERROR", WebOrderTest.status(paidId));
        WebHostHttp.Response success = WebHostHttp.get(callbackPath(paid), token);
        assertEquals(302, success.status, success.toString());
        assertTrue(success.header("Location").endsWith("/orders/" + paidId), success.header("Location"));
        assertEquals("PAID", WebOrderTest.status(paidId));
        long productId = WebHostHttp.get("/api/v1/orders/" + paidId, token).json().get("products").get(0).get("product").get("id").asLong();
        assertEquals(2, WebHostTestServer.getBean(WebProductService.class).getProductById(productId).getSoldAmount().intValue());
    }

    @Test
    public void paymentVerifyChecksParametersAndAmount() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        Map<String, String> query = paymentQuery(userId, token);
        long orderId = Long.parseLong(query.get("orderId"));
        StandInPaymentService.setPaid(orderId);

        // the payment service refuses the parameters: its answer is passed on
        WebHostHttp.Response badParameters = WebHostHttp.get("/payment/verify/stand_in_payment?orderId=x", null);
        assertEquals(400, badParameters.status, badParameters.toString());
        assertEquals(404, WebHostHttp.get("/payment/verify/stand_in_payment?orderId=" + WebHostTestData.uniqueId() + "&amount=1", null).status);
        assertEquals(404, WebHostHttp.get("/payment/verify/nope?orderId=" + orderId + "&amount=1", null).status);

        String path = "/payment/verify/stand_in_payment?orderId=" + orderId + "&amount=" + query.get("amount");
        WebHostHttp.Response verified = WebHostHttp.post(path, Map.of(), null);
        assertEquals(200, verified.status, verified.toString());
        assertEquals("PAID", WebOrderTest.status(orderId));
    }

    @Test
    public void deliveryCallbackUpdatesDeliveryOrder() {
        DeliveryOrder deliveryOrder = new DeliveryOrder();
        deliveryOrder.setOrderId(WebHostTestData.uniqueId());
        deliveryOrder.setDeliveryServiceCode(StandInDeliveryService.CODE);
        deliveryOrder.setStatus(DeliveryOrderStatus.REQUEST_SENT.toString());
        deliveryOrder.setCreatedAt(LocalDateTime.now());
        deliveryOrder.setUpdatedAt(LocalDateTime.now());
        WebHostTestServer.getBean(WebDeliveryOrderRepository.class).save(deliveryOrder);
        long id = deliveryOrder.getId();
        WebDeliveryOrderService service = WebHostTestServer.getBean(WebDeliveryOrderService.class);

        WebHostHttp.Response inTransit = WebHostHttp.get("/delivery/callback/stand_in_delivery?deliveryOrderId=" + id + "&status=IN_TRANSIT", null);
        assertEquals(200, inTransit.status, inTransit.toString());
        assertEquals("IN_TRANSIT", service.getDeliveryOrderById(id).getStatus());
        WebHostHttp.Response delivered = WebHostHttp.post(
            "/delivery/callback/stand_in_delivery?deliveryOrderId=" + id + "&status=DELIVERED", Map.of(), null
        );
        assertEquals(200, delivered.status, delivered.toString());
        assertEquals("DELIVERED", service.getDeliveryOrderById(id).getStatus());
        assertTrue(WebHostTestServer.getBean(WebDeliveryOrderHistoryService.class)
            .getDeliveryOrderHistoryCreatedAtByDeliveryOrderIdAndStatus(id, "DELIVERED") > 0);

        // the delivery service refuses the parameters: its answer is passed on and the delivery order kept
        WebHostHttp.Response badStatus = WebHostHttp.get("/delivery/callback/stand_in_delivery?deliveryOrderId=" + id + "&status=FLYING", null);
        assertEquals(400, badStatus.status, badStatus.toString());
        WebHostHttp.Response unknown = WebHostHttp.get(
            "/delivery/callback/stand_in_delivery?deliveryOrderId=" + WebHostTestData.uniqueId() + "&status=DELIVERED", null
        );
        assertEquals(400, unknown.status, unknown.toString());
        assertEquals("notFound", unknown.json().get("deliveryOrder").asText(), unknown.toString());
        assertEquals(404, WebHostHttp.get("/delivery/callback/nope?deliveryOrderId=" + id + "&status=DELIVERED", null).status);
        assertEquals("DELIVERED", service.getDeliveryOrderById(id).getStatus());
    }

    // the query of the stand-in payment URL of a new order of the user (2 x 4 in a new currency)
    private static Map<String, String> paymentQuery(long userId, String token) {
        long currencyId = WebHostTestData.createCurrency();
        WebOrderTest.Cart cart = WebOrderTest.Cart.of(userId, token, currencyId, "4", 2);
        WebOrderTest.standInPaymentRate(currencyId);
        Map<String, Object> body = cart.orderBody("4");
        body.put("paymentServiceCode", StandInPaymentService.CODE);
        body.put("message", "pay");
        WebHostHttp.Response url = WebHostHttp.post("/api/v1/orders/create-payment-url", body, token);
        assertEquals(200, url.status, url.toString());
        return WebOrderTest.query(url.body);
    }

    private static String callbackPath(Map<String, String> query) {
        return "/payment/callback/stand_in_payment?orderId=" + query.get("orderId") + "&amount=" + query.get("amount");
    }
}
