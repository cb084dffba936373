/*
 * Reads and deletes the links between delivery orders and order products. Lookups for one delivery
 * order use the repository's generic field queries on "deliveryOrderId". Batch lookups use an IN
 * query and return maps keyed by delivery order id. Empty id collections give an empty map, or
 * skip the delete, without calling the repository.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mideto.ecommerce.entity.DeliveryOrderProduct;
import org.mideto.ecommerce.repo.DeliveryOrderProductRepository;

import static com.tvd12.ezyfox.io.EzyCollections.isEmpty;
import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class DeliveryOrderProductService {

    private final DeliveryOrderProductRepository deliveryOrderProductRepository;

    public void deleteDeliveryOrderProductByDeliveryOrderId(
        long deliveryOrderId
    ) {
        deliveryOrderProductRepository.deleteByDeliveryOrderId(
            deliveryOrderId
        );
    }

    public void deleteDeliveryOrderProductByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        // Skips the delete query when there are no ids.
        if (!isEmpty(deliveryOrderIds)) {
            deliveryOrderProductRepository.deleteByDeliveryOrderIdIn(deliveryOrderIds);
        }
    }

    /**
     * Returns the order product id of the row findByField returns, or 0 when no link exists.
     */
    public long getOrderProductIdByDeliveryOrderId(long deliveryOrderId) {
        DeliveryOrderProduct entity =
            deliveryOrderProductRepository.findByField(
                "deliveryOrderId",
                deliveryOrderId
            );
        return entity != null
            ? entity.getOrderProductId()
            : 0L;
    }

    public List<Long> getOrderProductIdsByDeliveryOrderId(long deliveryOrderId) {
        return newArrayList(deliveryOrderProductRepository.findListByField(
            "deliveryOrderId",
            deliveryOrderId
        ), DeliveryOrderProduct::getOrderProductId);
    }

    /**
     * Keeps one order product id per delivery order: when there are duplicates, the later row in
     * result order replaces the earlier one. getOrderProductIdsMapByDeliveryOrderIds keeps them
     * all.
     */
    public Map<Long, Long> getOrderProductIdMapByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderProductRepository.findByDeliveryOrderIdIn(
            deliveryOrderIds
        ).stream().collect(
            toMap(
                DeliveryOrderProduct::getDeliveryOrderId,
                DeliveryOrderProduct::getOrderProductId,
                (o, n) -> n
            )
        );
    }

    /**
     * Groups every link by delivery order id. Repeated order product ids collapse into one entry
     * in the set, and delivery orders with no links are absent from the map.
     */
    public Map<Long, Set<Long>> getOrderProductIdsMapByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliveryOrderProductRepository.findByDeliveryOrderIdIn(
            deliveryOrderIds
        ).stream().collect(
            groupingBy(
                DeliveryOrderProduct::getDeliveryOrderId,
                mapping(
                    DeliveryOrderProduct::getOrderProductId,
                    toSet()
                )
            )
        );
    }
}
