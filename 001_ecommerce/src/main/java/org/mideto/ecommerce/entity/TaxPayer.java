/*
 * The party bearing a tax: the user or the shop.
 */
package org.mideto.ecommerce.entity;

public enum TaxPayer {
    USER,
    SHOP,
}
