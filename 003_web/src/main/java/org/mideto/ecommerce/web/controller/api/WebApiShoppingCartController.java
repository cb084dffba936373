/*
 * Returns how many products are in the signed-in user's shopping cart, wrapped in a CountResponse.
 * The class is @Authenticated, and the cart owner's id comes from the @UserId argument rather than
 * a query parameter.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;

import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ezyplatform.response.CountResponse;
import org.mideto.ezyplatform.web.annotation.UserId;

@Api
@Authenticated
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiShoppingCartController {

    @EzyAutoBind
    protected WebShoppingCartService shoppingCartService;

    /**
     * The raw count from the service, looked up by owner id, becomes the response's only value.
     */
    @DoGet("/shopping-cart/product-count")
    public CountResponse shoppingCartProductCountGet(@UserId long userId) {
        return new CountResponse(
            shoppingCartService.getShoppingCartProductCountByOwnerId(userId)
        );
    }

    public void setShoppingCartService(
        WebShoppingCartService shoppingCartService
    ) {
        this.shoppingCartService = shoppingCartService;
    }
}
