/*
 * Activation state of a shop warehouse, two named constants.
 */
package org.mideto.ecommerce.entity;

public enum ShopWarehouseStatus {
    ACTIVATED,
    INACTIVATED,
}
