// A11 order QR codes: the payment QR code of an order names the buyer and the order and carries
// the order's amount, paid to the default shop's bank account; another user's order is not found.
package org.mideto.ecommerce.test.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.bean;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.entity.BankStatus;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;
import org.mideto.ecommerce.entity.ShopStatus;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.model.SaveShopBankAccountModel;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.entity.User;

class AdminOrderQrCodeTest {

    private static final BigDecimal PRICE = new BigDecimal("15.25");

    // the default shop (a new activated one when there is none) gets an activated bank account
    private static void givenDefaultShopBankAccount() {
        AdminShopService shopService = bean(AdminShopService.class);
        long shopId = shopService.getDefaultShopId();
        if (shopId <= 0) {
            shopId = shopService.addShop(
                SaveShopModel.builder()
                    .name(OrderTestData.unique("qr-shop-"))
                    .status(ShopStatus.ACTIVATED)
                    .build()
            );
        }
        String code = OrderTestData.unique("QR");
        long bankId = bean(AdminBankService.class).addBank(
            SaveBankModel.builder()
                .code(code)
                .binCode("970999")
                .name("Bank " + code)
                .status(BankStatus.ACTIVATED.toString())
                .build()
        );
        bean(AdminShopBankAccountService.class).addBankAccount(
            SaveShopBankAccountModel.builder()
                .shopId(shopId)
                .bankId(bankId)
                .accountNumber("ACC" + code)
                .accountOwnerName("Owner " + code)
                .displayOrder(1)
                .status(ShopBankAccountStatus.ACTIVATED)
                .build()
        );
    }

    @Test
    void orderPaymentQrCodes() {
        givenDefaultShopBankAccount();
        User user = OrderTestData.createUser();
        long productId = OrderTestData.createProduct(PRICE);
        long orderId = OrderTestData.createWaitingOrder(user, productId, PRICE, 2);
        String message = "xxx" + user.getUsername().length() + "xxx" + user.getUsername()
            + "xxx" + orderId;

        HttpResponse<String> generated =
            AdminHostHttp.post("/api/v1/orders/" + orderId + "/generate-payment-qr-code", null);
        assertEquals(200, generated.statusCode(), generated.body());
        Map<String, Object> qrCode = AdminHostHttp.jsonMap(generated);
        assertTrue(((String) qrCode.get("qrCode")).contains(message), qrCode.toString());
        assertTrue(((String) qrCode.get("amountIncludeIsoCode")).contains("30.50"), qrCode.toString());

        HttpResponse<String> userOrderQrCode =
            AdminHostHttp.get("/api/v1/users/" + user.getId() + "/orders/" + orderId + "/qr-code");
        assertEquals(200, userOrderQrCode.statusCode(), userOrderQrCode.body());
        assertEquals(qrCode.get("qrCode"), userOrderQrCode.body());

        long otherUserId = OrderTestData.createUser().getId();
        HttpResponse<String> otherUser =
            AdminHostHttp.get("/api/v1/users/" + otherUserId + "/orders/" + orderId + "/qr-code");
        assertEquals(404, otherUser.statusCode());
        assertEquals("notFound", AdminHostHttp.jsonMap(otherUser).get("order"));
    }
}
