/*
 * Lets the admin side write, and in a few cases read, ecommerce settings, each stored under a
 * fixed key in the admin setting store. Most setters hand their value straight to the store's
 * typed setter for that key, so any reader of the same key sees the change on its next read.
 * Secret keys for payment and delivery services go through setPasswordValue, but only when the
 * submitted text differs from the stored text and is not just asterisks. The appender-started
 * pairs work as stored on/off switches, and a delivery username and password can be written or
 * removed per service code.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collection;

import org.mideto.ecommerce.constant.EcommerceConstants;
import org.mideto.ecommerce.entity.ShippingFeePayer;
import org.mideto.ecommerce.service.EcommerceSettingService;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

@Service
public class AdminEcommerceSettingService extends EcommerceSettingService {

    /**
     * Kept with its admin type so the write and remove calls below can be made; the parent
     * receives the same instance in the constructor.
     */
    private final AdminSettingService settingService;

    public AdminEcommerceSettingService(AdminSettingService settingService) {
        super(settingService);
        this.settingService = settingService;
    }

    public void setDefaultCurrencyId(long currencyId) {
        // Key strings here must match those used by readers of the setting; a mistyped key writes
        // a value that no reader picks up.
        settingService.setLongValue("ecommerce_default_currency_id", currencyId);
    }

    public void setDefaultDigitalCurrencyIsoCode(String currencyIsoCode) {
        settingService.setTextValue("ecommerce_default_digital_currency_iso_code", currencyIsoCode);
    }

    public void setDefaultDeliveryServiceCode(String deliveryServiceCode) {
        settingService.setTextValue("ecommerce_default_delivery_service_code", deliveryServiceCode);
    }

    /**
     * Looks up the key for this payment service code and reads the current stored text. It writes
     * the new secret as a password value only if it passes the guard below.
     */
    public void setPaymentServiceSecretKey(String paymentServiceCode, String secretKey) {
        String settingKey = EcommerceConstants.getPaymentServiceSecretKeySettingName(paymentServiceCode);
        String currentEncryptedSecret = settingService.getTextValue(settingKey);
        // Skips the write when the input equals the stored text or is one or more asterisks:
        // "****" leaves the secret as it is, while "abc123" replaces it. An empty string fails the
        // [*]+ match and is written; a null secretKey throws NullPointerException at equals.
        if (!secretKey.equals(currentEncryptedSecret) && !secretKey.matches("[*]+")) {
            settingService.setPasswordValue(
                settingKey,
                secretKey
            );
        }
    }

    /**
     * Same read, guard and password write as setPaymentServiceSecretKey, with the key derived from
     * the delivery service code instead.
     */
    public void setDeliveryServiceSecretKey(String deliveryServiceCode, String secretKey) {
        String settingKey = EcommerceConstants.getDeliveryServiceSecretKeySettingName(deliveryServiceCode);
        String currentEncryptedSecret = settingService.getTextValue(settingKey);
        if (!secretKey.equals(currentEncryptedSecret) && !secretKey.matches("[*]+")) {
            settingService.setPasswordValue(
                settingKey,
                secretKey
            );
        }
    }

    public void setProductUriPrefix(String value) {
        settingService.setTextValue("ecommerce_product_uri_prefix", value);
    }

    /**
     * Saves the whole collection under one array key; getOrderManagementEmails reads the same key
     * back as a list of strings.
     */
    public void setOrderManagementEmails(Collection<String> orderManagementEmails) {
        settingService.setArrayValue("ecommerce_order_management_emails", orderManagementEmails);
    }

    public void setNotifyNewOrdersPeriod(int notifyNewOrdersPeriod) {
        settingService.setIntValue("ecommerce_notify_new_orders_period", notifyNewOrdersPeriod);
    }

    /**
     * Paired with getLastNotifiedNewOrderId, which reads this key with no explicit default.
     */
    public void setLastNotifiedNewOrderId(long lastNotifiedNewOrderId) {
        settingService.setLongValue("ecommerce_last_notified_order_id", lastNotifiedNewOrderId);
    }

    /**
     * Two separate flags: one for the collection name and one for the main collection name;
     * setting one leaves the other untouched.
     */
    public void setShowCollectionName(boolean value) {
        settingService.setBooleanValue("ecommerce_show_collection_name", value);
    }

    public void setShowMainCollectionName(boolean value) {
        settingService.setBooleanValue("ecommerce_show_main_collection_name", value);
    }

    public void setNewInProductsShowTime(int value) {
        settingService.setIntValue("ecommerce_new_in_products_show_time", value);
    }

    public void setDefaultDeliveryRequiredProducts(boolean value) {
        settingService.setBooleanValue("ecommerce_default_delivery_required_products", value);
    }

    public void setRequireCheckoutEmail(boolean value) {
        settingService.setBooleanValue("ecommerce_require_checkout_email", value);
    }

    public void setAllowChangeCheckoutProductCount(boolean value) {
        settingService.setBooleanValue("ecommerce_allow_change_product_count", value);
    }

    /**
     * Reads the same key that setProductUriPrefix writes.
     */
    public String getProductUriPrefix() {
        return settingService.getTextValue("ecommerce_product_uri_prefix");
    }

    public void setProductIndexAppenderStarted(boolean value) {
        settingService.setBooleanValue("ecommerce_product_index_appender_started", value);
    }

    public boolean isProductIndexAppenderStarted() {
        // Defaults to true when nothing is stored, unlike the other appender-started reads here,
        // which use the single-argument getter.
        return settingService.getBooleanValue("ecommerce_product_index_appender_started", true);
    }

    public void setDeliveryOrderAppenderStarted(boolean value) {
        settingService.setBooleanValue("ecommerce_delivery_order_appender_started", value);
    }

    public boolean isDeliveryOrderAppenderStarted() {
        // Uses the getter without a default, so an unset key gives whatever the store returns for
        // a missing boolean.
        return settingService.getBooleanValue("ecommerce_delivery_order_appender_started");
    }

    public void setUserOrderAppenderStarted(boolean value) {
        settingService.setBooleanValue("ecommerce_user_order_appender_started", value);
    }

    public boolean isUserOrderAppenderStarted() {
        return settingService.getBooleanValue("ecommerce_user_order_appender_started");
    }

    public void setUserOrderNotificationAppenderStarted(boolean value) {
        settingService.setBooleanValue("ecommerce_user_order_notification_appender_started", value);
    }

    public boolean isUserOrderNotificationAppenderStarted() {
        return settingService.getBooleanValue("ecommerce_user_order_notification_appender_started");
    }

    public void setSellerCommissionByLinkedCustomerAppenderStarted(boolean value) {
        settingService.setBooleanValue("ecommerce_seller_commission_by_linked_customer_appender_started", value);
    }

    public boolean isSellerCommissionByLinkedCustomerAppenderStarted() {
        return settingService.getBooleanValue("ecommerce_seller_commission_by_linked_customer_appender_started");
    }

    public void setSellerCommissionByVoucherAppenderStarted(boolean value) {
        settingService.setBooleanValue("ecommerce_seller_commission_by_voucher_appender_started", value);
    }

    public boolean isSellerCommissionByVoucherAppenderStarted() {
        return settingService.getBooleanValue("ecommerce_seller_commission_by_voucher_appender_started");
    }

    public void setSellerCommissionByAffiliateAppenderStarted(boolean value) {
        settingService.setBooleanValue(
            "ecommerce_seller_commission_by_affiliate_appender_started",
            value
        );
    }

    public boolean isSellerCommissionByAffiliateAppenderStarted() {
        return settingService.getBooleanValue("ecommerce_seller_commission_by_affiliate_appender_started");
    }

    public Collection<String> getOrderManagementEmails() {
        return settingService.getListStringValue("ecommerce_order_management_emails");
    }

    public int getNotifyNewOrdersPeriod() {
        // Returns 15 when no value has been stored under the key.
        return settingService.getIntValue("ecommerce_notify_new_orders_period", 15);
    }

    public long getLastNotifiedNewOrderId() {
        return settingService.getLongValue("ecommerce_last_notified_order_id");
    }

    public boolean isDefaultDeliveryRequiredProducts() {
        return settingService.getBooleanValue("ecommerce_default_delivery_required_products");
    }

    public void setDefaultShopId(long shopId) {
        settingService.setLongValue("ecommerce_default_shop_id", shopId);
    }

    /**
     * Stores the enum through toString, so readers must parse the same text form; a null payer
     * throws NullPointerException.
     */
    public void setDefaultShippingFeePayer(ShippingFeePayer shippingFeePayer) {
        settingService.setTextValue(
            "ecommerce_default_shipping_fee_payer",
            shippingFeePayer.toString()
        );
    }

    public void setDeliveryServiceSettingUsername(
        String serviceCode,
        String username
    ) {
        // The key is built from the service code, so each delivery service keeps its own username.
        settingService.setTextValue(
            EcommerceConstants.getDeliveryServiceSettingUsernameSettingKey(serviceCode),
            username
        );
    }

    public void setDeliveryServiceSettingPassword(
        String serviceCode,
        String password
    ) {
        // Unlike the secret key setters, this writes through setPasswordValue on every call, with
        // no check against the stored value or for asterisks.
        settingService.setPasswordValue(
            EcommerceConstants.getDeliveryServiceSettingPasswordSettingKey(serviceCode),
            password
        );
    }

    public void setDefaultCountryId(long countryId) {
        settingService.setLongValue(
            "ecommerce_default_country_id",
            countryId
        );
    }

    /**
     * Country code and country id are independent keys; setting one does not update the other.
     */
    public void setDefaultCountryCode(String countryCode) {
        settingService.setTextValue(
            "ecommerce_default_country_code",
            countryCode
        );
    }

    public void setWebShowCountrySelection(boolean value) {
        settingService.setBooleanValue(
            "ecommerce_web_show_country_selection",
            value
        );
    }

    public void setWebUserAddressRequired(boolean value) {
        settingService.setBooleanValue(
            "ecommerce_web_user_address_required",
            value
        );
    }

    public void removeDeliveryServiceSettingUsername(String serviceCode) {
        // Deletes the setting outright rather than writing an empty value; the password has its
        // own removal below.
        settingService.removeSetting(
            EcommerceConstants.getDeliveryServiceSettingUsernameSettingKey(serviceCode)
        );
    }

    public void removeDeliveryServiceSettingPassword(String serviceCode) {
        settingService.removeSetting(
            EcommerceConstants.getDeliveryServiceSettingPasswordSettingKey(serviceCode)
        );
    }

    public void setPaymentMessagePrefix(String prefix) {
        settingService.setTextValue(
            "ecommerce_payment_message_prefix",
            prefix
        );
    }

    public void setAllowPaymentWithinPeriod(boolean allow) {
        settingService.setBooleanValue(
            "ecommerce_allow_payment_within_period",
            allow
        );
    }

    /**
     * No bounds are checked here; zero or negative values are stored as given.
     */
    public void setPaymentConfirmationPeriodInMinutes(int period) {
        settingService.setIntValue(
            "ecommerce_payment_confirmation_period_in_minutes",
            period
        );
    }

    public void setAllowSendingOrderNotificationEmails(boolean allow) {
        settingService.setBooleanValue(
            "ecommerce_allow_sending_order_notification_emails",
            allow
        );
    }

    public void setAllowSendingPaymentConfirmationNotification(boolean allow) {
        settingService.setBooleanValue(
            "ecommerce_allow_sending_payment_confirmation_notification",
            allow
        );
    }
}
