/*
 * Looks up the voucher tied to the referral token the signed-in user presents, for a given
 * currency. The token string is read from the request, and the affiliate token service resolves it
 * for the user. A found token yields a voucher only when its currency restriction matches the
 * request and it names a voucher id. Every path ends in the model-to-response converter, including
 * the case where no voucher is found.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.util.HttpServletRequests;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.response.WebVoucherResponse;
import org.mideto.ecommerce.web.service.WebAffiliateTokenService;
import org.mideto.ecommerce.web.service.WebVoucherService;
import org.mideto.ezyplatform.web.annotation.UserId;

@Controller("/api/v1")
@Authenticated
public class WebApiAffiliateController {

    @EzyAutoBind
    protected WebAffiliateTokenService affiliateTokenService;
    @EzyAutoBind
    protected WebVoucherService voucherService;
    @EzyAutoBind
    protected WebEcommerceModelToResponseConverter
        modelToResponseConverter;

    @DoGet("/affiliate-tokens/voucher")
    public WebVoucherResponse affiliateTokensTokenVoucherGet(
        HttpServletRequest request,
        @UserId long userId,
        @RequestParam("currencyId") long currencyId
    ) {
        // The token is read from the request by the name referralToken, not bound as a declared
        // parameter. It may be absent, and the lookup below then receives whatever value this
        // returns.
        String affiliateToken = HttpServletRequests.getRequestValue(
            request,
            "referralToken"
        );
        // A null result means the user has no usable token under this value, and the response then
        // carries no voucher.
        AffiliateTokenModel token = affiliateTokenService
            .getAvailableAffiliateTokenByAffiliateToken(
                userId,
                affiliateToken
            );
        VoucherModel voucher = null;
        if (token != null) {
            boolean valid = true;
            boolean limited = token.isLimited();
            long forCurrencyId = token.getForCurrencyId();
            // A limited token is valid only for its own currency. For example, a limited token
            // with forCurrencyId 2 and a request for currencyId 1 sets valid to false, so no
            // voucher is loaded. An unlimited token ignores the currency.
            if (limited && forCurrencyId != currencyId) {
                valid = false;
            }
            if (valid) {
                long voucherId = token.getVoucherId();
                // A voucher id of zero or less means the token carries no voucher, so no lookup is
                // made.
                if (voucherId > 0) {
                    voucher = voucherService.getAvailableVoucherById(
                        userId,
                        voucherId
                    );
                }
            }
        }
        // The voucher is null when the token is missing, invalid for the currency, or has no
        // usable voucher. The converter is still called, so the client gets a response either way.
        return modelToResponseConverter
            .toVoucherResponse(voucher);
    }

    public void setAffiliateTokenService(
        WebAffiliateTokenService affiliateTokenService
    ) {
        this.affiliateTokenService = affiliateTokenService;
    }

    public void setVoucherService(WebVoucherService voucherService) {
        this.voucherService = voucherService;
    }

    public void setModelToResponseConverter(
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        this.modelToResponseConverter = modelToResponseConverter;
    }
}
