/*
 * Enum of two book kinds, paper and electronic, with no logic.
 */
package org.mideto.ecommerce.entity;

public enum ProductBookType {
    PAPER_BOOK,
    EBOOK
}
