/*
 * Looks up a cart by id through the web cart service's buying-cart lookup and confirms it belongs
 * to the given user. It returns the cart, or throws an HTTP not found error.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import lombok.AllArgsConstructor;

import java.util.Collections;

import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.web.service.WebShoppingCartService;

@EzySingleton
@AllArgsConstructor
public class WebShoppingCartValidator {

    private final WebShoppingCartService shoppingCartService;

    public ShoppingCartModel validateUserShoppingCart(
        long userId,
        long shoppingCartId
    ) {
        ShoppingCartModel shoppingCart = shoppingCartService.getBuyingShoppingCartById(shoppingCartId);
        // A cart owned by another user throws the same not found error as a missing one, so
        // callers cannot tell the two apart.
        if (shoppingCart == null || shoppingCart.getOwnerId() != userId) {
            throw new HttpNotFoundException(Collections.singletonMap("shoppingCart", "noFound"));
        }
        return shoppingCart;
    }
}
