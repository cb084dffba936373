/*
 * Gives typed access to ecommerce settings held by SettingService. Most methods read one fixed
 * key, some with a fallback given here. Secret and credential keys for payment and delivery
 * services are built by EcommerceConstants from a service code, and secrets are read with
 * getPasswordValue. The shopping-cart limit is a fixed constant, not a setting.
 */
package org.mideto.ecommerce.service;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.constant.EcommerceConstants;
import org.mideto.ecommerce.entity.ShippingFeePayer;
import org.mideto.ezyplatform.service.SettingService;

@AllArgsConstructor
public class EcommerceSettingService {

    private final SettingService settingService;

    public long getDefaultCurrencyId() {
        return settingService.getLongValue("ecommerce_default_currency_id");
    }

    public long getMaxProductsInAShoppingCart() {
        // This is hard-coded at 30 and ignores settings entirely.
        return 30;
    }

    public String getPaymentServiceSecretKey(String paymentServiceCode) {
        // The setting name depends on paymentServiceCode, so each payment service keeps its own
        // secret.
        return settingService.getPasswordValue(
            EcommerceConstants.getPaymentServiceSecretKeySettingName(paymentServiceCode)
        );
    }

    public String getDeliveryServiceSecretKey(String deliveryServiceCode) {
        return settingService.getPasswordValue(
            EcommerceConstants.getDeliveryServiceSecretKeySettingName(deliveryServiceCode)
        );
    }

    public BigDecimal getDefaultUserBalance(String currencyIsoCode) {
        // The key ends with the ISO code, for example "USD" gives
        // ecommerce_default_user_balance_USD. A missing value parses the "0" fallback to zero, and
        // stored text that is not a decimal number throws NumberFormatException.
        return new BigDecimal(settingService.getTextValue(
            "ecommerce_default_user_balance_" + currencyIsoCode,
            "0"
        ));
    }

    public String getDefaultDigitalCurrencyIsoCode() {
        return settingService.getTextValue("ecommerce_default_digital_currency_iso_code");
    }

    public String getDefaultDeliveryServiceCode() {
        return settingService.getTextValue("ecommerce_default_delivery_service_code");
    }

    public boolean isShowCollectionName() {
        // Defaults to true when the setting is absent, as do the main-collection-name and
        // country-selection flags.
        return settingService.getBooleanValue("ecommerce_show_collection_name", true);
    }

    public boolean isShowMainCollectionName() {
        return settingService.getBooleanValue("ecommerce_show_main_collection_name", true);
    }

    public int getNewInProductsShowTime() {
        return settingService.getIntValue("ecommerce_new_in_products_show_time", 6);
    }

    public boolean isRequireCheckoutEmail() {
        // This calls the overload with no fallback, so what an absent setting returns depends on
        // SettingService.
        return settingService.getBooleanValue("ecommerce_require_checkout_email");
    }

    public boolean isAllowChangeCheckoutProductCount() {
        return settingService.getBooleanValue("ecommerce_allow_change_product_count");
    }

    public long getDefaultShopId() {
        return settingService.getLongValue("ecommerce_default_shop_id");
    }

    public ShippingFeePayer getDefaultShippingFeePayer() {
        // Falls back to SENDER's name when the setting is absent.
        String value = settingService.getTextValue(
            "ecommerce_default_shipping_fee_payer",
            ShippingFeePayer.SENDER.toString()
        );
        // valueOf needs an exact enum constant name and throws IllegalArgumentException for any
        // other stored text, including a different case.
        return ShippingFeePayer.valueOf(value);
    }

    public String getDeliveryServiceSettingUsername(String serviceCode) {
        // The username and password keys below are built per delivery service code, and the
        // password is read as a password value.
        return settingService.getTextValue(
            EcommerceConstants.getDeliveryServiceSettingUsernameSettingKey(serviceCode)
        );
    }

    public String getDeliveryServiceSettingPassword(String serviceCode) {
        return settingService.getPasswordValue(
            EcommerceConstants.getDeliveryServiceSettingPasswordSettingKey(serviceCode)
        );
    }

    public long getDefaultCountryId() {
        return settingService.getLongValue("ecommerce_default_country_id");
    }

    public String getDefaultCountryCode() {
        return settingService.getTextValue("ecommerce_default_country_code");
    }

    public boolean isWebShowCountrySelection() {
        return settingService.getBooleanValue("ecommerce_web_show_country_selection", true);
    }

    public boolean isWebUserAddressRequired() {
        return settingService.getBooleanValue("ecommerce_web_user_address_required");
    }

    public int getReferralTokenCookieExpireTimeInDays() {
        // Defaults to 30 days when the setting is absent.
        return settingService.getIntValue(
            "ecommerce_referral_token_cookie_expire_time_in_days",
            30
        );
    }

    public String getPaymentMessagePrefix() {
        return settingService.getTextValue(
            "ecommerce_payment_message_prefix", "YMS"
        );
    }

    public boolean isAllowPaymentWithinPeriod() {
        return settingService.getBooleanValue(
            "ecommerce_allow_payment_within_period"
        );
    }

    public int getPaymentConfirmationPeriodInMinutes() {
        // Defaults to 15 minutes when the setting is absent.
        return settingService.getIntValue(
            "ecommerce_payment_confirmation_period_in_minutes",
            15
        );
    }

    public boolean isAllowSendingOrderNotificationEmails() {
        return settingService.getBooleanValue(
            "ecommerce_allow_sending_order_notification_emails",
            true
        );
    }

    public boolean isAllowSendingPaymentConfirmationNotification() {
        return settingService.getBooleanValue(
            "ecommerce_allow_sending_payment_confirmation_notification"
        );
    }

    public String getExportedProductItemsFileNamePattern() {
        // The default pattern keeps the ${date} and ${totalProducts} placeholders unreplaced,
        // leaving substitution to the caller.
        return settingService.getTextValue(
            "ecommerce_exported_product_items_file_name_pattern",
            "products-${date}-${totalProducts}"
        );
    }
}
