/*
 * Turns order history entries into delivery-order creation jobs. Each cycle keeps only UNPAID and
 * PAID history entries and reduces them to distinct order ids. It then keeps the orders that have
 * an approved recipient and drops those already present in the processed-delivery table. For each
 * remaining order it asks the delivery service to create delivery orders. It then stores the
 * outcome, PROCESSED or ERROR, in a ProcessDeliveryOrder row keyed by order id. A started flag,
 * seeded from settings and toggled by start and stop, gates the whole cycle.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.collect.Sets;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRecipientRepository;
import org.mideto.ecommerce.admin.repo.AdminProcessDeliveryOrderRepository;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ProcessDeliveryOrder;
import org.mideto.ecommerce.entity.ProcessDeliveryOrderStatus;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminDeliveryOrderAppender
    extends AdminAbstractOrderHistoryAppender<Long> {

    /**
     * Shared between start, stop and doAppend, so the flag is atomic.
     */
    private final AtomicBoolean started =
        new AtomicBoolean();
    private final ClockProxy clock;
    private final AdminDeliveryOrderService deliveryOrderService;
    private final AdminOrderRecipientRepository orderRecipientRepository;
    private final AdminProcessDeliveryOrderRepository processDeliveryOrderRepository;

    /**
     * Order status strings whose history entries can trigger delivery creation; every other status
     * is filtered out before records are built.
     */
    private static final Set<String> PROCESSED_ORDER_STATUSES = Sets.newHashSet(
        OrderStatus.UNPAID.toString(),
        OrderStatus.PAID.toString()
    );

    public AdminDeliveryOrderAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminDeliveryOrderService deliveryOrderService,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminSettingService settingService,
        AdminOrderHistoryRepository orderHistoryRepository,
        AdminOrderRecipientRepository orderRecipientRepository,
        AdminProcessDeliveryOrderRepository processDeliveryOrderRepository
    ) {
        super(objectMapper, settingService, orderHistoryRepository);
        this.clock = clock;
        this.deliveryOrderService = deliveryOrderService;
        this.orderRecipientRepository = orderRecipientRepository;
        this.processDeliveryOrderRepository = processDeliveryOrderRepository;
        this.started.set(
            ecommerceSettingService
                .isDeliveryOrderAppenderStarted()
        );
    }

    public void start() {
        started.set(true);
    }

    public void stop() {
        started.set(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    @Override
    protected void doAppend() {
        // A stopped appender skips the inherited cycle entirely.
        if (started.get()) {
            super.doAppend();
        }
    }

    @Override
    protected List<OrderHistory> filterValueList(
        List<OrderHistory> valueList
    ) {
        return EzyLists.filter(
            valueList,
            it -> PROCESSED_ORDER_STATUSES.contains(it.getOrderStatus())
        );
    }

    @Override
    protected List<Long> toDataRecords(List<OrderHistory> orderHistories) {
        // Several history entries for one order collapse into a single order id, so each order is
        // handled at most once per batch.
        Set<Long> orderIds = EzySets.newHashSet(orderHistories, OrderHistory::getOrderId);
        logger.info("process order ids: {}", orderIds);
        if (orderIds.isEmpty()) {
            return Collections.emptyList();
        }
        Set<Long> approvedOrderIds = findApprovedOrderIds(orderIds);
        logger.info("approved order ids: {}", approvedOrderIds);
        if (approvedOrderIds.isEmpty()) {
            return Collections.emptyList();
        }
        List<Long> processedOrderIds = findProcessedOrderIds(approvedOrderIds);
        logger.info("processed order ids: {}", processedOrderIds);
        // Removes already-processed orders from the approved set, e.g. approved {1,2,3} and
        // processed [2] leave [1,3].
        processedOrderIds.forEach(approvedOrderIds::remove);
        logger.info("remaining order ids: {}", approvedOrderIds);
        return new ArrayList<>(approvedOrderIds);
    }

    private Set<Long> findApprovedOrderIds(Set<Long> orderIds) {
        return EzySets.newHashSet(
            orderRecipientRepository.findApprovedIdByOrderIdIn(orderIds),
            IdResult::getId
        );
    }

    private List<Long> findProcessedOrderIds(Set<Long> approvedOrderIds) {
        return EzyLists.newArrayList(
            processDeliveryOrderRepository.findProcessedOrderIdsByOrderIdIn(
                approvedOrderIds
            ),
            IdResult::getId
        );
    }

    @Override
    protected void addDataRecord(Long orderId) {
        // Starts as PROCESSED and is downgraded only if delivery creation throws.
        ProcessDeliveryOrderStatus status = ProcessDeliveryOrderStatus.PROCESSED;
        try {
            List<Long> deliverOrderIds = deliveryOrderService
                .createDeliveryOrder(orderId);
            logger.info(
                "created: {} delivery order(s): {}",
                deliverOrderIds.size(),
                deliverOrderIds
            );
        } catch (Exception e) {
            // The exception is logged and recorded as ERROR instead of propagating, so one failing
            // order does not stop the rest of the batch.
            logger.warn("create delivery orders for orderId: {} error", orderId, e);
            status = ProcessDeliveryOrderStatus.ERROR;
        }
        ProcessDeliveryOrder processDeliveryOrder =
            processDeliveryOrderRepository.findById(orderId);
        LocalDateTime now = clock.nowDateTime();
        // Upsert by order id: createdAt is set only on the first save, while status and updatedAt
        // are refreshed on every attempt.
        if (processDeliveryOrder == null) {
            processDeliveryOrder = new ProcessDeliveryOrder();
            processDeliveryOrder.setOrderId(orderId);
            processDeliveryOrder.setCreatedAt(now);
        }
        processDeliveryOrder.setStatus(status);
        processDeliveryOrder.setUpdatedAt(now);
        processDeliveryOrderRepository.save(processDeliveryOrder);
    }

    @Override
    protected String getAppenderNamePrefix() {
        return "ecommerce_delivery_orders";
    }
}
