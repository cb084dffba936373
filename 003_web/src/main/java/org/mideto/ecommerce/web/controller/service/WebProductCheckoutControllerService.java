/*
 * Puts one product into a user's shopping cart for checkout and returns the user id and cart id. A
 * caller gives an access token, which is resolved to a user id, or gives the id directly. Only a
 * published product found by code is accepted. With no user, an event handler is asked to create
 * an anonymous one, and the call fails if it returns none. The product is then added to the
 * owner's cart with the requested quantity.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import java.math.BigInteger;
import java.util.Collections;

import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.SaveShoppingCartProductsModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.web.response.WebCheckoutProductResponse;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebShoppingCartProductService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;
import org.mideto.ezyplatform.web.service.WebUserService;

@Controller
public class WebProductCheckoutControllerService {

    private final WebEventHandlerManager eventHandlerManager;
    private final WebProductService productService;
    private final WebShoppingCartService shoppingCartService;
    private final WebShoppingCartProductService shoppingCartProductService;
    private final WebUserService userService;

    /**
     * The token is resolved to a user id, which may be null; the overload below handles a null id
     * by creating an anonymous user.
     */
    public WebCheckoutProductResponse checkoutProduct(
        String accessToken,
        String productCode,
        BigInteger quantity
    ) {
        Long userId = userService.getUserIdByAccessToken(accessToken);
        return checkoutProduct(userId, productCode, quantity);
    }

    public WebCheckoutProductResponse checkoutProduct(
        Long checkoutUserId,
        String productCode,
        BigInteger quantity
    ) {
        // Only a published product matches the code; a missing or unpublished one raises
        // ResourceNotFoundException before any user or cart is touched.
        ProductModel product = productService.getPublishedProductByCode(productCode);
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        Long userId = checkoutUserId;
        // no signed-in user: let an installed event handler create an anonymous one
        if (userId == null) {
            userId = (Long) eventHandlerManager.handleEvent(
                "create_anonymous_users", (Object) null
            );
        }
        // Reached when no installed handler returned an id for "create_anonymous_users", so there
        // is no owner for a cart.
        if (userId == null) {
            throw new IllegalStateException(
                "can not create anonymous user, " +
                    "maybe you haven't installed ezylogin plugin yet"
            );
        }
        // This cart's id is used both for adding the product and in the response.
        ShoppingCartModel shoppingCart = shoppingCartService
            .takeShoppingCartByOwnerId(userId);
        long productId = product.getId();
        // Adds a single product, keyed by its id. For example, product 7 with quantity 2 gives
        // productIds [7] and amountByProductId {7=2}.
        shoppingCartProductService.addProducts(
            SaveShoppingCartProductsModel.builder()
                .shoppingCartId(shoppingCart.getId())
                .productIds(Collections.singletonList(productId))
                .amountByProductId(
                    Collections.singletonMap(productId, quantity)
                )
                .build()
        );
        // The response returns the user id, which may be a newly created anonymous id the caller
        // did not have before.
        return WebCheckoutProductResponse.builder()
            .userId(userId)
            .shoppingCartId(shoppingCart.getId())
            .build();
    }

    public WebProductCheckoutControllerService(
        WebEventHandlerManager eventHandlerManager,
        WebProductService productService,
        WebShoppingCartService shoppingCartService,
        WebShoppingCartProductService shoppingCartProductService,
        WebUserService userService
    ) {
        this.eventHandlerManager = eventHandlerManager;
        this.productService = productService;
        this.shoppingCartService = shoppingCartService;
        this.shoppingCartProductService = shoppingCartProductService;
        this.userService = userService;
    }
}
