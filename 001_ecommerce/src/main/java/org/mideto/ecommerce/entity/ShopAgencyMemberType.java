/*
 * Kinds of agency member, stored by name in ShopAgencyMember.
 */
package org.mideto.ecommerce.entity;

public enum ShopAgencyMemberType {
    ADMIN, USER
}
