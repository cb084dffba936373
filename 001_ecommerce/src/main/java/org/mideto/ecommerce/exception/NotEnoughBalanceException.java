/*
 * Unchecked error for a user whose balance is below a required amount; the message states both.
 */
package org.mideto.ecommerce.exception;

import java.math.BigDecimal;

public class NotEnoughBalanceException extends RuntimeException {

    public NotEnoughBalanceException(long userId, BigDecimal amount) {
        super("user " + userId + "'s balance is less than " + amount);
    }
}
