/*
 * Manages delivery orders for shop orders. It creates them by splitting an order's deliverable
 * products across active shop warehouses, changes their status, type, notes, service code and id
 * texts, deletes them, and reads them back as models, ids or weights. Creation runs in this order:
 * the order, its recipient and its order lines are loaded; lines are filtered to delivery-required
 * products; the warehouses that stock them are chosen and matched by nearby district; then one
 * delivery order is saved per chosen warehouse, each with product links and a history row. Most
 * status changes merge the new status through the model-to-entity converter, save the entity and
 * append a history row with a method-call note. Read methods that take a collection return an
 * empty result, or zero, for an empty collection without querying.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.Next;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.DeliveryOrderIdConverter;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.entity.DeliveryOrderProduct;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.entity.DeliveryOrderType;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.entity.ShippingFeePayer;
import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.entity.ShopWarehouseProduct;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.repo.DeliverableProductRepository;
import org.mideto.ecommerce.repo.DeliveryOrderHistoryRepository;
import org.mideto.ecommerce.repo.DeliveryOrderProductRepository;
import org.mideto.ecommerce.repo.DeliveryOrderRepository;
import org.mideto.ecommerce.repo.NearbyDistrictRepository;
import org.mideto.ecommerce.repo.OrderProductRepository;
import org.mideto.ecommerce.repo.OrderRecipientRepository;
import org.mideto.ecommerce.repo.OrderRepository;
import org.mideto.ecommerce.repo.ShopWarehouseProductRepository;
import org.mideto.ecommerce.repo.ShopWarehouseRepository;
import org.mideto.ecommerce.result.CustomerCodeResult;
import org.mideto.ecommerce.result.DeliveryOrderParentIdResult;
import org.mideto.ecommerce.result.WeightInGramResult;
import org.mideto.ecommerce.result.WeightInGramValueResult;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.time.ClockProxy;

import static com.tvd12.ezyfox.io.EzyLists.filter;
import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.math.BigDecimal.ZERO;
import static java.util.Collections.emptyMap;
import static java.util.Collections.emptySet;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;
import static java.util.stream.Stream.concat;
import static org.mideto.ecommerce.entity.DeliveryOrderStatus.UNSENT_DELIVERY_REQUEST_STATUSES;
import static org.mideto.ezyplatform.util.CollectionFunctions.distinctByField;

/**
 * Lombok generates a constructor taking every final field in declaration order, so adding,
 * removing or reordering a field changes that constructor's signature for every caller that builds
 * this service.
 */
@AllArgsConstructor
public class DeliveryOrderService {

    /**
     * Source of the timestamps passed to the type updates and set on entities in the merged-order
     * status update, so those writes share one clock.
     */
    private final ClockProxy clock;
    private final EcommerceSettingService settingService;
    private final DeliverableProductRepository deliverableProductRepository;
    private final DeliveryOrderRepository deliveryOrderRepository;
    private final DeliveryOrderHistoryRepository deliveryOrderHistoryRepository;
    private final DeliveryOrderProductRepository deliveryOrderProductRepository;
    private final NearbyDistrictRepository nearbyDistrictRepository;
    private final OrderRepository orderRepository;
    private final OrderProductRepository orderProductRepository;
    private final OrderRecipientRepository orderRecipientRepository;
    private final ShopWarehouseRepository shopWarehouseRepository;
    private final ShopWarehouseProductRepository shopWarehouseProductRepository;
    private final DeliveryOrderIdConverter deliveryOrderIdConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * Returns the ids of the delivery orders created for orderId, one per warehouse chosen by
     * extractOrderProductIdsByWarehouseId. Any missing piece along the way yields an empty list
     * with nothing saved: no order, no recipient row, no positive product id, no product needing
     * delivery, or no active warehouse stocking one.
     */
    public List<Long> createDeliveryOrder(long orderId) {
        Order order = orderRepository.findById(orderId);
        if (order == null) {
            return Collections.emptyList();
        }
        // The recipient row is read with the order id itself as its key.
        OrderRecipient orderRecipient = orderRecipientRepository.findById(orderId);
        if (orderRecipient == null) {
            return Collections.emptyList();
        }
        List<OrderProduct> orderProducts =
            orderProductRepository.findListByField("orderId", orderId);
        // Product ids of zero or below are dropped, so order lines without a real product never
        // reach the deliverable check; if nothing positive remains the method stops here.
        Set<Long> productIds = orderProducts.stream()
            .map(OrderProduct::getProductId)
            .filter(it -> it > 0)
            .collect(toSet());
        if (productIds.isEmpty()) {
            return Collections.emptyList();
        }
        Set<Long> deliverableProductIds = getDeliverableProductIds(productIds);
        if (deliverableProductIds.isEmpty()) {
            return Collections.emptyList();
        }
        // Only ACTIVATED warehouses that stock a deliverable product come back. This list must be
        // non-empty because extractOrderProductIdsByWarehouseId falls back to its first element.
        List<ShopWarehouse> warehouses =
            getShopWarehouses(deliverableProductIds);
        if (warehouses.isEmpty()) {
            return Collections.emptyList();
        }
        // All stocking rows are passed on, including rows whose warehouse is not in the active
        // list; extractOrderProductIdsByWarehouseId routes such rows to the first active
        // warehouse.
        List<ShopWarehouseProduct> warehouseProducts =
            shopWarehouseProductRepository.findByProductIdIn(deliverableProductIds);
        Map<Long, Set<Long>> orderProductIdsByWarehouseId = extractOrderProductIdsByWarehouseId(
            orderRecipient, orderProducts, warehouses, warehouseProducts
        );
        OrderRecipientType orderRecipientType = orderRecipient.getType();
        String orderTotalAmountMoney = order.getTotalAmountMoney();
        String deliveryServiceCode = settingService.getDefaultDeliveryServiceCode();
        String deliveryOrderType = DeliveryOrderType.fromOrderRecipientType(orderRecipientType).toString();
        // A blank total becomes ZERO instead of reaching the BigDecimal constructor; a non-blank
        // value that is not a number still throws NumberFormatException from that constructor.
        Map<Long, BigDecimal> codAmountByWarehouseId = getCodAmountMapToWarehouseId(
            orderRecipientType,
            EzyStrings.isBlank(orderTotalAmountMoney)
                ? ZERO
                : new BigDecimal(orderTotalAmountMoney),
            orderProductIdsByWarehouseId
        );
        ShippingFeePayer shippingFeePayer = settingService.getDefaultShippingFeePayer();
        // Each warehouse entry becomes one saved delivery order. For PAID recipients
        // codAmountByWarehouseId is empty, so get returns null and the order is built with a null
        // COD amount. The source is a HashMap entry set, so the returned ids carry no particular
        // order.
        return orderProductIdsByWarehouseId.entrySet()
            .parallelStream()
            .map(e -> saveDeliveryOrder(
                orderId,
                e.getKey(),
                e.getValue(),
                deliveryServiceCode,
                deliveryOrderType,
                codAmountByWarehouseId.get(e.getKey()),
                shippingFeePayer
            ))
            .collect(toList());
    }

    /**
     * Loads the entity or throws HttpNotFoundException, then goes through
     * updateDeliveryOrderEntityStatus so the change is saved and recorded in history.
     */
    public void updateDeliveryOrderStatus(long deliveryOrderId, String status) {
        DeliveryOrder entity = getDeliveryOrderEntityByIdOrThrow(deliveryOrderId);
        updateDeliveryOrderEntityStatus(entity, status);
    }

    /**
     * The tracking id is set before the status merge, so both changes go out in the same save and
     * the history row follows it.
     */
    public void updateDeliveryOrderStatus(long deliveryOrderId, String trackingId, String status) {
        DeliveryOrder entity = getDeliveryOrderEntityByIdOrThrow(deliveryOrderId);
        entity.setTrackingId(trackingId);
        updateDeliveryOrderEntityStatus(entity, status);
    }

    /**
     * Merges status into the entity, saves it, then appends a history row with the entity id, a
     * method-call note and the status. Unlike the batch path in updateDeliveryOrderEntitiesStatus,
     * no warehouse id is recorded here.
     */
    private void updateDeliveryOrderEntityStatus(DeliveryOrder entity, String status) {
        modelToEntityConverter.mergeToEntity(status, entity);
        deliveryOrderRepository.save(entity);
        deliveryOrderHistoryRepository.save(
            modelToEntityConverter.toDeliveryOrderHistoryEntity(
                entity.getId(),
                "method_call: updateDeliveryOrderEntityStatus",
                status
            )
        );
    }

    /**
     * Loads or throws, replaces the service code and saves; no history row is written for this
     * change.
     */
    public void updateDeliveryOrderDeliveryServiceCode(
        long deliveryOrderId,
        String deliveryServiceCode
    ) {
        DeliveryOrder entity = getDeliveryOrderEntityByIdOrThrow(deliveryOrderId);
        entity.setDeliveryServiceCode(deliveryServiceCode);
        deliveryOrderRepository.save(entity);
    }

    /**
     * Bulk update done by the repository, stamped with the clock's current time. The entity is not
     * loaded here, so this method performs no existence check of its own.
     */
    public void updateDeliveryOrderTypeById(long deliveryOrderId, String type) {
        deliveryOrderRepository.updateDeliveryOrderTypeById(deliveryOrderId, type, clock.nowDateTime());
    }

    /**
     * Same as updateDeliveryOrderTypeById but keyed by order id, so it reaches every delivery
     * order that createDeliveryOrder split off one order.
     */
    public void updateDeliveryOrderTypeByOrderId(long orderId, String type) {
        deliveryOrderRepository.updateDeliveryOrderTypeByOrderId(orderId, type, clock.nowDateTime());
    }

    /**
     * An empty id collection returns before any query. Ids that match no row are absent from the
     * loaded list and so get neither an update nor a history row.
     */
    public void updateDeliveryOrdersStatus(
        Collection<Long> deliveryOrderIds,
        long atWarehouseId,
        String status
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return;
        }
        List<DeliveryOrder> entities = deliveryOrderRepository.findListByIds(deliveryOrderIds);
        updateDeliveryOrderEntitiesStatus(entities, atWarehouseId, status);
    }

    /**
     * Shared by the id-based and package-based batch updates. Statuses are merged in memory and
     * one history row per entity is built with atWarehouseId; then entities and histories are
     * saved in two batch calls, entities first.
     */
    private void updateDeliveryOrderEntitiesStatus(
        Collection<DeliveryOrder> entities,
        long atWarehouseId,
        String status
    ) {
        List<DeliveryOrderHistory> histories = new ArrayList<>();
        for (DeliveryOrder entity : entities) {
            modelToEntityConverter.mergeToEntity(status, entity);
            histories.add(
                modelToEntityConverter.toDeliveryOrderHistoryEntity(entity.getId(), atWarehouseId,
                    "method_call: updateDeliveryOrderEntitiesStatus", status)
            );
        }
        deliveryOrderRepository.save(entities);
        deliveryOrderHistoryRepository.save(histories);
    }

    /**
     * Loads the delivery orders the repository ties to productPackageId and applies the same batch
     * status and history update as updateDeliveryOrdersStatus.
     */
    public void updatePackagedDeliveryOrdersStatus(
        long productPackageId,
        long atWarehouseId,
        String status
    ) {
        List<DeliveryOrder> entities =
            deliveryOrderRepository.findByProductPackageIdAndIdGt(productPackageId);
        updateDeliveryOrderEntitiesStatus(entities, atWarehouseId, status);
    }

    /**
     * Fills OrderIdText8 and OrderIdText12 from the converter only where they are blank, keeping
     * any existing text. It saves once, only when at least one was filled; a missing entity does
     * nothing.
     */
    public void updateDeliveryOrderIdTextsIfNotExists(long deliveryOrderId) {
        DeliveryOrder entity = deliveryOrderRepository.findById(deliveryOrderId);
        if (entity != null) {
            boolean needToSave = false;
            if (EzyStrings.isBlank(entity.getOrderIdText8())) {
                entity.setOrderIdText8(
                    deliveryOrderIdConverter.toDeliveryOrderIdMin8Text(deliveryOrderId)
                );
                needToSave = true;
            }
            if (EzyStrings.isBlank(entity.getOrderIdText12())) {
                entity.setOrderIdText12(
                    deliveryOrderIdConverter.toDeliveryOrderIdMin12Text(deliveryOrderId)
                );
                needToSave = true;
            }
            if (needToSave) {
                deliveryOrderRepository.save(entity);
            }
        }
    }

    /**
     * The entity is read before deletion so it and its order code can be passed to toJsonOrDefault
     * for the DELETED history row. An id with no row is skipped and leaves no history.
     */
    public void deleteDeliveryOrderById(long deliveryOrderId) {
        DeliveryOrder entity = deliveryOrderRepository.findById(deliveryOrderId);
        if (entity != null) {
            deliveryOrderRepository.delete(deliveryOrderId);
            deliveryOrderHistoryRepository.save(
                modelToEntityConverter.toDeliveryOrderHistoryEntity(
                    deliveryOrderId,
                    entityToModelConverter.toJsonOrDefault(entity, entity.getOrderCode()),
                    DeliveryOrderStatus.DELETED.toString()
                )
            );
        }
    }

    /**
     * Deletes one id at a time, so each id costs its own lookup, delete and history save, and ids
     * with no row are skipped individually.
     */
    public void deleteDeliveryOrderByIds(Collection<Long> deliveryOrderIds) {
        deliveryOrderIds.forEach(this::deleteDeliveryOrderById);
    }

    /**
     * Keeps only products flagged as delivery-required. Ids with no deliverable-product row are
     * dropped, so the result is always a subset of what the repository returns for productIds.
     */
    public Set<Long> getDeliverableProductIds(Collection<Long> productIds) {
        List<DeliverableProduct> deliverableProducts =
            deliverableProductRepository.findListByIds(productIds);
        return deliverableProducts.stream()
            .filter(DeliverableProduct::isDeliveryRequired)
            .map(DeliverableProduct::getProductId)
            .collect(toSet());
    }

    /**
     * Collects the positive warehouse ids from every stocking row, then asks the repository for
     * those warehouses in ACTIVATED status only; inactive ones are left out of the list.
     */
    private List<ShopWarehouse> getShopWarehouses(Collection<Long> deliverableProductIds) {
        List<ShopWarehouseProduct> warehouseProducts =
            shopWarehouseProductRepository.findByProductIdIn(deliverableProductIds);
        Set<Long> warehouseIds = warehouseProducts.stream()
            .map(ShopWarehouseProduct::getWarehouseId)
            .filter(it -> it > 0)
            .collect(toSet());
        return shopWarehouseRepository.findByIdInAndStatus(warehouseIds, ShopWarehouseStatus.ACTIVATED);
    }

    /**
     * A warehouse counts as nearby when the nearby-district repository returns a row for the
     * recipient's country, province and district paired with the warehouse's. The checks run in a
     * parallel stream, one repository query per warehouse.
     */
    private Set<Long> getNearbyWarehouseIds(
        OrderRecipient orderRecipient,
        Collection<ShopWarehouse> warehouses
    ) {
        return warehouses.parallelStream()
            .filter(it -> nearbyDistrictRepository.find(
                orderRecipient.getCountryId(),
                orderRecipient.getProvinceId(),
                orderRecipient.getDistrictId(),
                it.getCountryId(),
                it.getProvinceId(),
                it.getDistrictId()
            ) != null)
            .map(ShopWarehouse::getId)
            .collect(toSet());
    }

    /**
     * Assigns order-line ids to warehouses. Example: stocking rows (product 5, warehouse 10), (5,
     * 20), (7, 30), first active warehouse 10, nearby set {20, 30}. Product 5 goes to 10 from its
     * first row, its second row is skipped, and product 7 goes to 30, giving {10: lines of product
     * 5, 30: lines of product 7}.
     */
    private Map<Long, Set<Long>> extractOrderProductIdsByWarehouseId(
        OrderRecipient orderRecipient,
        Collection<OrderProduct> orderProducts,
        List<ShopWarehouse> warehouses,
        Collection<ShopWarehouseProduct> warehouseProducts
    ) {
        // Maps each product id to the ids of the order lines carrying it, so a product ordered on
        // two lines sends both lines to the same warehouse.
        Map<Long, Set<Long>> orderProductIdsByProductId = orderProducts.stream()
            .collect(groupingBy(OrderProduct::getProductId, mapping(OrderProduct::getId, toSet())));
        OrderRecipientType orderRecipientType = orderRecipient.getType();
        // COD recipients skip the nearby lookup entirely, so every one of their products is routed
        // to the first active warehouse.
        Set<Long> nearbyWarehouseIds = orderRecipientType == OrderRecipientType.COD
            ? emptySet()
            : getNearbyWarehouseIds(orderRecipient, warehouses);
        // Fallback for products whose stocking warehouse is not nearby or not active. get(0) is
        // reached only with a non-empty list because the caller returns early otherwise.
        long firstWarehouseId = warehouses.get(0).getId();
        Map<Long, Set<Long>> orderProductIdsByWarehouseId = new HashMap<>();
        Set<Long> assignedProductIds = new HashSet<>();
        for (ShopWarehouseProduct product : warehouseProducts) {
            // Only the first stocking row seen for a product decides its warehouse; later rows for
            // the same product are skipped, so the repository's row order affects the split.
            if (!assignedProductIds.add(product.getProductId())) {
                continue;
            }
            long warehouseId = product.getWarehouseId();
            long nearbyWarehouseId = nearbyWarehouseIds.contains(warehouseId)
                ? warehouseId
                : firstWarehouseId;
            // When several products land in the same warehouse, their order-line ids are merged
            // into one set, and that warehouse gets a single delivery order.
            orderProductIdsByWarehouseId
                .computeIfAbsent(nearbyWarehouseId, k -> new HashSet<>())
                .addAll(orderProductIdsByProductId.getOrDefault(product.getProductId(), emptySet()));
        }
        return orderProductIdsByWarehouseId;
    }

    /**
     * PAID recipients get an empty map. Every other type maps each chosen warehouse id to the full
     * order total. For example, a total of 150000 across warehouses 10 and 30 gives {10: 150000,
     * 30: 150000}.
     */
    private Map<Long, BigDecimal> getCodAmountMapToWarehouseId(
        OrderRecipientType type,
        BigDecimal orderTotalAmountMoney,
        Map<Long, Set<Long>> orderProductIdsByWarehouseId
    ) {
        return type == OrderRecipientType.PAID
            ? Collections.emptyMap()
            : orderProductIdsByWarehouseId.keySet().stream()
            .collect(toMap(it -> it, it -> orderTotalAmountMoney));
    }

    /**
     * Creates one delivery order in REQUEST_CREATED status, then its product links and a history
     * row, and returns its generated id.
     */
    private long saveDeliveryOrder(
        long orderId,
        long warehouseId,
        Collection<Long> orderProductIds,
        String deliveryServiceCode,
        String type,
        BigDecimal codAmount,
        ShippingFeePayer shippingFeePayer
    ) {
        DeliveryOrder deliveryOrder = modelToEntityConverter.toDeliveryOrderEntity(
            orderId,
            warehouseId,
            deliveryServiceCode,
            type,
            codAmount,
            shippingFeePayer,
            DeliveryOrderStatus.REQUEST_CREATED.toString()
        );
        // The first save is what gives the entity the id read on the next line; the order code and
        // id texts derive from that id, so a second save follows.
        deliveryOrderRepository.save(deliveryOrder);
        long deliveryOrderId = deliveryOrder.getId();
        String orderIdText8 = deliveryOrderIdConverter.toDeliveryOrderIdMin8Text(deliveryOrderId);
        String orderIdText12 = deliveryOrderIdConverter.toDeliveryOrderIdMin12Text(deliveryOrderId);
        // The order code is the fixed prefix EZY followed by the 12-form id text of the new
        // delivery order.
        String deliveryOrderCode = "EZY" + orderIdText12;
        deliveryOrder.setOrderCode(deliveryOrderCode);
        deliveryOrder.setOrderIdText8(orderIdText8);
        deliveryOrder.setOrderIdText12(orderIdText12);
        deliveryOrderRepository.save(deliveryOrder);
        // One link row per order-line id assigned to this warehouse, all saved in one batch after
        // the delivery order itself exists.
        List<DeliveryOrderProduct> deliveryOrderProducts = orderProductIds.stream()
            .map(productId ->
                modelToEntityConverter.toDeliveryOrderProductEntity(
                    deliveryOrderId,
                    productId
                ))
            .collect(toList());
        deliveryOrderProductRepository.save(deliveryOrderProducts);
        DeliveryOrderHistory deliveryOrderHistory =
            modelToEntityConverter.toDeliveryOrderHistoryEntity(
                deliveryOrderId,
                warehouseId,
                "method_call: saveDeliveryOrder",
                DeliveryOrderStatus.REQUEST_CREATED.toString()
            );
        deliveryOrderHistoryRepository.save(deliveryOrderHistory);
        return deliveryOrderId;
    }

    /**
     * Loads or throws, sets the notes and saves without writing a history row.
     */
    public void updateDeliveryOrderNotes(long deliveryOrderId, String notes) {
        DeliveryOrder entity = getDeliveryOrderEntityByIdOrThrow(deliveryOrderId);
        entity.setNotes(notes);
        deliveryOrderRepository.save(entity);
    }

    /**
     * Unlike updateDeliveryOrderStatus, this merges and saves the status without writing a history
     * row.
     */
    public void updateDeliveryOrderStatusById(long deliveryOrderId, String status) {
        DeliveryOrder entity = getDeliveryOrderEntityByIdOrThrow(deliveryOrderId);
        modelToEntityConverter.mergeToEntity(status, entity);
        deliveryOrderRepository.save(entity);
    }

    /**
     * Only delivery orders whose current status is in UNSENT_DELIVERY_REQUEST_STATUSES change;
     * others keep theirs. Nothing is saved when none qualify, and no history is written.
     */
    public void updateUnsentDeliveryOrdersStatusByOrderId(long orderId, String status) {
        List<DeliveryOrder> entities =
            deliveryOrderRepository.findListByField("orderId", orderId);
        List<DeliveryOrder> filteredEntities = filter(
            entities,
            it -> UNSENT_DELIVERY_REQUEST_STATUSES.contains(it.getStatus())
        );
        if (!filteredEntities.isEmpty()) {
            filteredEntities.forEach(it -> modelToEntityConverter.mergeToEntity(status, it));
            deliveryOrderRepository.save(filteredEntities);
        }
    }

    /**
     * deliveryOrderIdsByParentId maps each parent delivery order id to the ids merged into it.
     * Parents become AT_RECEIVING_WAREHOUSE and children MERGED_AT_RECEIVING_WAREHOUSE, using one
     * load and one save for all of them.
     */
    public void updateMergedDeliveryOrdersStatusAtReceivingWarehouse(
        Map<Long, List<Long>> deliveryOrderIdsByParentId,
        long atWarehouseId
    ) {
        Set<Entry<Long, List<Long>>> entries = deliveryOrderIdsByParentId.entrySet();
        // Parent and child ids are gathered into one set so every entity is fetched in a single
        // query; an empty map returns here before querying.
        Set<Long> allIds = entries.stream()
            .flatMap(e -> concat(
                Stream.of(e.getKey()),
                e.getValue().stream()
            ))
            .collect(toSet());
        if (allIds.isEmpty()) {
            return;
        }
        Map<Long, DeliveryOrder> entityById =
            deliveryOrderRepository.findListByIds(allIds).stream()
                .collect(toMap(DeliveryOrder::getId, it -> it));
        for (Entry<Long, List<Long>> e : entries) {
            // A parent id with no stored row is skipped; its children are still processed.
            DeliveryOrder parent = entityById.get(e.getKey());
            if (parent != null) {
                parent.setStatus(DeliveryOrderStatus.AT_RECEIVING_WAREHOUSE.toString());
            }
            for (Long childId : e.getValue()) {
                DeliveryOrder child = entityById.get(childId);
                child.setStatus(DeliveryOrderStatus.MERGED_AT_RECEIVING_WAREHOUSE.toString());
            }
        }
        // Every loaded entity gets the same clock time, and a history row carrying its own new
        // status and atWarehouseId.
        Collection<DeliveryOrder> entities = entityById.values();
        LocalDateTime now = clock.nowDateTime();
        for (DeliveryOrder entity : entities) {
            entity.setUpdatedAt(now);
        }
        List<DeliveryOrderHistory> histories =
            newArrayList(
                entities,
                it -> modelToEntityConverter.toDeliveryOrderHistoryEntity(
                    it.getId(),
                    atWarehouseId,
                    "method_call: updateMergedDeliveryOrdersStatusAtReceivingWarehouse",
                    it.getStatus()
                )
            );
        deliveryOrderRepository.save(entities);
        deliveryOrderHistoryRepository.save(histories);
    }

    /**
     * The lookup result goes straight to the converter, so an unknown id yields whatever toModel
     * returns for a null entity.
     */
    public DeliveryOrderModel getDeliveryOrderById(long deliveryOrderId) {
        return entityToModelConverter.toModel(
            deliveryOrderRepository.findById(deliveryOrderId)
        );
    }

    /**
     * The repository query is ordered by id descending and a single entity is converted, so among
     * rows sharing an order code the highest id is the one looked for.
     */
    public DeliveryOrderModel getDeliveryOrderByOrderCode(String orderCode) {
        return entityToModelConverter.toModel(
            deliveryOrderRepository.findByOrderCodeOrderByIdDesc(orderCode)
        );
    }

    public DeliveryOrderModel getDeliveryOrderByOrderCodeAndStatus(String orderCode, String status) {
        return entityToModelConverter.toModel(
            deliveryOrderRepository.findByOrderCodeAndStatusOrderByIdDesc(orderCode, status)
        );
    }

    /**
     * Returns 0 for an empty collection, and also when the repository finds no warehouse id for
     * the given delivery orders.
     */
    public long getFirstWarehouseIdByDeliveryOrderIds(Collection<Long> deliveryOrderIds) {
        if (deliveryOrderIds.isEmpty()) {
            return 0L;
        }
        IdResult result = deliveryOrderRepository.findFirstWarehouseIdByDeliveryOrderIds(deliveryOrderIds);
        return result != null ? result.getId() : 0L;
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByOrderCodes(Collection<String> orderCodes) {
        if (orderCodes.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findByOrderCodeIn(orderCodes),
            entityToModelConverter::toModel
        );
    }

    /**
     * Rows arrive in descending id order before distinctByField removes repeated order codes, so
     * each order code appears at most once in the result.
     */
    public List<DeliveryOrderModel> getLatestDistinctDeliveryOrdersByOrderCodes(
        Collection<String> orderCodes
    ) {
        if (orderCodes.isEmpty()) {
            return Collections.emptyList();
        }
        List<DeliveryOrder> entities = distinctByField(
            deliveryOrderRepository.findByOrderCodeInOrderByIdDesc(orderCodes),
            DeliveryOrder::getOrderCode
        );
        return newArrayList(entities, entityToModelConverter::toModel);
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByOrderId(long orderId) {
        return newArrayList(
            deliveryOrderRepository.findListByField("orderId", orderId),
            entityToModelConverter::toModel
        );
    }

    /**
     * createDeliveryOrder can make several delivery orders for one order, so the merge function
     * keeps the later one in stream order for each order id.
     */
    public Map<Long, DeliveryOrderModel> getDeliveryOrderMapByOrderIds(
        Collection<Long> orderIds
    ) {
        if (orderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderRepository.findByOrderIdIn(orderIds)
            .stream()
            .collect(toMap(
                DeliveryOrder::getOrderId,
                entityToModelConverter::toModel,
                (o, n) -> n
            ));
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findListByIds(deliveryOrderIds),
            entityToModelConverter::toModel
        );
    }

    /**
     * Uses the same status set as updateUnsentDeliveryOrdersStatusByOrderId, but filters in the
     * query instead of in memory.
     */
    public List<DeliveryOrderModel> getUnsentDeliveryRequestOrdersByOrderId(long orderId) {
        return newArrayList(
            deliveryOrderRepository.findByOrderIdAndStatusIn(
                orderId,
                UNSENT_DELIVERY_REQUEST_STATUSES
            ),
            entityToModelConverter::toModel
        );
    }

    /**
     * Next.limit wraps limit into the paging argument the repository query takes; the matching
     * entities are converted one by one.
     */
    public List<DeliveryOrderModel> getDeliveryOrdersByCustomerCodeAndStatus(
        String customerCode,
        String status,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findByCustomerCodeAndStatus(
                customerCode, status, Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByCustomerCodeAndStatuses(
        String customerCode,
        Collection<String> statuses,
        int limit
    ) {
        if (statuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findByCustomerCodeAndStatusIn(
                customerCode, statuses, Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public DeliveryOrderModel getLatestDeliveryOrderByCustomerCodeAndOrderStatus(
        String customerCode,
        String orderStatus
    ) {
        return entityToModelConverter.toModel(
            deliveryOrderRepository.findByCustomerCodeAndOrderStatusOrderByIdDesc(
                customerCode, orderStatus
            )
        );
    }

    public long getLatestDeliveryOrderIdByCustomerCodeAndOrderStatus(
        String customerCode,
        String orderStatus
    ) {
        IdResult result = deliveryOrderRepository.findIdByCustomerCodeAndOrderStatusOrderByIdDesc(
            customerCode,
            orderStatus
        );
        return result != null ? result.getId() : 0L;
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByCustomerCodeAndOrderStatus(
        String customerCode,
        String orderStatus,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findByCustomerCodeAndOrderStatus(
                customerCode, orderStatus, Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByCustomerCodeAndOrderStatuses(
        String customerCode,
        Collection<String> orderStatuses,
        int limit
    ) {
        if (orderStatuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findByCustomerCodeAndOrderStatusIn(
                customerCode, orderStatuses, Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByCustomerCodesAndOrderStatuses(
        Collection<String> customerCodes,
        Collection<String> orderStatuses
    ) {
        if (customerCodes.isEmpty() || orderStatuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findByCustomerCodeInAndOrderStatusIn(
                customerCodes, orderStatuses
            ),
            entityToModelConverter::toModel
        );
    }

    /**
     * Groups id rows by customer code. Codes with no match are absent from the map, and each list
     * keeps the order the query returned.
     */
    public Map<String, List<Long>> getDeliveryOrderIdsMapByCustomerCodesAndOrderStatuses(
        Collection<String> customerCodes,
        Collection<String> orderStatuses
    ) {
        if (customerCodes.isEmpty() || orderStatuses.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderRepository.findIdAndCustomersByCustomerCodeInAndOrderStatusIn(
            customerCodes,
            orderStatuses
        ).stream()
            .collect(groupingBy(
                CustomerCodeResult::getCustomerCode,
                mapping(CustomerCodeResult::getId, toList())
            ));
    }

    public Map<String, List<Long>> getDeliveryOrderIdsMapByCustomerCodesAndTypeAndOrderStatuses(
        Collection<String> customerCodes,
        String type,
        Collection<String> orderStatuses
    ) {
        if (customerCodes.isEmpty() || orderStatuses.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderRepository.findIdAndCustomersByCustomerCodeInAndTypeAndOrderStatusIn(
            customerCodes,
            type,
            orderStatuses
        ).stream()
            .collect(groupingBy(
                CustomerCodeResult::getCustomerCode,
                mapping(CustomerCodeResult::getId, toList())
            ));
    }

    public List<Long> getDeliveryOrderIdByOrderIdIn(Collection<Long> orderIds) {
        if (orderIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findIdsByOrderIdIn(orderIds),
            IdResult::getId
        );
    }

    /**
     * The repository query receives idGt together with the Next.limit paging value, and only the
     * id of each returned row is kept.
     */
    public List<Long> getDeliveryOrderIdsByCustomerCodeAndStatus(
        String customerCode,
        String status,
        long idGt,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findIdByCustomerCodeAndStatus(
                customerCode, status, idGt, Next.limit(limit)
            ),
            IdResult::getId
        );
    }

    public List<Long> getDeliveryOrderIdsByCustomerCodeAndStatuses(
        String customerCode,
        Collection<String> statuses,
        long idGt,
        int limit
    ) {
        if (statuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findIdByCustomerCodeAndStatusIn(
                customerCode, statuses, idGt, Next.limit(limit)
            ),
            IdResult::getId
        );
    }

    public List<Long> getDeliveryOrderIdsByCustomerCodeAndOrderStatus(
        String customerCode,
        String orderStatus,
        long idGt,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findIdByCustomerCodeAndOrderStatus(
                customerCode, orderStatus, idGt, Next.limit(limit)
            ),
            IdResult::getId
        );
    }

    public List<Long> getDeliveryOrderIdsByCustomerCodeAndOrderStatuses(
        String customerCode,
        Collection<String> orderStatuses,
        long idGt,
        int limit
    ) {
        if (orderStatuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliveryOrderRepository.findIdByCustomerCodeAndOrderStatusIn(
                customerCode, orderStatuses, idGt, Next.limit(limit)
            ),
            IdResult::getId
        );
    }

    /**
     * toMap here has no merge function, so two returned rows with the same id would throw
     * IllegalStateException.
     */
    public Map<Long, DeliveryOrderModel> getDeliveryOrderMapByIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderRepository.findListByIds(deliveryOrderIds)
            .stream()
            .collect(toMap(
                DeliveryOrder::getId,
                entityToModelConverter::toModel
            ));
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByStatusAndIdGt(
        String status,
        long idGt,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findByStatusAndIdGt(status, idGt, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByParentIdSortByIdAsc(
        long parentId,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findByParentIdOrderByIdAsc(parentId, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    public List<DeliveryOrderModel> getDeliveryOrdersByParentIdSortByIdDesc(
        long parentId,
        int limit
    ) {
        return newArrayList(
            deliveryOrderRepository.findByParentIdOrderByIdDesc(parentId, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    /**
     * Groups child ids under their parent id, the same shape
     * updateMergedDeliveryOrdersStatusAtReceivingWarehouse takes as input.
     */
    public Map<Long, List<Long>> getDeliveryOrderIdsMapByParentIds(Collection<Long> parentIds) {
        if (parentIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderRepository.findIdAndParentIdsByParentIdIn(parentIds).stream()
            .collect(groupingBy(
                DeliveryOrderParentIdResult::getParentId,
                mapping(DeliveryOrderParentIdResult::getId, toList())
            ));
    }

    /**
     * A missing result becomes ZERO rather than null, so callers can add the value without a null
     * check.
     */
    public BigDecimal getWeightInGramByDeliveryOrderId(long deliveryOrderId) {
        WeightInGramValueResult result =
            deliveryOrderRepository.findWeightInGramValueByDeliveryOrderId(deliveryOrderId);
        return result != null ? result.getWeightInGram() : ZERO;
    }

    public BigDecimal getWeightInGramValueByCreatorAdminIdAndDeliveryOrderTypeAndStatus(
        long creatorAdminId,
        String deliveryOrderType,
        String deliveryOrderStatus
    ) {
        WeightInGramValueResult result = deliveryOrderRepository
            .findWeightInGramValueByCreatorAdminIdAndDeliveryOrderTypeAndStatus(
                creatorAdminId,
                deliveryOrderType,
                deliveryOrderStatus
            );
        return result != null ? result.getWeightInGram() : ZERO;
    }

    /**
     * Null weights are filtered out because Collectors.toMap rejects null values with
     * NullPointerException; ids with no weight are absent from the map.
     */
    public Map<Long, BigDecimal> getWeightInGramMapByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return emptyMap();
        }
        return deliveryOrderRepository.findWeightInGramsByDeliveryOrderIds(
            deliveryOrderIds
        )
            .stream()
            .filter(it -> it.getWeightInGram() != null)
            .collect(toMap(
                WeightInGramResult::getId,
                WeightInGramResult::getWeightInGram
            ));
    }

    /**
     * Applies the same null filtering as getWeightInGramMapByDeliveryOrderIds. Each map key is the
     * id carried by the WeightInGramResult row the repository returns.
     */
    public Map<Long, BigDecimal> getChildWeightInGramsByParentIdInAndTypeAndStatusIn(
        Collection<Long> parentIds,
        String type,
        Collection<String> statuses
    ) {
        if (parentIds.isEmpty() || statuses.isEmpty()) {
            return emptyMap();
        }
        return deliveryOrderRepository.findChildWeightInGramsByParentIdInAndTypeAndStatusIn(
            parentIds,
            type,
            statuses
        )
            .stream()
            .filter(it -> it.getWeightInGram() != null)
            .collect(toMap(
                WeightInGramResult::getId,
                WeightInGramResult::getWeightInGram
            ));
    }

    /**
     * Sums only the non-null weights. An empty collection or no weights gives ZERO; for example,
     * weights 1200 and 800 plus one null sum to 2000.
     */
    public BigDecimal sumWeightInGramByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        return getWeightInGramMapByDeliveryOrderIds(deliveryOrderIds)
            .values()
            .stream()
            .reduce(ZERO, BigDecimal::add);
    }

    /**
     * Shared guard for the single-entity updates: a missing row becomes HttpNotFoundException with
     * the deliveryOrder label, so those callers never touch a null entity.
     */
    private DeliveryOrder getDeliveryOrderEntityByIdOrThrow(long deliveryOrderId) {
        DeliveryOrder entity = deliveryOrderRepository.findById(deliveryOrderId);
        if (entity == null) {
            throw new HttpNotFoundException("deliveryOrder");
        }
        return entity;
    }
}
