/*
 * Lists delivery options; home delivery is the only value defined.
 */
package org.mideto.ecommerce.constant;

public enum DeliveryOption {
    HOME_DELIVERY
}
