// Tests of the web-only side of the QR codes through the EzyPlatform web host stand-in: the checkout QR codes
// of a user's order, and the QR images the plug-in writes, served by WebApiQrCodeController. (The shared
// ApiQrCodeController paths, bank account and user order QR codes, are tested on the admin host.)
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.generator.QrImageGenerator;
import org.mideto.ecommerce.model.QrImageModel;
import org.mideto.ezyplatform.web.manager.WebFileSystemManager;
import org.mideto.ezyplatform.web.service.WebMediaService;
import org.mideto.ezyplatform.web.service.WebSettingService;
import org.mideto.ezyplatform.web.service.WebUserService;

public class WebQrCodeTest {

    @Test
    public void orderCheckoutQrCodesNameUserAndOrder() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        WebOrderTest.Cart cart = WebOrderTest.Cart.of(userId, token, WebHostTestData.defaultCurrencyId(), "21", 2);
        long orderId = WebHostHttp.post("/api/v1/orders/create", cart.orderBody("21"), token).json().get("createdId").asLong();
        String username = WebHostTestServer.getBean(WebUserService.class).getUsernameById(userId).getUsername();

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
    }
}
