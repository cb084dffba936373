/*
 * Tax nature of an invoice product: taxable or no tax.
 */
package org.mideto.ecommerce.entity;

public enum InvoiceProductNature {
    TAXABLE,
    NO_TAX
}
