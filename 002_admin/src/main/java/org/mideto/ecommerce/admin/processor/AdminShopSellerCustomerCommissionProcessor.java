/*
 * Applies seller monthly commission updates for one customer linked to a shop seller. It starts at
 * the customer's first order history created at or after the link time. It then pages through that
 * customer's later histories by id, 100 at a time. Only PAID or REJECTED histories created before
 * a stop time taken once at the start are kept. Their orders are loaded in one batch per page.
 * Each registered UpdateSellerMonthlyCommissionCreator may turn a history into a model, and the
 * transactional repository applies that model.
 */
package org.mideto.ecommerce.admin.processor;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.collect.Sets;
import com.tvd12.ezyfox.concurrent.EzyLazyInitializer;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerCustomerRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerCustomerId;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminShopSellerCustomerCommissionProcessor extends EzyLoggable {

    /**
     * Supplies the stop time that bounds the walk.
     */
    private final ClockProxy clock;
    private final AdminOrderRepository orderRepository;
    private final AdminOrderHistoryRepository orderHistoryRepository;
    private final AdminShopSellerCustomerRepository shopSellerCustomerRepository;
    private final
        AdminShopSellerMonthlyCommissionTransactionalRepository
        shopSellerMonthlyCommissionTransactionalRepository;
    /**
     * The creators are fetched from the singleton factory on the first get() call, not in the
     * constructor, and the same list is reused afterwards.
     */
    private final
        EzyLazyInitializer<List<UpdateSellerMonthlyCommissionCreator>>
        updateSellerMonthlyCommissionCreators;

    public AdminShopSellerCustomerCommissionProcessor(
        ClockProxy clock,
        EzySingletonFactory singletonFactory,
        AdminOrderRepository orderRepository,
        AdminOrderHistoryRepository orderHistoryRepository,
        AdminShopSellerCustomerRepository shopSellerCustomerRepository,
        AdminShopSellerMonthlyCommissionTransactionalRepository
            shopSellerMonthlyCommissionTransactionalRepository
    ) {
        this.clock = clock;
        this.orderRepository = orderRepository;
        this.orderHistoryRepository = orderHistoryRepository;
        this.shopSellerCustomerRepository = shopSellerCustomerRepository;
        this.shopSellerMonthlyCommissionTransactionalRepository =
            shopSellerMonthlyCommissionTransactionalRepository;
        this.updateSellerMonthlyCommissionCreators = new EzyLazyInitializer<>(
            () -> singletonFactory.getSingletonsOf(
                UpdateSellerMonthlyCommissionCreator.class
            )
        );
    }

    /**
     * Order statuses are compared as strings, so each history's getOrderStatus value must match
     * these enum names exactly.
     */
    private static final Set<String> PROCESSED_ORDER_STATUSES = Sets.newHashSet(
        OrderStatus.PAID.toString(),
        OrderStatus.REJECTED.toString()
    );

    public void process(
        long shopId,
        long sellerId,
        long customerId
    ) {
        logger.info(
            "shop id: {}, seller id: {}, customer id: {}",
            shopId,
            sellerId,
            customerId
        );
        ShopSellerCustomer shopSellerCustomer = shopSellerCustomerRepository
            .findById(
                new ShopSellerCustomerId(
                    shopId,
                    sellerId,
                    customerId
                )
            );
        // No link between shop, seller and customer means there is nothing to credit, so the
        // method returns quietly.
        if (shopSellerCustomer == null) {
            logger.info("shop seller customer is null");
            return;
        }
        LocalDateTime linkedTime = shopSellerCustomer.getLinkedAt();
        logger.info("linked time: {}", linkedTime);
        IdResult firstIdResult = orderHistoryRepository
            .findFistIdByByCreatorUserIdAndCreatedAtGte(
                customerId,
                linkedTime
            );
        if (firstIdResult == null) {
            logger.info("there is no linked customer order");
            return;
        }

        // The cursor starts one below the first linked id because the page query takes ids
        // strictly greater. For example, a first id of 500 gives 499, so history 500 is included.
        long lastOrderHistoryId = firstIdResult.getId() - 1;
        // Fixed once, so histories created while the loop runs are skipped by the time filter.
        LocalDateTime stopTime = clock.nowDateTime();
        int limit = 100;
        logger.info(
            "last order history id: {}, stop time: {}, limit: {}",
            lastOrderHistoryId,
            stopTime,
            limit
        );

        while (true) {
            List<OrderHistory> orderHistories =
                getCustomerOrderHistories(
                    customerId,
                    lastOrderHistoryId,
                    limit
                );
            int numberOfOrderHistories = orderHistories.size();
            logger.info(
                "process {} order histories",
                numberOfOrderHistories
            );
            List<OrderHistory> validStatusOrderHistories =
                EzyLists.filter(
                    orderHistories,
                    it -> PROCESSED_ORDER_STATUSES.contains(it.getOrderStatus())
                );
            logger.info(
                "valid status {} order histories",
                validStatusOrderHistories.size()
            );
            List<OrderHistory> validTimeOrderHistories =
                EzyLists.filter(
                    validStatusOrderHistories,
                    it -> it.getCreatedAt().isBefore(stopTime)
                );
            logger.info(
                "remaining {} order histories",
                validTimeOrderHistories.size()
            );

            if (!validTimeOrderHistories.isEmpty()) {
                // A set removes duplicates when several histories point to the same order, so each
                // order is loaded once per page.
                Set<Long> orderIds = EzySets.newHashSet(
                    validTimeOrderHistories,
                    OrderHistory::getOrderId
                );
                logger.info("order ids: {}", orderIds);
                Map<Long, Order> orderById = orderRepository
                    .findListByIds(orderIds)
                    .stream()
                    .collect(
                        Collectors.toMap(
                            Order::getId,
                            it -> it
                        )
                    );
                for (OrderHistory orderHistory : validTimeOrderHistories) {
                    long orderHistoryId = orderHistory.getId();
                    long orderId = orderHistory.getOrderId();
                    logger.info(
                        "make update seller monthly commission with " +
                            "order id: {} and history id: {}",
                        orderId,
                        orderHistoryId
                    );
                    // A history whose order is not found is skipped and is not counted as an
                    // error.
                    Order order = orderById.get(orderId);
                    if (order == null) {
                        logger.info(
                            "order with id: {} is null",
                            orderId
                        );
                        continue;
                    }

                    // Every creator is asked in turn. A creator returns null to decline, and each
                    // non-null model is applied as a separate update, so one history can produce
                    // several updates.
                    for (
                        UpdateSellerMonthlyCommissionCreator creator :
                        updateSellerMonthlyCommissionCreators.get()
                    ) {
                        UpdateSellerMonthlyCommissionModel model =
                            creator.create(
                                shopSellerCustomer,
                                order,
                                orderHistory
                            );
                        if (model == null) {
                            continue;
                        }
                        shopSellerMonthlyCommissionTransactionalRepository
                            .updateSellerMonthlyCommission(model);
                    }
                }
            }

            // stop on the last page or once histories created after the stop time appear
            if (numberOfOrderHistories < limit
                || validTimeOrderHistories.size() <
                validStatusOrderHistories.size()
            ) {
                // Example: a full page of 100 with 40 PAID or REJECTED histories, of which 38 were
                // created before the stop time. Since 38 is less than 40, the loop ends.
                break;
            }
            // The cursor moves to the last history of the unfiltered page, so histories that were
            // filtered out are not read again. The page is full here, so it is never empty.
            lastOrderHistoryId = EzyLists.last(orderHistories).getId();
        }
    }

    /**
     * Returns up to limit histories created by the customer with ids greater than
     * lastOrderHistoryId.
     */
    private List<OrderHistory> getCustomerOrderHistories(
        long customerId,
        long lastOrderHistoryId,
        int limit
    ) {
        return orderHistoryRepository
            .findByCreatorUserIdAndIdGt(
                customerId,
                lastOrderHistoryId,
                Next.limit(limit)
            );
    }

    /**
     * Implementations decide whether and how a history affects a seller's monthly commission, and
     * return null when it does not.
     */
    public interface UpdateSellerMonthlyCommissionCreator {

        UpdateSellerMonthlyCommissionModel create(
            ShopSellerCustomer shopSellerCustomer,
            Order order,
            OrderHistory orderHistory
        );
    }
}
