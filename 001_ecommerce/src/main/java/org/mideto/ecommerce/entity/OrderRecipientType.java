/*
 * Payment kinds for an order recipient, saved by name in OrderRecipient's type column.
 */
package org.mideto.ecommerce.entity;

public enum OrderRecipientType {

    COD, PAID
}
