/*
 * Declares a single order status constant, PAID_DEBT, in its own enum.
 */
package org.mideto.ecommerce.constant;

public enum ExtendedOrderStatus {
    PAID_DEBT
}
