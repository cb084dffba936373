// Tests of the orders through the EzyPlatform web host stand-in: orders made from a signed-in user's cart
// (create, create waiting-to-confirm, confirm, confirm within a duration, payment URL through the payment stand-in),
// read back (list, details, status, pages), and a product's own checkout page and order.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.entity.VoucherStatus;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.model.SaveInvoiceProductModel;
import org.mideto.ecommerce.model.SavePaymentServiceSettingModel;
import org.mideto.ecommerce.web.service.WebDeliverableProductService;
import org.mideto.ecommerce.web.service.WebExchangeRateService;
import org.mideto.ecommerce.web.service.WebInvoiceProductService;
import org.mideto.ecommerce.web.service.WebOrderProductService;
import org.mideto.ecommerce.web.service.WebOrderRecipientService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.service.WebPaymentServiceSettingService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ecommerce.web.service.WebVoucherService;
import org.mideto.ecommerce.web.service.WebVoucherUsageService;
import org.mideto.ezyplatform.host.provider.StandInPaymentService;
import org.mideto.ezyplatform.web.service.WebSettingService;
import org.mideto.ezyplatform.web.service.WebUserService;

public class WebOrderTest {

    @Test
    public void orderFromCartIsStoredAndReadBack() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        Cart cart = Cart.of(userId, token, WebHostTestData.createCurrency(), "12.5", 2);
        WebHostTestServer.getBean(WebInvoiceProductService.class).saveInvoiceProduct(
            SaveInvoiceProductModel.builder().productId(cart.productId).taxPercent(BigDecimal.TEN).build()
        );

        WebHostHttp.Response created = WebHostHttp.post("/api/v1/orders/create", cart.orderBody("12.5"), token);
        assertEquals(200, created.status, created.toString());
        long orderId = created.json().get("createdId").asLong();
        OrderModel order = WebHostTestServer.getBean(WebOrderService.class).getOrderById(orderId);
        assertEquals("WAITING_FOR_PAYMENT", order.getStatus());
        assertEquals(0, new BigDecimal("25").compareTo(order.getTotalAmountMoney()));
        assertEquals(cart.id, order.getFromShoppingCartId());

        JsonNode list = WebHostHttp.get("/api/v1/orders", token).json().get("items");
        assertEquals(1, list.size(), list.toString());
        assertEquals(orderId, list.get(0).get("id").asLong(), list.toString());
        WebHostHttp.Response details = WebHostHttp.get("/api/v1/orders/" + orderId, token);
        assertEquals(cart.productId, details.json().get("products").get(0).get("product").get("id").asLong(), details.toString());
        // 25 * 10 / 110 = 2.27, rounded up at the decimal length the currency models carry (0)
        assertEquals(0, new BigDecimal("3").compareTo(details.json().get("products").get(0).get("tax").decimalValue()), details.toString());
        assertEquals("WAITING_FOR_PAYMENT", WebHostHttp.get("/api/v1/orders/" + orderId + "/status", token).json().get("status").asText());
        WebHostHttp.Response page = WebHostHttp.get("/orders/" + orderId, token);
        assertEquals(200, page.status, page.toString());
        assertTrue(page.body.contains(cart.productName) && page.body.contains("WAITING_FOR_PAYMENT"), page.body);
        assertTrue(WebHostHttp.get("/orders", token).body.contains("<title>orders</title>"));
        assertTrue(WebHostHttp.get("/orders/" + orderId + "/payment-error", token).body.contains(">" + orderId + "</a>"));

        String other = WebHostTestData.signIn();
        assertEquals(404, WebHostHttp.get("/api/v1/orders/" + orderId, other).status);
        assertEquals(404, WebHostHttp.get("/api/v1/orders/" + orderId + "/status", other).status);
        assertEquals(404, WebHostHttp.get("/orders/" + orderId, other).status);
        assertEquals(0, WebHostHttp.get("/api/v1/orders", other).json().get("items").size());
    }

    @Test
    public void orderCreationRejectsMistakes() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        Cart cart = Cart.of(userId, token, WebHostTestData.createCurrency(), "12.5", 2);

        Map<String, Object> noProducts = cart.orderBody("12.5");
        noProducts.put("products", Collections.emptyList());
        assertError(WebHostHttp.post("/api/v1/orders/create", noProducts, token), "products", "required");
        assertError(WebHostHttp.post("/api/v1/orders/create", cart.orderBody("10"), token), "productSizeColorPricesChanged", null);
        assertError(WebHostHttp.post("/api/v1/orders/create", cart.orderBody("12.5"), WebHostTestData.signIn()), "fromShoppingCartId", "notFound");
        Map<String, Object> unknownCart = cart.orderBody("12.5");
        unknownCart.put("fromShoppingCartId", WebHostTestData.uniqueId());
        assertError(WebHostHttp.post("/api/v1/orders/create", unknownCart, token), "fromShoppingCartId", "notFound");
        Map<String, Object> unknownCurrency = cart.orderBody("12.5");
        unknownCurrency.put("currencyId", WebHostTestData.uniqueId());
        assertError(WebHostHttp.post("/api/v1/orders/create", unknownCurrency, token), "currencyId", "invalid");

        long orderId = WebHostHttp.post("/api/v1/orders/create", cart.orderBody("12.5"), token).json().get("createdId").asLong();
        WebHostHttp.Response again = WebHostHttp.post("/api/v1/orders/create", cart.orderBody("12.5"), token);
        assertEquals(orderId, again.json().get("createdId").asLong(), again.toString());
        assertEquals(1, WebHostHttp.get("/api/v1/orders", token).json().get("items").size());
    }

    @Test
    public void deliveredOrderWithVoucherKeepsRecipientAndTotal() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        DeliveryServiceSettingModel delivery = WebDeliveryFeeTest.defaultDeliveryService();
        BigDecimal minFee = delivery.getMinDeliveryFee();
        Cart cart = Cart.of(userId, token, delivery.getDeliveryFeeCurrencyId(), "50", 2);
        WebHostTestServer.getBean(WebDeliverableProductService.class).saveDeliverableProduct(
            SaveDeliverableProductModel.builder().productId(cart.productId).weightInGram(new BigDecimal("500"))
                .widthInMillimeter(BigDecimal.TEN).heightInMillimeter(BigDecimal.TEN).lengthInMillimeter(BigDecimal.TEN)
                .deliveryRequired(true).build()
        );
        String voucherCode = WebCartCheckoutTest.createVoucher(BigDecimal.ZERO, BigDecimal.TEN, BigDecimal.ZERO, VoucherStatus.ACTIVATED);

        WebHostHttp.Response cartPage = WebHostHttp.get("/checkout/shopping-cart", token);
        assertTrue(cartPage.body.contains("Delivery required: <span>true</span>"), cartPage.toString());
        assertError(WebHostHttp.post("/api/v1/orders/create", cart.orderBody("50"), token), "deliveryInformation", "required");
        Map<String, Object> body = cart.orderBody("50");
        Map<String, Object> delivering = new HashMap<>(Map.of(
            "deliveryOption", "HOME_DELIVERY", "deliveryFullName", " ", "deliveryPhoneNumber", "call me", "deliveryAddress", "9 Lane"
        ));
        body.put("deliveryInformation", delivering);
        body.put("deliveryFee", minFee);
        WebHostHttp.Response badRecipient = WebHostHttp.post("/api/v1/orders/create", body, token);
        assertError(badRecipient, "deliveryFullName", "required");
        assertError(badRecipient, "deliveryPhoneNumber", "invalid");
        delivering.put("deliveryFullName", "John Doe");
        delivering.put("deliveryPhoneNumber", "0987654321");
        body.put("deliveryFee", minFee.subtract(BigDecimal.ONE));
        assertError(WebHostHttp.post("/api/v1/orders/create", body, token), "deliveryFee", "invalid");
        body.put("deliveryFee", minFee);
        body.put("discountCode", voucherCode);
        body.put("discountAmount", new BigDecimal("9"));
        assertError(WebHostHttp.post("/api/v1/orders/create", body, token), "discountAmount", "invalid");

        body.put("discountAmount", BigDecimal.TEN);
        WebHostHttp.Response created = WebHostHttp.post("/api/v1/orders/create", body, token);
        assertEquals(200, created.status, created.toString());
        long orderId = created.json().get("createdId").asLong();
        OrderModel order = WebHostTestServer.getBean(WebOrderService.class).getOrderById(orderId);
        assertEquals(0, new BigDecimal("90").add(minFee).compareTo(order.getTotalAmountMoney()), order.getTotalAmountMoney().toString());
        OrderRecipientModel recipient = WebHostTestServer.getBean(WebOrderRecipientService.class).getOrderRecipientById(orderId);
        assertEquals("John Doe", recipient.getFullName());
        assertEquals("9 Lane", recipient.getDetailedAddress());
        assertEquals(0, minFee.compareTo(recipient.getDeliveryFee()));
        long voucherId = WebHostTestServer.getBean(WebVoucherService.class).getVoucherByCode(voucherCode).getId();
        assertEquals(1, WebHostTestServer.getBean(WebVoucherUsageService.class).getLatestUsedQuantityByVoucherIdAndUserId(voucherId, userId));
        assertEquals(voucherCode, WebHostHttp.get("/api/v1/orders/" + orderId, token).json().get("voucherUsage").get("voucherCode").asText());
    }

    @Test
    public void ordersWaitingForConfirmation() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        Cart cart = Cart.of(userId, token, WebHostTestData.createCurrency(), "3", 1);

        long waitingId = WebHostHttp.post("/api/v1/orders/create-waiting-to-confirm", cart.orderBody("3"), token)
            .json().get("createdId").asLong();
        assertEquals("WAITING_FOR_CONFIRMATION", status(waitingId));
        assertEquals("PAYING", WebHostTestServer.getBean(WebShoppingCartService.class).getShoppingCartOnlyById(cart.id).getStatus());

        Cart second = Cart.of(userId, token, cart.currencyId, "3", 1);
        long unpaidId = WebHostHttp.post("/api/v1/orders/create", second.orderBody("3"), token).json().get("createdId").asLong();
        assertError(
            WebHostHttp.put("/api/v1/orders/" + waitingId + "/waiting-to-confirm", cart.orderBody("3"), token),
            "orderId", String.valueOf(waitingId)
        );
        assertEquals(204, WebHostHttp.put("/api/v1/orders/" + unpaidId + "/waiting-to-confirm", second.orderBody("3"), token).status);
        assertEquals("WAITING_FOR_CONFIRMATION", status(unpaidId));

        Cart third = Cart.of(userId, token, cart.currencyId, "3", 1);
        long inDurationId = WebHostHttp.post("/api/v1/orders/create", third.orderBody("3"), token).json().get("createdId").asLong();
        String path = "/api/v1/orders/" + inDurationId + "/waiting-to-confirm-in-duration";
        WebSettingService settings = WebHostTestServer.getBean(WebSettingService.class);
        String allow = settings.getTextValue("ecommerce_allow_payment_within_period");
        String period = settings.getTextValue("ecommerce_payment_confirmation_period_in_minutes");
        try {
            settings.setBooleanValue("ecommerce_allow_payment_within_period", false);
            assertEquals(403, WebHostHttp.put(path, null, token).status);
            settings.setBooleanValue("ecommerce_allow_payment_within_period", true);
            settings.setIntValue("ecommerce_payment_confirmation_period_in_minutes", -1);
            assertError(WebHostHttp.put(path, null, token), "payment", "expired");
            settings.setIntValue("ecommerce_payment_confirmation_period_in_minutes", 15);
            assertEquals(204, WebHostHttp.put(path, null, token).status);
            assertEquals("WAITING_FOR_CONFIRMATION", status(inDurationId));
            assertEquals(404, WebHostHttp.put(path, null, token).status);
        } finally {
            restore(settings, "ecommerce_allow_payment_within_period", allow);
            restore(settings, "ecommerce_payment_confirmation_period_in_minutes", period);
        }
    }

    @Test
    public void paymentUrlThroughPaymentStandIn() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        long currencyId = WebHostTestData.createCurrency();
        Cart cart = Cart.of(userId, token, currencyId, "4", 2);
        BigDecimal rate = standInPaymentRate(currencyId);

        Map<String, Object> body = cart.orderBody("4");
        body.put("paymentServiceCode", StandInPaymentService.CODE);
        body.put("message", "pay order");
        WebHostHttp.Response url = WebHostHttp.post("/api/v1/orders/create-payment-url", body, token);
        assertEquals(200, url.status, url.toString());
        long orderId = WebHostTestServer.getBean(WebOrderService.class).getOrderIdByUserIdAndShoppingCartId(userId, cart.id);
        Map<String, String> query = query(url.body);
        assertEquals(String.valueOf(orderId), query.get("orderId"), url.body);
        assertEquals(0, new BigDecimal("8").multiply(rate).compareTo(new BigDecimal(query.get("amount"))), url.body);
        assertEquals(StandInPaymentService.CODE, WebHostTestServer.getBean(WebOrderService.class).getOrderById(orderId).getPaymentServiceCode());

        String orderPath = "/api/v1/orders/" + orderId + "/create-payment-url";
        WebHostHttp.Response again = WebHostHttp.post(orderPath, Map.of("paymentServiceCode", StandInPaymentService.CODE, "message", "again"), token);
        assertEquals(200, again.status, again.toString());
        assertEquals(String.valueOf(orderId), query(again.body).get("orderId"), again.body);
        assertError(WebHostHttp.post(orderPath, Map.of("paymentServiceCode", StandInPaymentService.CODE, "message", " "), token), "message", "required");
        assertError(WebHostHttp.post(orderPath, Map.of("paymentServiceCode", "nope", "message", "m"), token), "paymentServiceCode", "notFound");
        assertEquals(404, WebHostHttp.post(orderPath, Map.of("paymentServiceCode", StandInPaymentService.CODE, "message", "m"), WebHostTestData.signIn()).status);
    }

    @Test
    public void productCheckoutPageAndProductOrder() {
        String name = WebHostTestData.unique("direct");
        long productId = WebHostTestData.createPublishedProduct(
            name, WebHostTestData.uniqueId(), WebHostTestData.defaultCurrencyId(), new BigDecimal("7")
        );
        String code = WebHostHttp.get("/api/v1/products/" + productId, null).json().get("code").asText();

        WebHostHttp.Response checkout = WebHostHttp.get("/products/" + code + "/checkout?discountCode=D1", null);
        assertEquals(302, checkout.status, checkout.toString());
        assertTrue(checkout.header("Location").endsWith("/checkout/shopping-cart?discountCode=D1"), checkout.header("Location"));
        String cookie = checkout.header("Set-Cookie");
        assertTrue(cookie.startsWith("accessToken="), cookie);
        String anonymousToken = cookie.substring("accessToken=".length(), cookie.indexOf(';'));
        WebHostHttp.Response cartPage = WebHostHttp.get("/checkout/shopping-cart", anonymousToken);
        assertTrue(cartPage.body.contains(name), cartPage.toString());
        assertEquals(404, WebHostHttp.get("/products/" + WebHostTestData.unique("none") + "/checkout", null).status);

        String phone = "09" + (10_000_000 + WebHostTestData.uniqueId() % 89_999_999);
        Map<String, Object> request = new HashMap<>(Map.of("fullName", "Jane Doe", "phone", phone, "address", "1 Road", "quantity", 2));
        WebHostHttp.Response ordered = WebHostHttp.post("/api/v1/products/" + code + "/orders/create", request, null);
        assertEquals(200, ordered.status, ordered.toString());
        OrderModel order = WebHostTestServer.getBean(WebOrderService.class).getOrderById(ordered.json().get("orderId").asLong());
        assertEquals(ordered.json().get("userId").asLong(), order.getCreatorUserId());
        assertEquals(0, new BigDecimal("14").compareTo(order.getTotalAmountMoney()));
        assertEquals(2, WebHostTestServer.getBean(WebOrderProductService.class).getOrderProductsByOrderId(order.getId()).get(0).getAmount().intValue());
        assertEquals(
            WebHostTestServer.getBean(WebUserService.class).getUserById(order.getCreatorUserId()).getUsername(),
            WebHostTestServer.getBean(WebOrderRecipientService.class).getCustomerCodeByOrderId(order.getId())
        );
        request.put("quantity", 0);
        request.put("fullName", "");
        WebHostHttp.Response invalid = WebHostHttp.post("/api/v1/products/" + code + "/orders/create", request, null);
        assertEquals(400, invalid.status, invalid.toString());
        assertEquals("required", invalid.json().get("fullName").asText(), invalid.toString());
        assertEquals("required", invalid.json().get("quantity").asText(), invalid.toString());
        assertEquals(404, WebHostHttp.post("/api/v1/products/" + WebHostTestData.unique("none") + "/orders/create", request, null).status);
    }

    // the stand-in payment service activated; the exchange rate from the currency to its currency
    static BigDecimal standInPaymentRate(long currencyId) {
        WebPaymentServiceSettingService service = WebHostTestServer.getBean(WebPaymentServiceSettingService.class);
        PaymentServiceSettingModel setting = service.getPaymentServiceByCode(StandInPaymentService.CODE);
        if (setting == null || setting.getStatus() != PaymentServiceSettingStatus.ACTIVATED) {
            service.savePaymentServiceSetting(
                SavePaymentServiceSettingModel.builder()
                    .code(StandInPaymentService.CODE).name("Stand-in payment")
                    .currencyId(setting != null ? setting.getCurrencyId() : WebHostTestData.defaultCurrencyId())
                    .status(PaymentServiceSettingStatus.ACTIVATED)
                    .build()
            );
            setting = service.getPaymentServiceByCode(StandInPaymentService.CODE);
        }
        BigDecimal rate = new BigDecimal("3");
        WebHostTestServer.getBean(WebExchangeRateService.class).addExchangeRate(currencyId, setting.getCurrencyId(), rate);
        return rate;
    }

    static Map<String, String> query(String url) {
        Map<String, String> answer = new HashMap<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] keyValue = pair.split("=", 2);
            answer.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return answer;
    }

    static String status(long orderId) {
        return WebHostTestServer.getBean(WebOrderService.class).getOrderById(orderId).getStatus();
    }

    static void assertError(WebHostHttp.Response response, String field, String value) {
        assertEquals(400, response.status, response.toString());
        assertTrue(response.json().has(field), response.toString());
        if (value != null) {
            assertEquals(value, response.json().get(field).asText(), response.toString());
        }
    }

    private static void restore(WebSettingService settings, String name, String value) {
        if (value == null) {
            settings.removeSetting(name);
        } else {
            settings.setTextValue(name, value);
        }
    }

    // a signed-in user's cart holding one new product priced in the currency
    static final class Cart {

        final long id;
        final long productId;
        final String productName;
        final long currencyId;
        final int amount;

        private Cart(long id, long productId, String productName, long currencyId, int amount) {
            this.id = id;
            this.productId = productId;
            this.productName = productName;
            this.currencyId = currencyId;
            this.amount = amount;
        }

        static Cart of(long userId, String token, long currencyId, String price, int amount) {
            String name = WebHostTestData.unique("order-product");
            long productId = WebHostTestData.createPublishedProduct(name, WebHostTestData.uniqueId(), currencyId, new BigDecimal(price));
            assertEquals(204, WebHostHttp.post(
                "/api/v1/checkout",
                Map.of("productIds", Collections.singletonList(productId), "amountByProductId", Map.of(productId, amount)),
                token
            ).status);
            long cartId = WebHostTestServer.getBean(WebShoppingCartService.class).getShoppingCartByOwnerId(userId).getId();
            return new Cart(cartId, productId, name, currencyId, amount);
        }

        // the body of an order of this cart, the product at the given price
        Map<String, Object> orderBody(String price) {
            Map<String, Object> body = new HashMap<>();
            body.put("fromShoppingCartId", id);
            body.put("currencyId", currencyId);
            body.put("products", Collections.singletonList(
                Map.of("productId", productId, "amount", amount, "price", new BigDecimal(price))
            ));
            return body;
        }
    }
}
