/*
 * Kinds of product category, with a name-matching helper.
 */
package org.mideto.ecommerce.entity;

public enum ProductCategoryType {
    CATEGORY,
    COLLECTION,
    PRODUCT_GROUP;

    /**
     * The match is case-sensitive: "COLLECTION" matches, while "collection" and null give false.
     */
    public boolean equalsValue(String value) {
        return value != null && value.equals(toString());
    }
}
