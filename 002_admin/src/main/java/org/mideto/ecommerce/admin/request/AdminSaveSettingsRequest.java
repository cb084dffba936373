/*
 * Carries the shop-wide settings an admin saves: notification emails, timing periods, checkout and
 * display switches, and payment rules. Lombok generates the accessors, except for the two getters
 * written here, which replace null with a default.
 */
package org.mideto.ecommerce.admin.request;

import java.util.Collections;
import java.util.Set;

import org.mideto.ecommerce.entity.ShippingFeePayer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdminSaveSettingsRequest {
    private Set<String> orderManagementEmails;
    private int notifyNewOrdersPeriod;
    private int newInProductsShowTime;
    private boolean defaultDeliveryRequiredProducts;
    private boolean requireCheckoutEmail;
    private boolean allowChangeCheckoutProductCount;
    private boolean allowSendingOrderNotificationEmails;
    private boolean allowSendingPaymentConfirmationNotification;
    private boolean showCollectionName;
    private boolean showMainCollectionName;
    private boolean showCountrySelectionOnWeb;
    private boolean userAddressRequiredOnWeb;
    private ShippingFeePayer defaultShippingFeePayer;
    private boolean allowPaymentWithinPeriod;
    private int paymentConfirmationPeriodInMinutes;

    public Set<String> getOrderManagementEmails() {
        return orderManagementEmails == null ? Collections.emptySet() : orderManagementEmails;
    }

    /**
     * A null payer reads as ShippingFeePayer.SENDER, but the field itself still holds null.
     */
    public ShippingFeePayer getDefaultShippingFeePayer() {
        return defaultShippingFeePayer != null ? defaultShippingFeePayer : ShippingFeePayer.SENDER;
    }
}
