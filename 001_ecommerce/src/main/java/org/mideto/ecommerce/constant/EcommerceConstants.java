/*
 * Builds setting keys and template paths from service codes and order actions by plain string
 * concatenation. Nothing is validated or cached, so callers must pass the identical code each time
 * to reach the same setting.
 */
package org.mideto.ecommerce.constant;

public final class EcommerceConstants {

    /**
     * The private constructor keeps the class from being instantiated outside; every member is
     * static.
     */
    private EcommerceConstants() {}

    public static String getPaymentServiceSecretKeySettingName(String paymentServiceCode) {
        return "ecommerce_payment_service_" + paymentServiceCode + "_secret_key";
    }

    public static String getDeliveryServiceSecretKeySettingName(String deliveryServiceCode) {
        return "ecommerce_delivery_service_" + deliveryServiceCode + "_secret_key";
    }

    public static String getDeliveryServiceSettingUsernameSettingKey(String deliveryServiceCode) {
        return "ecommerce_delivery_service_" + deliveryServiceCode + "_username";
    }

    public static String getDeliveryServiceSettingPasswordSettingKey(String deliveryServiceCode) {
        return "ecommerce_delivery_service_" + deliveryServiceCode + "_password";
    }

    /**
     * Lower-cases the action's toString, which for an enum without an override is the constant
     * name, so a constant named NEW_ITEM gives order_new_item; a null action throws
     * NullPointerException.
     */
    public static String getTemplateName(OrderAction action) {
        return "order_" + action.toString().toLowerCase();
    }

    /**
     * Adds a prefix to the template name, so order_new_item becomes ecommerce_order_new_item.
     */
    public static String getTemplateType(OrderAction action) {
        return "ecommerce_" + getTemplateName(action);
    }

    public static String getLetterTemplateFullName(String templateName) {
        return "letters/" + templateName;
    }

    public static String getNotificationTemplateFullName(String templateName) {
        return "notifications/" + templateName;
    }

    public static String getMailTemplateFullName(String templateName) {
        return "mails/" + templateName;
    }
}
