// User balance: a user's balance is read in the currency asked for, or in the default currency.
package org.mideto.ecommerce.test.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminUserBalanceService;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;
import org.mideto.ecommerce.model.SaveProductCurrencyModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminUserBalanceTest {

    @Test
    void balanceInTheAskedOrDefaultCurrency() {
        String isoCode = OrderTestData.unique("B").toUpperCase();
        long currencyId = bean(AdminProductCurrencyService.class).addCurrency(
            SaveProductCurrencyModel.builder()
                .currencyIsoCode(isoCode)
                .currencySymbol("B$")
                .currencySymbolPosition(CurrencySymbolPosition.BEFORE_PRICE)
                .currencyDisplayName("Balance " + isoCode)
                .currencyFormat("#,##0.00")
                .currencyStatus(ProductCurrencyStatus.ACTIVATED)
                .build()
        );
        long userId = OrderTestData.createUser().getId();
        AdminUserBalanceService balanceService = bean(AdminUserBalanceService.class);
        balanceService.increaseUserBalance(userId, currencyId, new BigDecimal("1234.5"));
        long defaultCurrencyId = OrderTestData.defaultCurrencyId();
        balanceService.increaseUserBalance(userId, defaultCurrencyId, new BigDecimal("7"));

        Map<String, Object> balance = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/users/" + userId + "/balance?currencyId=" + currencyId)
        );
        assertEquals("1,234.50", balance.get("formattedBalance"));
        assertEquals("1,234.50 " + isoCode, balance.get("formattedBalanceIncludeIsoCode"));

        Map<String, Object> defaultBalance = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/users/" + userId + "/balance")
        );
        assertEquals("7.00", defaultBalance.get("formattedBalance"));
    }
}
