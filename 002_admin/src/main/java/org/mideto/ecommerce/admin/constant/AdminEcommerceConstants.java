/*
 * Defines shared string constants for the admin module: one setting name used as a stored
 * pagination-token key, and a set of event names. Each event value is exactly the text of its
 * field name with the EVENT_NAME_ prefix removed.
 */
package org.mideto.ecommerce.admin.constant;

public final class AdminEcommerceConstants {

    /**
     * The stored key reads "delivery_orders" while the field says DELIVERY_ORDER, so always refer
     * to this constant rather than retyping the literal.
     */
    public static final String SETTING_NAME_DELIVERY_ORDER_APPENDER_PAGE_TOKEN =
        "ecommerce_delivery_orders_appender_page_token";

    /**
     * Event-name constants are grouped by subject: product counts, product currency and price
     * bounds, vouchers, shops and branches, and payment and delivery services.
     */
    public static final String EVENT_NAME_GET_NUMBER_OF_PRODUCTS_FOR_SALE =
        "GET_NUMBER_OF_PRODUCTS_FOR_SALE";
    public static final String EVENT_NAME_GET_NUMBER_OF_SOLD_PRODUCTS =
        "GET_NUMBER_OF_SOLD_PRODUCTS";
    public static final String EVENT_NAME_GET_NUMBER_OF_UNSOLD_PRODUCTS =
        "GET_NUMBER_OF_UNSOLD_PRODUCTS";

    public static final String EVENT_NAME_GET_DEFAULT_PRODUCT_CURRENCY =
        "GET_DEFAULT_PRODUCT_CURRENCY";
    public static final String EVENT_NAME_GET_MIN_PRODUCT_PRICE =
        "GET_MIN_PRODUCT_PRICE";
    public static final String EVENT_NAME_GET_MAX_PRODUCT_PRICE =
        "GET_MAX_PRODUCT_PRICE";

    public static final String EVENT_NAME_GET_NUMBER_OF_AVAILABLE_VOUCHERS =
        "GET_NUMBER_OF_AVAILABLE_VOUCHERS";

    public static final String EVENT_NAME_GET_NUMBER_OF_ACTIVE_SHOPS =
        "GET_NUMBER_OF_ACTIVE_SHOPS";
    public static final String EVENT_NAME_GET_NUMBER_OF_ACTIVE_SHOP_BRANCHES =
        "GET_NUMBER_OF_ACTIVE_SHOP_BRANCHES";

    public static final String EVENT_NAME_GET_NUMBER_OF_ACTIVE_PAYMENT_SERVICES =
        "GET_NUMBER_OF_ACTIVE_PAYMENT_SERVICES";
    public static final String EVENT_NAME_GET_NUMBER_OF_ACTIVE_DELIVERY_SERVICES =
        "GET_NUMBER_OF_ACTIVE_DELIVERY_SERVICES";

    /**
     * The private constructor and the final class keep this a constants-only holder that cannot be
     * instantiated or subclassed.
     */
    private AdminEcommerceConstants() {}
}
