/*
 * Lists exactly three kinds, AGENCY, SUPPLIER and BRAND, with no fields or behaviour.
 */
package org.mideto.ecommerce.entity;

public enum ShopAgencyType {

    AGENCY,

    SUPPLIER,

    BRAND;

}
