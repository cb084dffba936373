/*
 * Two delivery payment modes. Any recipient type other than PAID, including null, maps to COD.
 */
package org.mideto.ecommerce.entity;

public enum DeliveryOrderType {

    COD,
    PAID;

    public static DeliveryOrderType fromOrderRecipientType(OrderRecipientType orderRecipientType) {
        return orderRecipientType == OrderRecipientType.PAID ? PAID : COD;
    }
}
