/*
 * Not-found error for a shopping cart, passing the resource name "shoppingCart" to the platform's
 * not-found base.
 */
package org.mideto.ecommerce.exception;

import org.mideto.ezyplatform.exception.ResourceNotFoundException;

public class ShoppingCartNotFoundException extends ResourceNotFoundException {

    public ShoppingCartNotFoundException() {
        super("shoppingCart");
    }
}
