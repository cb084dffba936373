/*
 * Periodically sends order managers a summary of new orders and of orders waiting for
 * confirmation, and raises a matching event. doAppend replaces the paged append flow of the base
 * class. It throttles itself by an in-memory last-send time and a configured period in minutes. It
 * queries waiting orders plus orders newer than the last notified order id, and builds count
 * parameters for the mail template and the event. It then advances the stored last notified id.
 * The paging hooks are never used and throw.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.EzyMapBuilder;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ezyplatform.admin.appender.AdminDataAppender;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.model.AdminMailModel;
import org.mideto.ezyplatform.admin.service.AdminMailServiceProxy;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

@EzySingleton
public class AdminNewOrdersMailAppender
    extends AdminDataAppender<
    Order,
    Order,
    Void
    > {

    private final AdminMailServiceProxy mailServiceProxy;
    private final AdminEventHandlerManager eventHandlerManager;
    private final AdminEcommerceSettingService ecommerceSettingService;
    private final AdminSettingService settingService;
    private final AdminOrderRepository orderRepository;

    /**
     * Initialised to construction time, so the first summary waits one full period after startup;
     * the value is held only in memory and restarts with the application.
     */
    private final AtomicLong lastSendMailTime;

    public AdminNewOrdersMailAppender(
        AdminMailServiceProxy mailServiceProxy,
        AdminEventHandlerManager eventHandlerManager,
        ObjectMapper objectMapper,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminSettingService settingService,
        AdminOrderRepository orderRepository
    ) {
        super(objectMapper, settingService);
        this.lastSendMailTime =
            new AtomicLong(System.currentTimeMillis());
        this.mailServiceProxy = mailServiceProxy;
        this.eventHandlerManager = eventHandlerManager;
        this.ecommerceSettingService = ecommerceSettingService;
        this.settingService = settingService;
        this.orderRepository = orderRepository;
    }

    @Override
    protected void doAppend() {
        int period = ecommerceSettingService
            .getNotifyNewOrdersPeriod();
        // Period is in minutes, e.g. a period of 5 with a last send at 1,000,000 ms gives a next
        // send at 1,300,000 ms; earlier calls return immediately.
        long sendMailTime = lastSendMailTime.get() + (period * 60 * 1000L);
        long now = System.currentTimeMillis();
        if (sendMailTime > now) {
            return;
        }
        long lastOrderId = ecommerceSettingService
            .getLastNotifiedNewOrderId();
        // With no id stored yet, the newest existing order becomes the baseline, so on first run
        // only waiting-for-confirmation orders are counted.
        if (lastOrderId == 0) {
            Order lastOrder = orderRepository.findLast();
            lastOrderId = lastOrder != null ? lastOrder.getId() : 0;
        }
        // At most 300 orders are counted per summary.
        List<Order> orders = orderRepository.findByStatusOrIdGt(
            OrderStatus.WAITING_FOR_CONFIRMATION.toString(),
            lastOrderId,
            Next.limit(300L)
        );
        // With no orders, the last-send time is not updated, so the next cycle checks again
        // without waiting another period.
        if (orders.isEmpty()) {
            return;
        }
        long waitingForConfirmationOrders = orders.stream()
            .filter(it -> it.getStatus().equals(OrderStatus.WAITING_FOR_CONFIRMATION.toString()))
            .count();
        int ordersSize = orders.size();
        // Waiting orders are counted only as waiting, e.g. 10 orders with 4 waiting give 6 new
        // orders.
        long newOrders = ordersSize - waitingForConfirmationOrders;
        Map<String, Object> parameters = EzyMapBuilder
            .mapBuilder()
            .put("orders", ordersSize)
            .put("newOrders", newOrders)
            .put("waitingForConfirmationOrders", waitingForConfirmationOrders)
            .put("adminUrl", settingService.getAdminUrl())
            .toMap();
        Collection<String> orderManagementEmails = ecommerceSettingService
            .getOrderManagementEmails();
        // The mail is skipped when no manager emails are configured, but the event below is still
        // raised.
        if (!orderManagementEmails.isEmpty()) {
            mailServiceProxy.send(
                AdminMailModel.builder()
                    .templateName("new_orders_for_managers")
                    .to(orderManagementEmails)
                    .parameters(parameters)
                    .build()
            );
        }
        eventHandlerManager.handleEvent(
            "new_orders_append",
            parameters
        );
        lastSendMailTime.set(now);
        long newLastOrderId = EzyLists.last(orders).getId();
        // The stored id only moves forward, so a result whose last element has a lower id cannot
        // move the baseline back.
        if (newLastOrderId > lastOrderId) {
            ecommerceSettingService
                .setLastNotifiedNewOrderId(newLastOrderId);
        }
    }

    @Override
    protected List<Order> getValueList(Void aVoid) {
        // Unreachable because doAppend is overridden and does not page; the same holds for the
        // other throwing hooks.
        throw new UnsupportedOperationException("unused");
    }

    @Override
    protected Void extractNewLastPageToken(
        List<Order> orders,
        Void aVoid
    ) {
        throw new UnsupportedOperationException("unused");
    }

    @Override
    protected String getAppenderNamePrefix() {
        return "new_orders_for_managers";
    }

    @Override
    protected Void defaultPageToken() {
        throw new UnsupportedOperationException("unused");
    }

    @Override
    protected Class<Void> pageTokenType() {
        return Void.class;
    }
}
