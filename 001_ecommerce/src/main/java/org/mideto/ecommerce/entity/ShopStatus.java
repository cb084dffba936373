/*
 * Activation states for a shop: INACTIVATED has ordinal 0 and ACTIVATED has ordinal 1.
 */
package org.mideto.ecommerce.entity;

public enum ShopStatus {
  INACTIVATED,
  ACTIVATED;
}
