/*
 * Builds history records from an order or a shop tax setting, capturing the source's current state
 * as a snapshot. Each method creates a fresh history object, copies the relevant fields and uses
 * the source's updatedAt as the history's createdAt. The caller supplies the extra context: notes
 * for orders, and admin and user ids for tax settings.
 */
package org.mideto.ecommerce.converter;

import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.ShopTaxSetting;
import org.mideto.ecommerce.entity.ShopTaxSettingHistory;

public class EcommerceEntityToEntityConverter {

    public OrderHistory toOrderHistory(Order order, String notes) {
        OrderHistory orderHistory = new OrderHistory();
        orderHistory.setOrderId(order.getId());
        orderHistory.setOrderStatus(order.getStatus());
        orderHistory.setNotes(notes);
        // Because updatedAt is used, the entry carries the time the order last changed, so the
        // order's status and timestamp should already be updated when this is called.
        orderHistory.setCreatedAt(order.getUpdatedAt());
        return orderHistory;
    }

    public ShopTaxSettingHistory toShopTaxSettingHistory(
        long byAdminId,
        long byUserId,
        ShopTaxSetting shopTaxSetting
    ) {
        ShopTaxSettingHistory shopTaxSettingHistory = new ShopTaxSettingHistory();
        shopTaxSettingHistory.setShopTaxSettingId(shopTaxSetting.getId());
        shopTaxSettingHistory.setTaxPercent(shopTaxSetting.getTaxPercent());
        shopTaxSettingHistory.setPayer(shopTaxSetting.getPayer());
        shopTaxSettingHistory.setByAdminId(byAdminId);
        shopTaxSettingHistory.setByUserId(byUserId);
        shopTaxSettingHistory.setNotes(shopTaxSetting.getNotes());
        shopTaxSettingHistory.setStatus(shopTaxSetting.getStatus());
        shopTaxSettingHistory.setCreatedAt(shopTaxSetting.getUpdatedAt());
        return shopTaxSettingHistory;
    }
}
