/*
 * Two-valued result of a delivery verification: success or failed.
 */
package org.mideto.ecommerce.constant;

public enum DeliveryVerifyStatus {
    SUCCESS,
    FAILED
}
