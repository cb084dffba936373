/*
 * Enum with two outcome values, ERROR and PROCESSED, and no behavior.
 */
package org.mideto.ecommerce.entity;

public enum ProcessDeliveryOrderStatus {
    ERROR,
    PROCESSED
}
