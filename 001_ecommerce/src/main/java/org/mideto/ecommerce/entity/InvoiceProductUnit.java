/*
 * Units of measure for invoice products, such as weights, lengths and containers.
 */
package org.mideto.ecommerce.entity;

public enum InvoiceProductUnit {
    PRODUCT,
    SERVICE,
    KG,
    GRAM,
    MET,
    CENTIMETER,
    PIECE,
    SET,
    LITER,
    BOTTLE,
    CAN,
    BOX,
    BAG,
    ROLL,
    SHEET,
    PAIR,
    PACK,
    PILL,
    SEED,
    TRAY,
    UNIT
}
