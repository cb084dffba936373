/*
 * Status values for a product category, covering activation, visibility and highlighting.
 */
package org.mideto.ecommerce.entity;

public enum ProductCategoryStatus {
    ACTIVATED,
    INACTIVATED,
    SHOW,
    SHOW_ON_MENU,
    HIGHLIGHT,
    HIGHLIGHT_AND_SHOW
}
