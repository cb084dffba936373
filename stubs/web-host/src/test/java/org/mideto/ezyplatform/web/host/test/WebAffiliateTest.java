// Tests of the affiliate through the EzyPlatform web host stand-in: the referral page keeps an available
// affiliate token in a cookie and sends the visitor back; the affiliate voucher of a referral token.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.AffiliateTokenStatus;
import org.mideto.ecommerce.entity.AffiliateTokenType;
import org.mideto.ecommerce.entity.VoucherStatus;
import org.mideto.ecommerce.entity.VoucherType;
import org.mideto.ecommerce.model.SaveAffiliateTokenModel;
import org.mideto.ecommerce.model.SaveVoucherModel;
import org.mideto.ecommerce.web.service.WebAffiliateTokenService;
import org.mideto.ecommerce.web.service.WebVoucherService;

public class WebAffiliateTest {

    @Test
    public void referralKeepsTokenInCookieAndRedirects() {
        String token = createAffiliateToken(0, false, 0, 0);

        WebHostHttp.Response referral = WebHostHttp.get("/referral?referralToken=" + token + "&callbackUri=%2Fproducts%2Fa", null);
        assertEquals(302, referral.status, referral.toString());
        assertTrue(referral.header("Location").endsWith("/products/a"), referral.header("Location"));
        assertTrue(referral.header("Set-Cookie").startsWith("referralToken=" + token), referral.header("Set-Cookie"));

        WebHostHttp.Response away = WebHostHttp.get("/referral?referralToken=" + token + "&callbackUri=%2F%2Fother.example", null);
        assertEquals(302, away.status, away.toString());
        assertTrue(away.header("Location").matches("(https?://[^/]+)?/"), away.header("Location"));
        assertEquals(404, WebHostHttp.get("/referral?referralToken=" + WebHostTestData.unique("none"), null).status);
        String expired = createAffiliateToken(0, false, 0, System.currentTimeMillis() - 60_000);
        assertEquals(404, WebHostHttp.get("/referral?referralToken=" + expired, null).status);
    }

    @Test
    public void affiliateVoucherOfReferralToken() {
        long currencyId = WebHostTestData.createCurrency();
        String voucherCode = WebHostTestData.unique("AV");
        long voucherId = WebHostTestServer.getBean(WebVoucherService.class).addVoucher(
            SaveVoucherModel.builder()
                .code(voucherCode).displayName(voucherCode).discountAmount(BigDecimal.ONE).discountPercent(BigDecimal.ZERO)
                .maxDiscountAmount(BigDecimal.ZERO).minAmountToDiscount(BigDecimal.ZERO).quantity(5).quantityPerUser(1)
                .voucherType(VoucherType.DISCOUNT.toString()).status(VoucherStatus.ACTIVATED.toString())
                .build()
        );
        String token = createAffiliateToken(voucherId, true, currencyId, 0);
        String userToken = WebHostTestData.signIn();
        String path = "/api/v1/affiliate-tokens/voucher?referralToken=" + token + "&currencyId=";

        WebHostHttp.Response voucher = WebHostHttp.get(path + currencyId, userToken);
        assertEquals(200, voucher.status, voucher.toString());
        assertEquals(voucherCode, voucher.json().get("code").asText(), voucher.toString());
        WebHostHttp.Response otherCurrency = WebHostHttp.get(path + WebHostTestData.uniqueId(), userToken);
        assertEquals(200, otherCurrency.status, otherCurrency.toString());
        assertTrue(otherCurrency.json().path("code").isMissingNode() || otherCurrency.json().get("code").isNull(), otherCurrency.toString());
    }

    private static String createAffiliateToken(long voucherId, boolean limited, long forCurrencyId, long expiredAt) {
        String token = WebHostTestData.unique("ref");
        WebHostTestServer.getBean(WebAffiliateTokenService.class).addAffiliateToken(
            0, 0,
            SaveAffiliateTokenModel.builder()
                .affiliateToken(token).voucherId(voucherId).limited(limited).quantity(10).quantityPerUser(1)
                .forCurrencyId(forCurrencyId).commissionPercent(BigDecimal.ONE).commissionAmount(BigDecimal.ZERO)
                .affiliateTokenType(AffiliateTokenType.COMMISSION.toString()).status(AffiliateTokenStatus.ACTIVATED.toString())
                .expiredAt(expiredAt)
                .build()
        );
        return token;
    }
}
