/*
 * Unchecked error for a warehouse whose remaining stock of a product is below a requested amount;
 * the message names the warehouse, the product and the amount.
 */
package org.mideto.ecommerce.exception;

import java.math.BigInteger;

public class NotEnoughRemainingAmountException extends RuntimeException {

    public NotEnoughRemainingAmountException(
        long warehouseId, long productId, BigInteger amount
    ) {
        super(
            "remain amount of product: " + productId
                + " in warehouse: " + warehouseId
                + " is less than " + amount
        );
    }
}
