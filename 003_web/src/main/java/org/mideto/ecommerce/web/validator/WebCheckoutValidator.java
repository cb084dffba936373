/*
 * Guards checkout and shopping-cart edits in the web layer by checking request fields and cart
 * ownership before other code acts on them. The field checks collect errors into a map keyed by
 * field name and throw one HttpBadRequestException if any were found, so a single response can
 * report several problems. The lookup-based check instead throws at its first failure: not-found
 * for a missing or foreign record, and forbidden for a cart in the wrong state. The class holds no
 * state beyond its four final injected services.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpForbiddenException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.entity.ShoppingCartStatus;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.ShoppingCartOnlyModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.request.CheckoutRequest;
import org.mideto.ecommerce.request.UpdateShoppingCartProductAmountRequest;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebShoppingCartProductService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;

@EzySingleton
@AllArgsConstructor
public class WebCheckoutValidator {

    private final WebOrderService orderService;
    private final WebProductService productService;
    private final WebShoppingCartService shoppingCartService;
    private final WebShoppingCartProductService shoppingCartProductService;

    /**
     * Returns whatever the order service yields for this user and order pair; any not-found
     * handling lives in that service, not here.
     */
    public OrderModel validateUserOrder(long userId, long orderId) {
        return orderService.getUserOrderOrThrow(userId, orderId);
    }

    /**
     * Rejects a checkout whose product id set is null or empty, and otherwise asks the product
     * service whether every id in the set exists.
     */
    public void validate(CheckoutRequest request) {
        Set<Long> productIds = request.getProductIds();
        Map<String, String> errors = new HashMap<>();

        if (EzyCollections.isEmpty(productIds)) {
            errors.put("productIds", "required");
        }
        else if (!productService.containsAllProductIds(productIds)) {
            errors.put("productIds", "invalid");
        }

        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Accepts only a present, strictly positive amount: 0 or -3 give invalid, while 1 passes.
     */
    public void validate(UpdateShoppingCartProductAmountRequest request) {
        BigInteger amount = request.getAmount();

        Map<String, String> errors = new HashMap<>();
        if (amount == null) {
            errors.put("amount", "required");
        }
        else if (amount.compareTo(BigInteger.ZERO) <= 0) {
            errors.put("amount", "invalid");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Checks in order that the cart line exists, that its cart exists and belongs to the user, and
     * that the cart is still open for edits. Each failure throws at once, so the later lookups
     * never run on a null result.
     */
    public void validateBuyingShoppingCartProductId(
        long userId,
        long shoppingCartProductId
    ) {
        ShoppingCartProductModel shoppingCartProduct =
            shoppingCartProductService.getProductById(shoppingCartProductId);

        if (shoppingCartProduct == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap(
                    "shoppingCartProduct",
                    "notFound"
                )
            );
        }

        ShoppingCartOnlyModel shoppingCart =
            shoppingCartService.getShoppingCartOnlyById(
                shoppingCartProduct.getShoppingCartId()
            );

        // A cart owned by another user is reported as not found rather than forbidden, so callers
        // cannot tell a foreign cart from a missing one.
        if (shoppingCart == null || shoppingCart.getOwnerId() != userId) {
            throw new HttpNotFoundException(
                Collections.singletonMap(
                    "shoppingCart",
                    "notFound"
                )
            );
        }

        String shoppingCartStatus = shoppingCart.getStatus();
        // Any status other than BUYING or WAITING_FOR_PAYMENT ends in a forbidden error under the
        // canNotUpdateOrRemoveProduct key.
        if (!ShoppingCartStatus.BUYING.equalsValue(shoppingCartStatus) &&
            !ShoppingCartStatus.WAITING_FOR_PAYMENT.equalsValue(shoppingCartStatus)) {
            throw new HttpForbiddenException(
                Collections.singletonMap(
                    "shoppingCart",
                    "canNotUpdateOrRemoveProduct"
                )
            );
        }
    }
}
