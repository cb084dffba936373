/*
 * Checks out a single product by its code, using the caller's access token and the requested
 * quantity. The controller service performs the checkout and returns a response that includes a
 * user id. That id and the HTTP response are then passed to the "set_user_access_token_cookies"
 * event handlers, so they can set access token cookies for that user before the body is returned.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.util.EzyMapBuilder;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import javax.servlet.http.HttpServletResponse;

import org.mideto.ecommerce.web.controller.service.WebProductCheckoutControllerService;
import org.mideto.ecommerce.web.request.WebProductCheckoutRequest;
import org.mideto.ecommerce.web.response.WebCheckoutProductResponse;
import org.mideto.ezyplatform.annotation.AccessToken;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;

@Api
public class WebApiProductCheckoutController {

    @EzyAutoBind
    protected WebEventHandlerManager eventHandlerManager;
    @EzyAutoBind
    protected WebProductCheckoutControllerService
        productCheckoutControllerService;

    @DoPost("/products/{code}/checkout")
    public WebCheckoutProductResponse productsCodeCheckoutGet(
        HttpServletResponse response,
        @PathVariable String productCode,
        @AccessToken String accessToken,
        @RequestBody WebProductCheckoutRequest request
    ) {
        // The checkout runs first because the cookie event below needs the user id that this
        // response carries.
        WebCheckoutProductResponse responseBody =
            productCheckoutControllerService.checkoutProduct(
                accessToken,
                productCode,
                request.getQuantity()
            );
        // Event handlers registered under this name receive the servlet response and the user id
        // in a map, so the cookies are written onto the same HTTP response that returns the
        // checkout body.
        eventHandlerManager.handleEvent(
            "set_user_access_token_cookies",
            EzyMapBuilder.mapBuilder()
                .put("response", response)
                .put("userId", responseBody.getUserId())
                .toMap()
        );
        return responseBody;
    }

    public void setEventHandlerManager(
        WebEventHandlerManager eventHandlerManager
    ) {
        this.eventHandlerManager = eventHandlerManager;
    }

    public void setProductCheckoutControllerService(
        WebProductCheckoutControllerService productCheckoutControllerService
    ) {
        this.productCheckoutControllerService =
            productCheckoutControllerService;
    }
}
