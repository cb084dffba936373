/*
 * Kinds of product: a single item or a combo.
 */
package org.mideto.ecommerce.entity;

public enum ProductType {
    SINGLE, COMBO;
}
