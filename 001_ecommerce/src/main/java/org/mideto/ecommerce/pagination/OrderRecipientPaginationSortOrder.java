/*
 * Sort keys for order recipients, with a lookup map by name and null-tolerant helpers for checking
 * a string against them.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezyfox.util.EzyEnums;

import java.util.Map;

public enum OrderRecipientPaginationSortOrder {

    ORDER_ID_DESC,
    CUSTOMER_CODE_ASC_ORDER_ID_ASC;

    @SuppressWarnings("SameParameterValue")
    public static final Map<String, OrderRecipientPaginationSortOrder> MAP_BY_NAME =
        EzyEnums.enumMap(OrderRecipientPaginationSortOrder.class, Enum::name);

    /**
     * Compares with toString(), which is the constant name because toString() is not overridden
     * here; null returns false without comparing.
     */
    public boolean equalsValue(String value) {
        return value != null && toString().equals(value);
    }

    public static boolean containsValue(String value) {
        return value != null && MAP_BY_NAME.containsKey(value);
    }
}
