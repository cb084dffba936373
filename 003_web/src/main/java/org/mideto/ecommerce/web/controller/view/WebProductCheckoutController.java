/*
 * Serves a direct buy link for one product. It checks out a quantity of one through
 * WebProductCheckoutControllerService using the caller's access token. It then raises a
 * "set_user_access_token_cookies" event, so handlers can set cookies for the user the checkout
 * returned, and redirects to the shopping cart. Any discountCode in the request is carried over to
 * the cart.
 */
package org.mideto.ecommerce.web.controller.view;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyMapBuilder;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.util.HttpServletRequests;
import com.tvd12.ezyhttp.server.core.view.Redirect;

import java.math.BigInteger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mideto.ecommerce.web.controller.service.WebProductCheckoutControllerService;
import org.mideto.ezyplatform.annotation.AccessToken;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;

public class WebProductCheckoutController {

    @EzyAutoBind
    protected WebEventHandlerManager eventHandlerManager;

    @EzyAutoBind
    protected WebProductCheckoutControllerService productCheckoutControllerService;

    // region products
    @DoGet("/products/{code}/checkout")
    public Redirect productsCodeCheckoutGet(
        HttpServletRequest request,
        HttpServletResponse response,
        @PathVariable String productCode,
        @AccessToken String accessToken
    ) {
        // The user id comes from the checkout result rather than from the request.
        long userId = productCheckoutControllerService
            .checkoutProduct(accessToken, productCode, BigInteger.ONE)
            .getUserId();
        // Handlers get the HTTP response in the event map, so they can add cookies before the
        // redirect is sent.
        eventHandlerManager.handleEvent(
            "set_user_access_token_cookies",
            EzyMapBuilder.mapBuilder()
                .put("response", response)
                .put("userId", userId)
                .toMap()
        );
        return Redirect.builder()
            .uri(productsCodeCheckoutRedirectUri(request))
            .build();
    }

    protected String productsCodeCheckoutRedirectUri(HttpServletRequest request) {
        // A missing or blank discountCode leaves the plain cart URI; "SAVE10" gives
        // "/checkout/shopping-cart?discountCode=SAVE10".
        String discountCode = HttpServletRequests
            .getRequestValueAnyway(request, "discountCode");
        String redirectUri = "/checkout/shopping-cart";
        if (EzyStrings.isNotBlank(discountCode)) {
            redirectUri += ("?discountCode=" + discountCode);
        }
        return redirectUri;
    }
    // endregion

    public void setEventHandlerManager(
        WebEventHandlerManager eventHandlerManager
    ) {
        this.eventHandlerManager = eventHandlerManager;
    }

    public void setProductCheckoutControllerService(
        WebProductCheckoutControllerService productCheckoutControllerService
    ) {
        this.productCheckoutControllerService = productCheckoutControllerService;
    }
}
