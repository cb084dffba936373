// Across both hosts: an anonymous buyer of the web host (made by its product checkout page) orders with a
// recipient, and the admin plug-in's user order appender, on the admin host (stubs/admin-host) started in its own
// JVM on the same database, turns the buyer into a real user with the recipient's name.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.web.service.WebDeliverableProductService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ezyplatform.web.service.WebSettingService;
import org.mideto.ezyplatform.web.service.WebUserService;

public class WebAnonymousBuyerTest {

    private static final String APPENDER_STARTED = "ecommerce_user_order_appender_started";

    // the admin host as `mvn -pl stubs/admin-host exec:exec` starts it, on a free port
    private static Process startAdminHost() throws Exception {
        String classpath = "../admin-host/target/classes" + File.pathSeparator
            + Files.readString(Path.of("../admin-host/target/host.classpath")).trim();
        return new ProcessBuilder(
            ProcessHandle.current().info().command().orElse("java"),
            "--add-opens", "java.base/java.lang=ALL-UNNAMED",
            "-Dserver.port=0",
            "-cp", classpath,
            "org.mideto.ezyplatform.admin.host.AdminHostApplication"
        )
            .redirectErrorStream(true)
            .redirectOutput(new File("target/admin-host.log"))
            .start();
    }

    @Test
    public void anonymousBuyersOrderTurnsTheUserIntoARealOne() throws Exception {
        DeliveryServiceSettingModel delivery = WebDeliveryFeeTest.defaultDeliveryService();
        long currencyId = delivery.getDeliveryFeeCurrencyId();
        BigDecimal price = new BigDecimal("6");
        long productId = WebHostTestData.createPublishedProduct(
            WebHostTestData.unique("anonymous"), WebHostTestData.uniqueId(), currencyId, price
        );
        WebHostTestServer.getBean(WebDeliverableProductService.class).saveDeliverableProduct(
            SaveDeliverableProductModel.builder().productId(productId).weightInGram(BigDecimal.TEN)
                .widthInMillimeter(BigDecimal.TEN).heightInMillimeter(BigDecimal.TEN).lengthInMillimeter(BigDecimal.TEN)
                .deliveryRequired(true).build()
        );
        String code = WebHostHttp.get("/api/v1/products/" + productId, null).json().get("code").asText();
        String cookie = WebHostHttp.get("/products/" + code + "/checkout", null).header("Set-Cookie");
        String token = cookie.substring("accessToken=".length(), cookie.indexOf(';'));
        WebUserService userService = WebHostTestServer.getBean(WebUserService.class);
        long userId = userService.getUserIdByAccessToken(token);
        String fullName = WebHostTestData.unique("Anna");
        Map<String, Object> order = Map.of(
            "fromShoppingCartId",
            WebHostTestServer.getBean(WebShoppingCartService.class).getShoppingCartByOwnerId(userId).getId(),
            "currencyId", currencyId,
            "deliveryFee", delivery.getMinDeliveryFee(),
            "products", List.of(Map.of("productId", productId, "amount", 1, "price", price)),
            "deliveryInformation", Map.of(
                "deliveryOption", "HOME_DELIVERY",
                "deliveryFullName", fullName,
                "deliveryPhoneNumber", "0987654321",
                "deliveryAddress", "3 Lane"
            )
        );
        WebHostHttp.Response created = WebHostHttp.post("/api/v1/orders/create-waiting-to-confirm", order, token);
        assertEquals(200, created.status, created.toString());

        WebSettingService settings = WebHostTestServer.getBean(WebSettingService.class);
        String started = settings.getTextValue(APPENDER_STARTED);
        settings.setBooleanValue(APPENDER_STARTED, true);
        Process adminHost = startAdminHost();
        try {
            long end = System.currentTimeMillis() + 180_000;
            while (!fullName.equals(userService.getUserById(userId).getDisplayName())
                && System.currentTimeMillis() < end) {
                Thread.sleep(500);
            }
            assertEquals(fullName, userService.getUserById(userId).getDisplayName(), "see target/admin-host.log");
        } finally {
            adminHost.destroy();
            adminHost.waitFor(30, TimeUnit.SECONDS);
            if (started == null) {
                settings.removeSetting(APPENDER_STARTED);
            } else {
                settings.setTextValue(APPENDER_STARTED, started);
            }
        }
    }
}
