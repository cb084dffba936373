/*
 * Activation state of a delivery service setting, stored by name.
 */
package org.mideto.ecommerce.entity;

public enum DeliveryServiceSettingStatus {
    ACTIVATED,
    INACTIVATED
}
