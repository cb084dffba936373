/*
 * Activation state of a shop tax setting, persisted by constant name.
 */
package org.mideto.ecommerce.entity;

public enum ShopTaxStatus {
    INACTIVATED,
    ACTIVATED,
}
