/*
 * Request body carrying a new product amount for a shopping cart.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigInteger;

@Getter
@Setter
public class UpdateShoppingCartProductAmountRequest {
    private BigInteger amount;
}
