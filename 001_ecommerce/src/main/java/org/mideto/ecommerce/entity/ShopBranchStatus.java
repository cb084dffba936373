/*
 * Lists exactly two values, ACTIVATED and INACTIVATED, carrying no fields or behaviour.
 */
package org.mideto.ecommerce.entity;

public enum ShopBranchStatus {

    ACTIVATED,

    INACTIVATED;

}
