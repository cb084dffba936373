// QR codes (admin side) and order QR codes: the shared ApiQrCodeController through
// AdminApiQrCodeController: a VietQR transfer code for a bank account, and the payment code of a user's
// order (also generated for the order) to the default shop's account; another user's order is not found.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.geo.GeoTestData.createProduct;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.addedId;
import static org.mideto.ecommerce.test.orders.OrderTestData.createOrder;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.createUser;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.entity.User;

class AdminQrCodeTest {

    private static String field(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    // the VietQR payload up to its checksum
    private static String payload(String bin, String account, String amount, String message) {
        String bank = field("00", bin) + field("01", account);
        String merchant = "0010A000000727" + field("01", bank) + "0208QRIBFTTA";
        return "000201010212" + field("38", merchant) + "5303704" + field("54", amount) + "5802VN"
            + field("62", field("08", message)) + "6304";
    }

    private static void assertQrCode(String expectedPayload, String qrCode) {
        assertTrue(qrCode.startsWith(expectedPayload), qrCode);
        assertTrue(qrCode.substring(expectedPayload.length()).matches("[0-9A-F]{4}"), qrCode);
    }

    private static long createBank(String bin) {
        String code = unique("Q");
        return addedId(AdminHostHttp.post(
            "/api/v1/banks/add",
            Map.of("bankCode", code, "bankBinCode", bin, "bankName", "Bank " + code, "status", "ACTIVATED")
        ));
    }

    @Test
    void qrCodeOfABankAccountAndItsMistakes() {
        String bin = String.valueOf(System.nanoTime() % 1_000_000);
        long bankId = createBank(bin);
        HttpResponse<String> response = AdminHostHttp.post(
            "/api/v1/qr-code",
            Map.of("bankId", bankId, "bankAccount", "0123456789", "amount", "150000", "message", "pay order")
        );
        assertEquals(200, response.statusCode(), response.body());
        assertQrCode(payload(bin, "0123456789", "150000", "pay order"), response.body());

        HttpResponse<String> noAccount = AdminHostHttp.post(
            "/api/v1/qr-code",
            Map.of("bankId", bankId, "bankAccount", " ")
        );
        assertEquals(400, noAccount.statusCode());
        assertEquals("required", AdminHostHttp.jsonMap(noAccount).get("bankAccount"));
        HttpResponse<String> noBank = AdminHostHttp.post(
            "/api/v1/qr-code",
            Map.of("bankId", Long.MAX_VALUE, "bankAccount", "1")
        );
        assertEquals(404, noBank.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(noBank).get("bank"));
    }

    @Test
    void paymentQrCodeOfAUsersOrderGoesToTheDefaultShopsTopAccount() {
        AdminShopService shopService = bean(AdminShopService.class);
        long shopId = shopService.getDefaultShopId();
        if (shopId == 0) {
            shopId = createShop();
        }
        String bin = String.valueOf(System.nanoTime() % 1_000_000);
        long bankId = createBank(bin);
        String accountNumber = unique("9");
        assertEquals(204, AdminHostHttp.post(
            "/api/v1/shops/" + shopId + "/bank-accounts/add",
            Map.of(
                "bankId", bankId,
                "accountNumber", accountNumber,
                "accountOwnerName", "QR OWNER",
                "displayOrder", Integer.MAX_VALUE,
                "status", "ACTIVATED"
            )
        ).statusCode());
        ShopBankAccountModel account =
            bean(AdminShopBankAccountService.class).getTopActivatedBankAccountByShopId(shopId);
        assertEquals(accountNumber, account.getAccountNumber());
        try {
            User buyer = createUser();
            BigDecimal price = new BigDecimal("12.5");
            long orderId = createOrder(
                buyer.getId(), createProduct(createShop(), unique("QR "), price), price, 2, "WAITING_FOR_CONFIRMATION"
            );
            String amount = bean(AdminProductCurrencyService.class).getDefaultCurrency()
                .formatPriceWithoutSeparator(new BigDecimal("25.0"));
            String message = bean(AdminEcommerceSettingService.class).getPaymentMessagePrefix()
                + "xxx" + buyer.getUsername().length() + "xxx" + buyer.getUsername() + "xxx" + orderId;
            String expected = payload(bin, accountNumber, amount, message);

            HttpResponse<String> userOrderQr =
                AdminHostHttp.get("/api/v1/users/" + buyer.getId() + "/orders/" + orderId + "/qr-code");
            assertEquals(200, userOrderQr.statusCode(), userOrderQr.body());
            assertQrCode(expected, userOrderQr.body());

            Map<String, Object> generated = AdminHostHttp.jsonMap(
                AdminHostHttp.post("/api/v1/orders/" + orderId + "/generate-payment-qr-code", null)
            );
            assertEquals(userOrderQr.body(), generated.get("qrCode"));
            assertEquals(accountNumber, generated.get("accountNumber"));
            assertEquals("QR OWNER", generated.get("accountOwnerName"));
            assertEquals("25.00 USD", generated.get("amountIncludeIsoCode"));

            User other = createUser();
            HttpResponse<String> notHisOrder =
                AdminHostHttp.get("/api/v1/users/" + other.getId() + "/orders/" + orderId + "/qr-code");
            assertEquals(404, notHisOrder.statusCode());
            assertEquals("notFound", AdminHostHttp.jsonMap(notHisOrder).get("order"));
            assertEquals(
                404,
                AdminHostHttp.post("/api/v1/orders/" + Long.MAX_VALUE + "/generate-payment-qr-code", null)
                    .statusCode()
            );
        } finally {
            AdminHostHttp.delete("/api/v1/shops/" + shopId + "/bank-accounts/" + account.getId());
        }
    }
}
