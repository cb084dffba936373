/*
 * Enum of three book cover kinds, with no other logic.
 */
package org.mideto.ecommerce.entity;

public enum ProductBookCoverType {
    HARDCOVER,
    PAPERBACK,
    MASS_PAPERBACK
}
