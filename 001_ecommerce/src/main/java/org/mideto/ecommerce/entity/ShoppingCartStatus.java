/*
 * Lifecycle states of a shopping cart, from buying through payment outcome.
 */
package org.mideto.ecommerce.entity;

public enum ShoppingCartStatus {
    BUYING,
    WAITING_FOR_PAYMENT,
    PAYING,
    PAID,
    PAYMENT_ERROR,
    REJECTED;

    /**
     * Matches the constant's exact name, so "PAID" matches and "paid" does not; null gives false.
     */
    public boolean equalsValue(String value) {
        return value != null && toString().equals(value);
    }
}
