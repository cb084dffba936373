/*
 * Payment states for a monthly seller commission. equalsValue does an exact, case-sensitive match
 * on the constant name and returns false for null.
 */
package org.mideto.ecommerce.entity;

public enum ShopSellerMonthlyCommissionStatus {
  UNPAID,
  PAID,
  PAYMENT_ERROR,
  REJECTED;

  public boolean equalsValue(String value) {
    return value != null && toString().equals(value);
  }
}
