// Tests of the account through the EzyPlatform web host stand-in: a seller's commissions per month of a year
// and balance, as the admin plug-in's commission appender stores them for paid and rejected orders.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ecommerce.web.repo.WebShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.web.service.WebShopService;

public class WebAccountTest {

    @Test
    public void commissionsPerMonthAndBalance() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        long currencyId = WebHostTestData.createCurrency();
        addCommission(userId, currencyId, 1, OrderStatus.PAID, "7.5", LocalDateTime.of(2023, 3, 2, 10, 0));
        addCommission(userId, currencyId, 2, OrderStatus.PAID, "2.5", LocalDateTime.of(2023, 3, 9, 10, 0));
        addCommission(userId, currencyId, 3, OrderStatus.PAID, "4", LocalDateTime.of(2023, 5, 1, 10, 0));
        addCommission(userId, currencyId, 3, OrderStatus.REJECTED, "4", LocalDateTime.of(2023, 6, 1, 10, 0));
        addCommission(userId, currencyId, 4, OrderStatus.PAID, "1", LocalDateTime.of(2024, 1, 1, 10, 0));

        WebHostHttp.Response commissions = WebHostHttp.get("/api/v1/account/commissions/2023?currencyId=" + currencyId, token);
        assertEquals(200, commissions.status, commissions.toString());
        JsonNode months = commissions.json();
        assertEquals(3, months.size(), commissions.toString());
        assertCommission(months.get(0), 6, "-4");
        assertCommission(months.get(1), 5, "4");
        assertCommission(months.get(2), 3, "10");

        WebHostHttp.Response balance = WebHostHttp.get("/api/v1/me/balance?currencyId=" + currencyId, token);
        assertEquals(200, balance.status, balance.toString());
        assertEquals(0, new BigDecimal("11").compareTo(new BigDecimal(balance.json().get("balance").asText())), balance.toString());
        assertEquals("0", WebHostHttp.get("/api/v1/me/balance?currencyId=" + currencyId, WebHostTestData.signIn()).json().get("balance").asText());
    }

    private static void addCommission(
        long userId, long currencyId, long orderId, OrderStatus status, String amount, LocalDateTime issueAt
    ) {
        WebHostTestServer.getBean(WebShopSellerMonthlyCommissionTransactionalRepository.class).updateSellerMonthlyCommission(
            UpdateSellerMonthlyCommissionModel.builder()
                .shopId(WebHostTestServer.getBean(WebShopService.class).getDefaultShopId())
                .userId(userId).orderId(orderId).orderHistoryId(status == OrderStatus.PAID ? 1 : 2)
                .orderStatus(status.toString()).fromSourceType("TEST").currencyId(currencyId)
                .commissionPercent(BigDecimal.ONE).commissionAmount(new BigDecimal(amount))
                .issueAt(issueAt).now(LocalDateTime.now())
                .build()
        );
    }

    private static void assertCommission(JsonNode item, int month, String total) {
        assertEquals(month, item.get("month").asInt(), item.toString());
        assertEquals(0, new BigDecimal(total).compareTo(item.get("totalCommission").decimalValue()), item.toString());
    }
}
