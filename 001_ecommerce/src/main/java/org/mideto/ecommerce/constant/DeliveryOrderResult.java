/*
 * Two-valued outcome of a delivery order: either success or failure.
 */
package org.mideto.ecommerce.constant;

public enum DeliveryOrderResult {
    SUCCESS,
    FAILED
}
