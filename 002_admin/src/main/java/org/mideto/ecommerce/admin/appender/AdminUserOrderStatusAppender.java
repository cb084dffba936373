/*
 * Maintains one summary row per user and order status from the stream of order histories.
 * toDataRecord finds the order's creator and loads the UserOrderStatus keyed by that user and
 * status, creating it when absent. It keeps the first order, history and time seen for that pair
 * and overwrites the last ones; addDataRecord then saves the row. Paging of histories starts from
 * token 0.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.LocalDateTime;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminUserOrderStatusRepository;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;
import org.mideto.ecommerce.repo.OrderRepository;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.result.IdResult;

@EzySingleton
public class AdminUserOrderStatusAppender
        extends AdminAbstractOrderHistoryAppender<UserOrderStatus> {

    private final OrderRepository orderRepository;
    private final AdminUserOrderStatusRepository userOrderStatusRepository;

    public AdminUserOrderStatusAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        OrderRepository orderRepository,
        AdminUserOrderStatusRepository userOrderStatusRepository,
        AdminOrderHistoryRepository orderHistoryRepository
    ) {
        super(objectMapper, settingService, orderHistoryRepository);
        this.orderRepository = orderRepository;
        this.userOrderStatusRepository = userOrderStatusRepository;
    }

    @Override
    protected UserOrderStatus toDataRecord(OrderHistory value) {
        long orderId = value.getOrderId();
        IdResult creatorUserIdResult = orderRepository
            .findCreatorUserIdByOrderId(orderId);
        // When no creator id is found for the order, no entity is built and null is returned in
        // place of a record.
        if (creatorUserIdResult == null) {
            return null;
        }

        long userId = creatorUserIdResult.getId();
        String orderStatus = value.getOrderStatus();
        UserOrderStatus entity = userOrderStatusRepository.findById(
            new UserOrderStatusId(userId, orderStatus)
        );
        long orderHistoryId = value.getId();
        LocalDateTime createdAt = value.getCreatedAt();
        // The first-seen fields are set only when the row is created. For example, user 7 placing
        // order 10 and then order 12 that both reach the same status keeps first order 10 and ends
        // with last order 12.
        if (entity == null) {
            entity = new UserOrderStatus();
            entity.setUserId(userId);
            entity.setOrderStatus(orderStatus);
            entity.setFirstOrderId(orderId);
            entity.setFirstOrderHistoryId(orderHistoryId);
            entity.setFirstCreatedAt(createdAt);
        }
        // The last-seen fields are overwritten on every history, so a later history for the same
        // user and status replaces the previous values.
        entity.setLastOrderId(orderId);
        entity.setLastOrderHistoryId(orderHistoryId);
        entity.setLastUpdatedAt(createdAt);
        return entity;
    }

    @Override
    protected void addDataRecord(UserOrderStatus dataRecord) {
        userOrderStatusRepository.save(dataRecord);
        logger.info(
            "save user: {} order status: {}",
            dataRecord.getUserId(),
            dataRecord.getOrderStatus()
        );
    }

    @Override
    protected Long defaultPageToken() {
        return 0L;
    }

    /**
     * This prefix separates this appender's name from the notification and commission appenders.
     */
    protected String getAppenderNamePrefix() {
        return "ecommerce_user_order_statuses";
    }
}
