/*
 * Runs the order lifecycle: it creates an order with its product rows, moves its status through
 * payment, approval, rejection and invalidation, and answers read queries. Each status change
 * saves the order and then writes an order history row from the saved entity, so the history
 * follows each stored state. Approval and rejection keep product sold amounts in step. Approval
 * adds them only when the current status is not already an approved one, and rejection takes them
 * off only when it is. The linked shopping cart, the order recipient record (looked up by the
 * order id) and voucher and affiliate token usages are updated alongside.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ShoppingCartStatus;
import org.mideto.ecommerce.model.OrderIdCreatorUserIdStatusModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.SaveOrderModel;
import org.mideto.ecommerce.repo.AffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.repo.OrderHistoryRepository;
import org.mideto.ecommerce.repo.OrderProductRepository;
import org.mideto.ecommerce.repo.OrderRecipientRepository;
import org.mideto.ecommerce.repo.OrderRepository;
import org.mideto.ecommerce.repo.ShoppingCartRepository;
import org.mideto.ecommerce.repo.VoucherUsageTransactionalRepository;
import org.mideto.ecommerce.result.OrderFromShoppingCartIdResult;
import org.mideto.ecommerce.result.OrderIdCreatorUserIdStatusResult;
import org.mideto.ecommerce.result.OrderStatusResult;
import org.mideto.ezyplatform.exception.ForbiddenActionException;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.time.ClockProxy;

/**
 * Dependencies come in through the Lombok all-args constructor, in field declaration order.
 */
@AllArgsConstructor
public class OrderService {

    /**
     * Supplies the timestamps for recipient updates, bulk status updates and usage cancellations,
     * so they follow the injected clock rather than the system one.
     */
    private final ClockProxy clock;
    private final ProductService productService;
    private final OrderRepository orderRepository;
    private final OrderHistoryRepository orderHistoryRepository;
    private final OrderProductRepository orderProductRepository;
    private final OrderRecipientRepository orderRecipientRepository;
    private final ShoppingCartRepository shoppingCartRepository;
    /**
     * Used only to cancel an affiliate token usage tied to a rejected or invalidated order.
     */
    private final AffiliateTokenUsageTransactionalRepository orderAffiliateTokenRepository;
    private final VoucherUsageTransactionalRepository orderVoucherRepository;
    private final EcommerceEntityToEntityConverter entityToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    /**
     * Returns the id the order entity holds after it has been saved.
     */
    public long createOrder(SaveOrderModel order) {
        return createOrderAndGetEntity(order).getId();
    }

    public OrderModel createOrderAndGet(SaveOrderModel order) {
        return entityToModelConverter.toModel(
            createOrderAndGetEntity(order)
        );
    }

    /**
     * The order row is saved first, and its id is read only after that save, so every product row
     * is built with that id. The history row is written from the entity as saved. The cart status
     * is copied from the model unchanged, and only when the order came from a cart.
     */
    private Order createOrderAndGetEntity(SaveOrderModel order) {
        Order orderEntity = modelToEntityConverter.toEntity(order);
        orderRepository.save(orderEntity);
        orderHistoryRepository.save(
            entityToEntityConverter.toOrderHistory(
                orderEntity,
                "method_call: createOrderAndGetEntity"
            )
        );
        // The id is held in a local variable so that the lambda below can capture it.
        long orderId = orderEntity.getId();
        orderProductRepository.save(
            EzyLists.newArrayList(
                order.getProducts(),
                it -> modelToEntityConverter.toEntity(orderId, it)
            )
        );

        // A cart id of 0 or less means the order is not linked to a cart. For example,
        // fromShoppingCartId 0 skips the cart update.
        long shoppingCartId = order.getFromShoppingCartId();
        if (shoppingCartId > 0) {
            shoppingCartRepository.updateShoppingCartStatus(
                shoppingCartId,
                order.getShoppingCartStatus()
            );
        }
        return orderEntity;
    }

    /**
     * The order must currently be WAITING_FOR_PAYMENT or this throws ForbiddenActionException, and
     * nothing is written in that case. On success the cart moves to PAYING and the recipient, if
     * any, is approved with the COD type.
     */
    public void updateOrderStatusToWaitingForConfirm(long orderId) {
        Order orderEntity = getOrderEntityByIdOrThrow(orderId);
        if (!OrderStatus.WAITING_FOR_PAYMENT.equalsValue(
            orderEntity.getStatus()
        )) {
            throw new ForbiddenActionException(
                "updateNotWaitingForPaymentOrder"
            );
        }
        modelToEntityConverter.mergeStatusToOrderEntity(
            OrderStatus.WAITING_FOR_CONFIRMATION.toString(),
            orderEntity
        );
        orderRepository.save(orderEntity);
        orderHistoryRepository.save(
            entityToEntityConverter.toOrderHistory(
                orderEntity,
                "method_call: updateOrderStatusToWaitingForConfirm"
            )
        );

        updateShoppingCartStatusByOrderId(
            orderId,
            ShoppingCartStatus.PAYING
        );

        approveOrderRecipientIfNeed(orderId, OrderRecipientType.COD);
    }

    /**
     * Approves with admin id 0 and the PAID status.
     */
    public void approveOrder(long orderId) {
        approveOrder(orderId, 0);
    }

    public void approveOrder(long orderId, long approverAdminId) {
        approveOrder(orderId, approverAdminId, OrderStatus.PAID.toString());
    }

    /**
     * Can be called again on an already approved order without counting sold amounts twice. For
     * example, re-approving a PAID order as PAID skips the sold increase and the cart update,
     * still checks the recipient, and skips the save because the status is unchanged. The status
     * argument must not be null, because status.equals is called on it.
     */
    public void approveOrder(
        long orderId,
        long approverAdminId,
        String status
    ) {
        Order orderEntity = getOrderEntityByIdOrThrow(orderId);
        String currentStatus = orderEntity.getStatus();

        // The check reads the status before any change. This keeps the sold amount increase and
        // the cart PAID update to the first move into an approved status.
        if (!OrderStatus.isApprovedOrderStatus(currentStatus)) {
            Map<Long, BigInteger> soldProductAmountMap =
                getOrderProductIdMapToAmount(orderId);
            productService.increaseSoldProductAmounts(soldProductAmountMap);

            updateShoppingCartStatusByOrderId(
                orderId,
                ShoppingCartStatus.PAID
            );
        }

        // A PAID target gives the recipient the PAID type, and any other target status gives it
        // COD.
        OrderRecipientType recipientType =
            OrderStatus.PAID.equalsValue(status)
                ? OrderRecipientType.PAID
                : OrderRecipientType.COD;
        approveOrderRecipientIfNeed(orderId, recipientType);

        // No order save and no history row when the target status equals the current one.
        if (!status.equals(currentStatus)) {
            modelToEntityConverter.mergeToApprovedOrderEntity(
                approverAdminId,
                status,
                orderEntity
            );
            orderRepository.save(orderEntity);
            orderHistoryRepository.save(
                entityToEntityConverter.toOrderHistory(
                    orderEntity,
                    "method_call: approveOrder"
                )
            );
        }
    }

    public void rejectOrder(long orderId) {
        rejectOrder(orderId, OrderStatus.REJECTED);
    }

    public void rejectOrder(long orderId, OrderStatus status) {
        rejectOrder(orderId, status.toString());
    }

    /**
     * Rejecting into the status the order already has throws ForbiddenActionException before
     * anything changes. The other rejectOrder overloads default the status to REJECTED. Along with
     * the order, this marks the cart REJECTED, rejects the recipient when its status allows it,
     * and cancels voucher and affiliate token usages.
     */
    public void rejectOrder(long orderId, String status) {
        Order orderEntity = getOrderEntityByIdOrThrow(orderId);

        if (status.equals(orderEntity.getStatus())) {
            throw new ForbiddenActionException(
                "duplicatedRejectOrderStatus"
            );
        }

        // This runs before the status merge, so it sees the old status and reverses only amounts
        // that an earlier approval added.
        if (OrderStatus.isApprovedOrderStatus(orderEntity.getStatus())) {
            Map<Long, BigInteger> returnedProductAmountMap =
                getOrderProductIdMapToAmount(orderId);
            productService.decreaseSoldProductAmounts(
                returnedProductAmountMap
            );
        }

        modelToEntityConverter.mergeStatusToOrderEntity(
            status,
            orderEntity
        );
        orderRepository.save(orderEntity);
        orderHistoryRepository.save(
            entityToEntityConverter.toOrderHistory(
                orderEntity,
                "method_call: rejectOrder"
            )
        );

        updateShoppingCartStatusByOrderId(
            orderId,
            ShoppingCartStatus.REJECTED
        );

        rejectOrderRecipientIfNeed(orderId);

        cancelOrderLinkedComponents(
            orderEntity.getCreatorUserId(),
            orderEntity.getId()
        );
    }

    /**
     * Does nothing when the cart has no unpaid order. Unlike rejection, it leaves sold amounts and
     * the cart status as they are.
     */
    public void invalidateUnpaidOrderByShoppingCartIdIfExists(
        long shoppingCarId
    ) {
        Order unpaidOrderEntity =
            orderRepository.findUnpaidOrderByFromShoppingCartId(
                shoppingCarId
            );

        if (unpaidOrderEntity == null) {
            return;
        }

        modelToEntityConverter.mergeStatusToOrderEntity(
            OrderStatus.INVALIDATED.toString(),
            unpaidOrderEntity
        );
        orderRepository.save(unpaidOrderEntity);
        orderHistoryRepository.save(
            entityToEntityConverter.toOrderHistory(
                unpaidOrderEntity,
                "method_call: invalidateUnpaidOrderByShoppingCartIdIfExists"
            )
        );

        // The recipient is invalidated whatever its current status.
        invalidOrderRecipientIfExists(unpaidOrderEntity.getId());

        cancelOrderLinkedComponents(
            unpaidOrderEntity.getCreatorUserId(),
            unpaidOrderEntity.getId()
        );
    }

    /**
     * Both cancellations share one timestamp so their records match.
     */
    private void cancelOrderLinkedComponents(
        long creatorUserId,
        long orderId
    ) {
        LocalDateTime now = clock.nowDateTime();
        orderVoucherRepository.cancelVoucherUsageIfExists(creatorUserId, orderId, now);
        orderAffiliateTokenRepository.cancelAffiliateTokenUsageIfExists(creatorUserId, orderId, now);
    }

    /**
     * The cart id comes from the order row. The value 0, returned when the order is missing or has
     * no cart, skips the update.
     */
    private void updateShoppingCartStatusByOrderId(
        long orderId,
        ShoppingCartStatus status
    ) {
        long shoppingCartId = getFromShoppingCartIdByOrderId(orderId);
        if (shoppingCartId > 0) {
            shoppingCartRepository.updateShoppingCartStatus(
                shoppingCartId,
                status.toString()
            );
        }
    }

    /**
     * The recipient record is looked up by the order id. It is saved only when its type differs or
     * its status can be approved, and updatedAt is refreshed only then. When neither holds,
     * nothing is written.
     */
    @SuppressWarnings("DuplicatedCode")
    private void approveOrderRecipientIfNeed(
        long orderId,
        OrderRecipientType type
    ) {
        OrderRecipient orderRecipientEntity =
            orderRecipientRepository.findById(orderId);
        if (orderRecipientEntity != null) {
            boolean needToSave = false;
            OrderRecipientType currentType = orderRecipientEntity.getType();
            if (currentType != type) {
                orderRecipientEntity.setType(type);
                needToSave = true;
            }
            if (
                OrderRecipientStatus.canApproveOrderRecipientStatus(
                    orderRecipientEntity.getStatus()
                )
            ) {
                orderRecipientEntity.setStatus(OrderRecipientStatus.APPROVED);
                needToSave = true;
            }
            if (needToSave) {
                orderRecipientEntity.setUpdatedAt(
                    clock.nowDateTime()
                );
                orderRecipientRepository.save(orderRecipientEntity);
            }
        }
    }

    /**
     * The recipient is changed only when canRejectOrderRecipientStatus allows its current status.
     * The REJECTED status is merged through the converter.
     */
    private void rejectOrderRecipientIfNeed(long orderId) {
        OrderRecipient orderRecipientEntity =
            orderRecipientRepository.findById(orderId);
        if (orderRecipientEntity != null) {
            if (
                OrderRecipientStatus.canRejectOrderRecipientStatus(
                    orderRecipientEntity.getStatus()
                )
            ) {
                modelToEntityConverter.mergeToEntity(
                    OrderRecipientStatus.REJECTED,
                    orderRecipientEntity
                );
                orderRecipientRepository.save(orderRecipientEntity);
            }
        }
    }

    private void invalidOrderRecipientIfExists(long orderId) {
        OrderRecipient orderRecipientEntity =
            orderRecipientRepository.findById(orderId);
        if (orderRecipientEntity != null) {
            modelToEntityConverter.mergeToEntity(
                OrderRecipientStatus.INVALIDATED,
                orderRecipientEntity
            );
            orderRecipientRepository.save(orderRecipientEntity);
        }
    }

    /**
     * Passes null notes to the history row.
     */
    public void updateOrderStatusIfExists(long orderId, String status) {
        updateOrderStatusIfExists(orderId, null, status);
    }

    /**
     * Quietly does nothing for an unknown id. It checks no transition and leaves sold amounts, the
     * cart and the recipient untouched.
     */
    public void updateOrderStatusIfExists(
        long orderId,
        String notes,
        String status
    ) {
        Order orderEntity = orderRepository.findById(orderId);
        if (orderEntity != null) {
            modelToEntityConverter.mergeStatusToOrderEntity(
                status,
                orderEntity
            );
            orderRepository.save(orderEntity);
            orderHistoryRepository.save(
                entityToEntityConverter.toOrderHistory(
                    orderEntity,
                    notes
                )
            );
        }
    }

    public void updateOrdersStatus(
        Collection<Long> orderIds,
        String status
    ) {
        updateOrdersStatus(orderIds, null, status);
    }

    /**
     * An empty id collection returns before any query. Ids with no order are skipped without
     * error. All orders get one shared updatedAt, set directly rather than through the converter.
     * The orders are saved as a batch before their history rows.
     */
    public void updateOrdersStatus(
        Collection<Long> orderIds,
        String notes,
        String status
    ) {
        if (orderIds.isEmpty()) {
            return;
        }
        List<Order> orderEntities =
            orderRepository.findListByIds(orderIds);
        List<OrderHistory> histories = new ArrayList<>();
        LocalDateTime now = clock.nowDateTime();
        for (Order orderEntity : orderEntities) {
            orderEntity.setStatus(status);
            orderEntity.setUpdatedAt(now);
            OrderHistory history = entityToEntityConverter.toOrderHistory(
                orderEntity,
                notes
            );
            histories.add(history);
        }
        orderRepository.save(orderEntities);
        orderHistoryRepository.save(histories);
    }

    /**
     * Sums the amounts per product id, and the BigInteger::add merge keeps toMap from throwing on
     * duplicate keys. For example, two rows for product 5 with amounts 2 and 3 give {5=5}.
     */
    private Map<Long, BigInteger> getOrderProductIdMapToAmount(long orderId) {
        return orderProductRepository.findListByField("orderId", orderId)
            .stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getProductId,
                    OrderProduct::getAmount,
                    BigInteger::add
                )
            );
    }

    /**
     * A direct column update that writes no history row.
     */
    public void updateOrderInvoiceImageId(
        long orderId,
        long invoiceImageId
    ) {
        orderRepository.updateOrderInvoiceImageId(
            orderId,
            invoiceImageId
        );
    }

    /**
     * An unknown id is a no-op. The history row stores the order's JSON (or the default text)
     * built from the entity loaded before the delete, because the row no longer exists afterwards.
     */
    public void deleteOrderById(long orderId) {
        Order orderEntity = orderRepository.findById(orderId);
        if (orderEntity != null) {
            orderRepository.delete(orderId);
            orderHistoryRepository.save(
                modelToEntityConverter.toDeletedOrderHistoryEntity(
                    orderId,
                    entityToModelConverter.toJsonOrDefault(
                        orderEntity,
                        "method_call: deleteOrderById"
                    )
                )
            );
        }
    }

    public boolean containsOrderById(long orderId) {
        return orderRepository.containsById(orderId);
    }

    public OrderModel getOrderById(long orderId) {
        return entityToModelConverter.toModel(
            orderRepository.findById(orderId)
        );
    }

    /**
     * A null model from getOrderById is reported as a ResourceNotFoundException.
     */
    public OrderModel getOrderByIdOrThrow(long orderId) {
        OrderModel order = getOrderById(orderId);
        if (order == null) {
            throw new ResourceNotFoundException("order");
        }
        return order;
    }

    /**
     * An id of 0 or less returns null without a query. An order owned by another user also gives
     * null, so callers cannot tell a foreign order from a missing one.
     */
    public OrderModel getUserOrder(long userId, long orderId) {
        OrderModel model = orderId <= 0 ? null : getOrderById(orderId);
        if (model != null && model.getCreatorUserId() == userId) {
            return model;
        }
        return null;
    }

    public OrderModel getUserOrderOrThrow(long userId, long orderId) {
        OrderModel order = this.getUserOrder(userId, orderId);
        if (order == null) {
            throw new ResourceNotFoundException("order");
        }
        return order;
    }

    /**
     * Applies the same ownership check to the id, creator and status projection, without loading
     * the full order.
     */
    public OrderIdCreatorUserIdStatusModel getUserOrderStatusById(
        long userId,
        long orderId
    ) {
        OrderIdCreatorUserIdStatusResult result =
            orderRepository.findIdCreatorUserIdStatusById(orderId);
        if (result != null && result.getCreatorUserId() == userId) {
            return resultToModelConverter.toModel(result);
        }
        return null;
    }

    public long getOrderIdByUserIdAndShoppingCartId(
        long userId,
        long shoppingCartId
    ) {
        IdResult result =
            orderRepository.findOrderIdByCreatorUserIdAndFromShoppingCartId(
                userId,
                shoppingCartId
            );
        // Returns 0 when the user has no order for that cart.
        return result != null ? result.getId() : 0;
    }

    public String getOrderStatusById(long orderId) {
        OrderStatusResult status =
            orderRepository.findOrderStatusById(orderId);
        return status == null
            ? null
            : status.getOrderStatus();
    }

    public OrderModel getUnpaidOrderByShoppingCartId(
        long shoppingCarId
    ) {
        return entityToModelConverter.toModel(
            orderRepository.findUnpaidOrderByFromShoppingCartId(
                shoppingCarId
            )
        );
    }

    /**
     * Reads at most 1500 orders, starting at offset 0, so ids beyond that are not returned.
     */
    public List<Long> getOrderIdsByShoppingCartId(
        long shoppingCartId
    ) {
        return EzyLists.newArrayList(
            orderRepository.findListByField(
                "fromShoppingCartId",
                shoppingCartId,
                0,
                1500
            ),
            Order::getId
        );
    }

    /**
     * Returns 0 when the order is missing or has no cart, the same value that create and update
     * treat as no cart.
     */
    public long getFromShoppingCartIdByOrderId(
        long orderId
    ) {
        return orderRepository
            .findFromShoppingCartIdByOrderId(orderId)
            .map(OrderFromShoppingCartIdResult::getFromShoppingCartId)
            .orElse(0L);
    }

    /**
     * The empty check returns before any query.
     */
    public List<OrderModel> getOrdersByIds(
        Collection<Long> orderIds
    ) {
        if (orderIds.isEmpty()) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            orderRepository.findListByIds(orderIds),
            entityToModelConverter::toModel
        );
    }

    /**
     * The status, idGt and limit go to the repository, with the limit wrapped by Next.limit. Each
     * entity is converted to a model.
     */
    public List<OrderModel> getOrdersByStatusAndIdGt(
        String status,
        long idGt,
        int limit
    ) {
        return EzyLists.newArrayList(
            orderRepository.findByStatusAndIdGt(
                status,
                idGt,
                Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<OrderModel> getOrdersByCustomerCodeAndStatusAndIdGt(
        String customerCode,
        String status,
        long idGt,
        int limit
    ) {
        return EzyLists.newArrayList(
            orderRepository.findByCustomerCodeAndStatusAndIdGt(
                customerCode,
                status,
                idGt,
                Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    /**
     * Results are keyed by order id. Unlike getOrdersByIds, this has no empty check before the
     * query.
     */
    public Map<Long, OrderModel> getOrderMapByIds(
        Collection<Long> orderIds
    ) {
        List<Order> models = orderRepository.findListByIds(orderIds);
        return models
            .stream()
            .collect(
                Collectors.toMap(
                    Order::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    /**
     * When several history rows share an order id, the later one in the list wins. For example,
     * rows for order 7 at t1 and then t2 give 7 mapped to t2's timestamp.
     */
    public Map<Long, Long> getOrderHistoryCreatedAtMapByOrderIdsAndStatus(
        Collection<Long> orderIds,
        String status
    ) {
        if (orderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        List<OrderHistory> orderHistories =
            orderHistoryRepository.findByOrderIdInAndOrderStatus(
                orderIds,
                status
            );

        return orderHistories
            .stream()
            .collect(
                Collectors.toMap(
                    OrderHistory::getOrderId,
                    it -> entityToModelConverter.toTimestamp(it.getCreatedAt()),
                    (o, n) -> n
                )
            );
    }

    /**
     * Builds the same map as above, from the latest-status query, with the same last-row-wins
     * merge.
     */
    public Map<Long, Long> getOrderHistoryCreatedAtMapByOrderIdsAndLatestStatus(
        Collection<Long> orderIds,
        String status
    ) {
        if (orderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        List<OrderHistory> orderHistories =
            orderHistoryRepository.findByOrderIdInAndLatestOrderStatus(
                orderIds,
                status
            );

        return orderHistories
            .stream()
            .collect(
                Collectors.toMap(
                    OrderHistory::getOrderId,
                    it -> entityToModelConverter.toTimestamp(it.getCreatedAt()),
                    (o, n) -> n
                )
            );
    }

    /**
     * Every mutating path that needs an existing order uses this, so a missing order stops it with
     * ResourceNotFoundException before any write.
     */
    private Order getOrderEntityByIdOrThrow(long orderId) {
        Order orderEntity = orderRepository.findById(orderId);
        if (orderEntity == null) {
            throw new ResourceNotFoundException("order");
        }
        return orderEntity;
    }

    public long countOrderByStatus(String status) {
        return orderRepository.countByStatus(status);
    }

    public long countWaitingForConfirmationOrders() {
        return countOrderByStatus(OrderStatus.WAITING_FOR_CONFIRMATION.toString());
    }
}
