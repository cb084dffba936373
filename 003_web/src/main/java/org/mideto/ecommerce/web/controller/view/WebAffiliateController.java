/*
 * Handles a referral link: it checks the referral token against the caller, stores the token in a
 * cookie, and redirects to a local page. The access token may resolve to no user, so the resolved
 * id is passed on as a nullable Long. The validator runs before any cookie or redirect is built,
 * so a token it rejects by throwing produces neither.
 */
package org.mideto.ecommerce.web.controller.view;

import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.Redirect;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.Cookie;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.validator.WebAffiliateTokenValidator;
import org.mideto.ezyplatform.annotation.AccessToken;
import org.mideto.ezyplatform.web.service.WebUserService;

@Controller
@AllArgsConstructor
public class WebAffiliateController {

    private final WebEcommerceSettingService settingService;
    private final WebUserService userService;
    private final WebAffiliateTokenValidator affiliateTokenValidator;

    @DoGet("/referral")
    public Redirect referralGet(
        @AccessToken String accessToken,
        @RequestParam("referralToken") String referralToken,
        @RequestParam("callbackUri") String callbackUri
    ) throws Exception {
        // A missing or unknown access token can yield null here; the validator receives it as is.
        Long nullableUserId = userService.getUserIdByAccessToken(accessToken);
        AffiliateTokenModel token = affiliateTokenValidator
            .validateAvailableAffiliateTokenValue(nullableUserId, referralToken);
        String actualCallbackUri;
        if (callbackUri == null) {
            actualCallbackUri = "/";
        } else {
            // Decoding comes before the checks below, so an encoded value such as "%2F%2Fhost" is
            // seen as "//host" and rejected, while "%2Fcart" becomes "/cart" and is kept.
            actualCallbackUri = URLDecoder.decode(callbackUri, StandardCharsets.UTF_8.toString());
            // only local paths, protocol-relative uris would leave the site
            if (!actualCallbackUri.startsWith("/")
                || actualCallbackUri.startsWith("//")
                || actualCallbackUri.startsWith("/\\")) {
                actualCallbackUri = "/";
            }
        }
        Cookie cookie = new Cookie("referralToken", token.getAffiliateToken());
        // Path "/" makes the cookie visible to every page of the site, not only to the referral
        // path.
        cookie.setPath("/");
        int expireTimeInDays = settingService.getReferralTokenCookieExpireTimeInDays();
        // Days are converted to seconds; for example 30 days gives 30 * 86400 = 2,592,000 seconds.
        cookie.setMaxAge(expireTimeInDays * 24 * 60 * 60);
        return Redirect.builder()
            .addCookie(cookie)
            .uri(actualCallbackUri)
            .build();
    }
}
