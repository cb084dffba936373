// Test support for the EzyPlatform web host stand-in: makes the rows a test needs through the running
// host's services, as the admin plug-in and the host's sign-in store them (unique names per call).
package org.mideto.ezyplatform.web.host.test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.SaveProductCurrencyModel;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ezyplatform.entity.UserStatus;
import org.mideto.ezyplatform.web.host.WebHostAccessTokenService;
import org.mideto.ezyplatform.web.model.AddUserModel;
import org.mideto.ezyplatform.web.service.WebUserService;

public final class WebHostTestData {

    private WebHostTestData() {}

    public static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    // an id no other test's rows use (e.g. a shop id to list only this test's products)
    public static long uniqueId() {
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, Long.MAX_VALUE / 2);
    }

    public static long createUser() {
        String name = unique("user");
        return WebHostTestServer.getBean(WebUserService.class).addUser(
            AddUserModel.builder()
                .registerFrom("TEST")
                .displayName(name)
                .email(name + "@test.local")
                .status(UserStatus.ACTIVATED.toString())
                .build()
        ).getUserId();
    }

    public static String createAccessToken(long userId) {
        return WebHostTestServer.getBean(WebHostAccessTokenService.class).createAccessToken(userId);
    }

    // the access token of a new user
    public static String signIn() {
        return createAccessToken(createUser());
    }

    public static long createCurrency() {
        String isoCode = unique("C");
        return WebHostTestServer.getBean(WebProductCurrencyService.class).addCurrency(
            SaveProductCurrencyModel.builder()
                .currencyIsoCode(isoCode)
                .currencySymbol("$")
                .currencySymbolPosition(CurrencySymbolPosition.BEFORE_PRICE)
                .currencyDisplayName(isoCode)
                .currencyFormat("#,###.##")
                .currencyDecimal(2)
                .currencyStatus(ProductCurrencyStatus.ACTIVATED)
                .build()
        );
    }

    public static long defaultCurrencyId() {
        return WebHostTestServer.getBean(WebProductCurrencyService.class).getDefaultCurrency().getId();
    }

    // a published product with its price, as the admin plug-in adds one (ProductService.addProduct)
    public static long createPublishedProduct(String productName, long shopId, long currencyId, BigDecimal price) {
        return WebHostTestServer.getBean(WebProductService.class).addProduct(
            SaveProductModel.builder()
                .productName(productName)
                .productCode(unique("code"))
                .shopId(shopId)
                .amount(BigInteger.TEN)
                .originalPrice(price)
                .price(price)
                .currencyId(currencyId)
                .status(ProductStatus.PUBLISHED.toString())
                .build()
        );
    }
}
