// Tests of the web side of job C1 (QR codes) through the EzyPlatform web host stand-in: a payment QR code for
// a bank account, the payment QR code of a user's order, and the QR images the plug-in writes.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;
import org.mideto.ecommerce.entity.ShopStatus;
import org.mideto.ecommerce.generator.QrImageGenerator;
import org.mideto.ecommerce.model.QrImageModel;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.model.SaveShopBankAccountModel;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.web.service.WebBankService;
import org.mideto.ecommerce.web.service.WebShopBankAccountService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ezyplatform.web.manager.WebFileSystemManager;
import org.mideto.ezyplatform.web.service.WebMediaService;
import org.mideto.ezyplatform.web.service.WebSettingService;
import org.mideto.ezyplatform.web.service.WebUserService;

public class WebQrCodeTest {

    @Test
    public void bankAccountQrCode() {
        long bankId = createBank("970436");
        WebHostHttp.Response qrCode = WebHostHttp.post(
            "/api/v1/qr-code", Map.of("bankId", bankId, "bankAccount", "0011223344", "amount", "150000", "message", "HELLO"), null
        );
        assertEquals(200, qrCode.status, qrCode.toString());
        assertTrue(qrCode.body.startsWith("000201"), qrCode.body);
        assertTrue(qrCode.body.contains("970436") && qrCode.body.contains("0011223344"), qrCode.body);
        assertTrue(qrCode.body.contains("5406150000") && qrCode.body.contains("HELLO"), qrCode.body);

        assertEquals(404, WebHostHttp.post("/api/v1/qr-code", Map.of("bankId", WebHostTestData.uniqueId(), "bankAccount", "1"), null).status);
        WebHostHttp.Response noAccount = WebHostHttp.post("/api/v1/qr-code", Map.of("bankId", bankId, "bankAccount", " "), null);
        assertEquals(400, noAccount.status, noAccount.toString());
        assertEquals("required", noAccount.json().get("bankAccount").asText(), noAccount.toString());
    }

    @Test
    public void orderQrCodeNamesUserAndOrder() {
        ShopBankAccountModel bankAccount = defaultShopBankAccount();
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        WebOrderTest.Cart cart = WebOrderTest.Cart.of(userId, token, WebHostTestData.defaultCurrencyId(), "21", 2);
        long orderId = WebHostHttp.post("/api/v1/orders/create", cart.orderBody("21"), token).json().get("createdId").asLong();
        String username = WebHostTestServer.getBean(WebUserService.class).getUsernameById(userId).getUsername();
        String prefix = WebHostTestServer.getBean(WebSettingService.class).getTextValue("ecommerce_payment_message_prefix", "YMS");

        WebHostHttp.Response qrCode = WebHostHttp.get("/api/v1/users/" + userId + "/orders/" + orderId + "/qr-code", null);
        assertEquals(200, qrCode.status, qrCode.toString());
        assertTrue(qrCode.body.contains(bankAccount.getAccountNumber()), qrCode.body);
        assertTrue(qrCode.body.contains(prefix + "xxx" + username.length() + "xxx" + username + "xxx" + orderId), qrCode.body);
        assertTrue(qrCode.body.matches(".*54\\d\\d42(\\.0+)?5802VN.*"), qrCode.body);
        assertEquals(404, WebHostHttp.get("/api/v1/users/" + WebHostTestData.createUser() + "/orders/" + orderId + "/qr-code", null).status);

        long checkoutBankAccountId = WebCartCheckoutTest.defaultBankAccountIds().get(0);
        WebHostHttp.Response checkoutQrCodes = WebHostHttp.get("/api/v1/checkout/orders/" + orderId + "/qr-codes", token);
        assertEquals(200, checkoutQrCodes.status, checkoutQrCodes.toString());
        String checkoutQrCode = checkoutQrCodes.json().get(String.valueOf(checkoutBankAccountId)).asText();
        assertTrue(checkoutQrCode.contains("xxx" + username + "xxx" + orderId), checkoutQrCode);
        assertEquals(404, WebHostHttp.get("/api/v1/checkout/orders/" + orderId + "/qr-codes", WebHostTestData.signIn()).status);
    }

    @Test
    public void writtenQrImageIsServed() throws Exception {
        QrImageModel image = new QrImageGenerator(
            WebHostTestServer.getBean(WebFileSystemManager.class),
            WebHostTestServer.getBean(WebMediaService.class),
            WebHostTestServer.getBean(WebSettingService.class)
        ).generate(WebHostTestData.unique("qr"), 120, false);

        WebHostHttp.Response served = WebHostHttp.get(image.getUri(), null);
        assertEquals(200, served.status, served.toString());
        assertTrue(served.body.contains("PNG"), served.header("Content-Type"));
        assertEquals(404, WebHostHttp.get("/api/v1/qr-images/" + WebHostTestData.unique("none") + ".png", null).status);
        assertEquals(400, WebHostHttp.get("/api/v1/qr-images/..%2Fsecret.png", null).status);
    }

    private static long createBank(String binCode) {
        String code = WebHostTestData.unique("B");
        return WebHostTestServer.getBean(WebBankService.class).addBank(
            SaveBankModel.builder().code(code).binCode(binCode).name(code).status("ACTIVATED").build()
        );
    }

    // the top bank account of the default shop; made (with the shop when there is none) when missing
    private static ShopBankAccountModel defaultShopBankAccount() {
        WebShopService shopService = WebHostTestServer.getBean(WebShopService.class);
        WebShopBankAccountService bankAccountService = WebHostTestServer.getBean(WebShopBankAccountService.class);
        long shopId = shopService.getDefaultShopId();
        if (shopId <= 0) {
            shopId = shopService.addShop(
                SaveShopModel.builder().name(WebHostTestData.unique("shop")).status(ShopStatus.ACTIVATED).build()
            );
        }
        if (bankAccountService.getTopActivatedBankAccountByShopId(shopId) == null) {
            bankAccountService.addBankAccount(
                SaveShopBankAccountModel.builder()
                    .shopId(shopId).bankId(createBank("970999")).accountNumber(WebHostTestData.unique("ACC"))
                    .accountOwnerName("Owner").status(ShopBankAccountStatus.ACTIVATED).build()
            );
        }
        return bankAccountService.getTopActivatedBankAccountByShopId(shopId);
    }
}
