/*
 * Kind of invoice product item: goods or service.
 */
package org.mideto.ecommerce.entity;

public enum InvoiceProductType {
    GOODS,
    SERVICE
}
