/*
 * Base for appenders that read order history rows and turn them into monthly seller commission
 * updates. filterValueList keeps only rows whose order status is PAID or REJECTED. toDataRecords
 * loads the order behind each kept row and hands the order and the row to the subclass, which
 * builds the update models. Each model is then written through the transactional commission
 * repository, and paging starts from token 0.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.collect.Sets;
import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ecommerce.repo.OrderRepository;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

public abstract class AdminSellerCommissionAppender
    extends AdminAbstractOrderHistoryAppender<UpdateSellerMonthlyCommissionModel> {

    private final OrderRepository orderRepository;
    private final AdminShopSellerMonthlyCommissionTransactionalRepository
        shopSellerMonthlyCommissionTransactionalRepository;

    /**
     * Statuses are compared as strings against the history row's order status, so a history row
     * with any other status is dropped before conversion.
     */
    private static final Set<String> PROCESSED_ORDER_STATUSES = Sets.newHashSet(
        OrderStatus.PAID.toString(),
        OrderStatus.REJECTED.toString()
    );

    public AdminSellerCommissionAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        OrderRepository orderRepository,
        AdminOrderHistoryRepository orderHistoryRepository,
        AdminShopSellerMonthlyCommissionTransactionalRepository shopSellerMonthlyCommissionTransactionalRepository
    ) {
        super(
            objectMapper,
            settingService,
            orderHistoryRepository
        );
        this.orderRepository = orderRepository;
        this.shopSellerMonthlyCommissionTransactionalRepository = shopSellerMonthlyCommissionTransactionalRepository;
    }

    protected List<OrderHistory> filterValueList(List<OrderHistory> valueList) {
        return EzyLists.filter(valueList, it ->
            PROCESSED_ORDER_STATUSES.contains(it.getOrderStatus())
        );
    }

    @Override
    protected Collection<UpdateSellerMonthlyCommissionModel> toDataRecords(OrderHistory value) {
        long orderId = value.getOrderId();
        logger.info("process order: {}", orderId);
        // The history row holds only the order id, so the full order must be loaded before the
        // subclass can compute commissions.
        Order order = orderRepository.findById(orderId);
        if (order == null) {
            logger.info("there is order by id: {}", orderId);
            // A history row whose order no longer exists produces no commission updates instead of
            // failing the pass.
            return Collections.emptyList();
        }
        logger.info("order: {}, status: {}", orderId, order.getStatus());
        return toDataRecords(order, value);
    }

    /**
     * Subclasses decide how many update models one order yields; an empty result leaves
     * commissions untouched.
     */
    protected abstract Collection<UpdateSellerMonthlyCommissionModel> toDataRecords(
        Order order,
        OrderHistory orderHistory
    );

    @Override
    protected void addDataRecord(UpdateSellerMonthlyCommissionModel record) {
        // Every record goes through the transactional repository, so each commission update is
        // applied as its own repository call.
        shopSellerMonthlyCommissionTransactionalRepository.updateSellerMonthlyCommission(record);
    }

    @Override
    protected Long defaultPageToken() {
        // Zero is the starting page token, used when the appender has no saved position.
        return 0L;
    }
}
