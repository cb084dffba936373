/*
 * Listens for order-notification events and logs the order history status. When the status is paid
 * and the payment-confirmation setting allows it, it passes the same data map on as a payment
 * confirmation notification event through the admin event manager; otherwise it does nothing more.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Map;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.event.AbstractEventHandler;

@AllArgsConstructor
@EzySingleton
public class AdminSendPaymentConfirmationNotificationEventHandler
    extends AbstractEventHandler<Map<String, Object>, Void> {

    private final AdminEventHandlerManager eventHandlerManager;
    private final AdminEcommerceSettingService settingService;

    @Override
    protected void processEventData(Map<String, Object> data) {
        // A missing key gives null here, and a non-String value throws ClassCastException.
        String orderHistoryStatus = (String) data.get("orderHistoryStatus");
        logger.info(
            "send payment confirmation notification, order status: {}",
            orderHistoryStatus
        );
        // The status is tested first, so the setting service is only read for paid orders.
        if (OrderStatus.PAID.equalsValue(orderHistoryStatus) &&
            settingService.isAllowSendingPaymentConfirmationNotification()
        ) {
            logger.info("do send payment confirmation notification");
            // The incoming map is passed on as is, so the notification handler sees every field of
            // the original event.
            eventHandlerManager.handleEvent(
                "ecommerce_payment_confirmation_notification",
                data
            );
        }
    }

    public String getEventName() {
        return "user_order_notification_append";
    }
}
