/*
 * Reads order-product rows from the repository and reshapes them into models, id lists and maps
 * keyed by order id, order product id or product id, and adds child products' quantities onto
 * parent products. The id-based readers and the count reader return empty results for empty input
 * without querying, while the order-id groupers pass the collection straight to the repository.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.repo.OrderProductRepository;
import org.mideto.ecommerce.result.OrderProductCountResult;

@AllArgsConstructor
public class OrderProductService {

    private final OrderProductRepository orderProductRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Each key is a parent product id and each value its child product ids; the parent's order
     * product gets its children's amounts added, and only the parents are saved, the children left
     * unchanged.
     */
    public void mergeOrderProducts(Map<Long, List<Long>> productIdByParentId) {
        Set<Map.Entry<Long, List<Long>>> entries = productIdByParentId.entrySet();
        Set<Long> allProductIds = entries.stream()
            .flatMap(e ->
                Stream.concat(
                    Stream.of(e.getKey()),
                    e.getValue().stream()
                )
            )
            .collect(Collectors.toSet());
        // An empty map leaves nothing to load or save.
        if (allProductIds.isEmpty()) {
            return;
        }
        // Keyed by product id, so each product id must match at most one order product;
        // Collectors.toMap throws IllegalStateException on a repeat.
        Map<Long, OrderProduct> orderProductByProductId = orderProductRepository
            .findByProductIdIn(allProductIds)
            .stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getProductId,
                    it -> it
                )
            );
        List<OrderProduct> parents = new ArrayList<>();
        for (Map.Entry<Long, List<Long>> e : entries) {
            OrderProduct parent = orderProductByProductId.get(e.getKey());
            // A parent with no order product is skipped, and its children's amounts are added
            // nowhere.
            if (parent == null) {
                continue;
            }
            List<OrderProduct> children = e.getValue().stream()
                .map(orderProductByProductId::get)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
            // Null child amounts add nothing and a null parent amount starts at zero, e.g. parent
            // 2 with children 3 and null becomes 5.
            BigInteger childrenAmount = children.stream()
                .map(OrderProduct::getAmount)
                .filter(Objects::nonNull)
                .reduce(BigInteger.ZERO, BigInteger::add);
            BigInteger currentAmount = parent.getAmount();
            if (currentAmount == null) {
                currentAmount = BigInteger.ZERO;
            }
            BigInteger newAmount = currentAmount.add(childrenAmount);
            parent.setAmount(newAmount);
            parents.add(parent);
        }
        orderProductRepository.save(parents);
    }

    /**
     * Returns 0 as the no-match value when the order has no order product.
     */
    public long getFirstProductByOrderId(long orderId) {
        OrderProduct entity = orderProductRepository.findByField("orderId", orderId);
        return entity != null ? entity.getProductId() : 0L;
    }

    public List<OrderProductModel> getOrderProductsByOrderId(long orderId) {
        return EzyLists.newArrayList(
            orderProductRepository.findListByField("orderId", orderId),
            entityToModelConverter::toModel
        );
    }

    public List<Long> getProductIdsByOrderId(long orderId) {
        return EzyLists.newArrayList(
            orderProductRepository.findListByField("orderId", orderId),
            OrderProduct::getProductId
        );
    }

    public OrderProductModel getFirstOrderProductByOrderId(long orderId) {
        return entityToModelConverter.toModel(
            orderProductRepository.findByField("orderId", orderId)
        );
    }

    public Map<Long, OrderProductModel> getFirstOrderProductMapByOrderIds(
        Collection<Long> orderIds
    ) {
        // Does one lookup per order id on a parallel stream, drops null models, and keys the map
        // by the order id read from each model.
        return orderIds.parallelStream()
            .map(this::getFirstOrderProductByOrderId)
            .filter(Objects::nonNull)
            .collect(
                Collectors.toMap(
                    OrderProductModel::getOrderId,
                    it -> it
                )
            );
    }

    /**
     * Orders with no order products get no key rather than an empty list.
     */
    public Map<Long, List<OrderProductModel>> getOrderProductsMapByOrderIds(
        Collection<Long> orderIds
    ) {
        return orderProductRepository.findByOrderIdIn(orderIds).stream()
            .collect(
                Collectors.groupingBy(
                    OrderProduct::getOrderId,
                    Collectors.mapping(
                        entityToModelConverter::toModel,
                        Collectors.toList()
                    )
                )
            );
    }

    public Map<Long, List<Long>> getProductIdsMapByOrderIds(
        Collection<Long> orderIds
    ) {
        return orderProductRepository.findByOrderIdIn(orderIds).stream()
            .collect(
                Collectors.groupingBy(
                    OrderProduct::getOrderId,
                    Collectors.mapping(
                        OrderProduct::getProductId,
                        Collectors.toList()
                    )
                )
            );
    }

    /**
     * When an order has several products, the merge function keeps the one seen last, e.g.
     * products 10 then 20 for one order map to 20.
     */
    public Map<Long, Long> getProductIdMapByOrderIds(
        Collection<Long> orderIds
    ) {
        return orderProductRepository.findByOrderIdIn(orderIds).stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getOrderId,
                    OrderProduct::getProductId,
                    (o, n) -> n
                )
            );
    }

    public List<OrderProductModel> getOrderProductsByIds(
        Collection<Long> orderProductIds
    ) {
        if (orderProductIds.isEmpty()) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            orderProductRepository.findListByIds(
                orderProductIds
            ),
            entityToModelConverter::toModel
        );
    }

    /**
     * Keyed by the order product's own id, not its product id.
     */
    public Map<Long, OrderProductModel> getOrderProductMapByIds(
        Collection<Long> orderProductIds
    ) {
        if (orderProductIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return orderProductRepository.findListByIds(
            orderProductIds
        ).stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    public Map<Long, Long> getProductIdMapByIds(
        Collection<Long> orderProductIds
    ) {
        if (orderProductIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return orderProductRepository.findListByIds(
            orderProductIds
        ).stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getId,
                    OrderProduct::getProductId
                )
            );
    }

    /**
     * Each order's product count comes from one aggregated repository row, and an order with no
     * returned row is absent from the map.
     */
    public Map<Long, BigInteger> getProductCountMapByOrderIds(
        Collection<Long> orderIds
    ) {
        if (orderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return orderProductRepository.findOrderProductCountsByOrderIds(
            orderIds
        ).stream()
            .collect(
                Collectors.toMap(
                    OrderProductCountResult::getOrderId,
                    OrderProductCountResult::getProductCount
                )
            );
    }
}
