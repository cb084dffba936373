/*
 * Finds when a delivery order reached a given status, using the createdAt of delivery order
 * history rows turned into timestamps by the entity-to-model converter. Single lookups return 0
 * when no row matches. Batch lookups return a map from delivery order id to timestamp, and the map
 * is empty for an empty id collection. Where several rows match one order, the single-status map
 * and the multi-status map resolve the duplicates differently.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.repo.DeliveryOrderHistoryRepository;

import static java.util.stream.Collectors.toMap;

@AllArgsConstructor
public class DeliveryOrderHistoryService {

    private final DeliveryOrderHistoryRepository deliveryOrderHistoryRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * A result of 0 means no history row exists for this order and status.
     */
    public long getDeliveryOrderHistoryCreatedAtByDeliveryOrderIdAndStatus(
        long deliveryOrderId,
        String status
    ) {
        DeliveryOrderHistory entity =
            deliveryOrderHistoryRepository.findByDeliveryOrderIdAndStatus(
                deliveryOrderId,
                status
            );
        return entity != null
            ? entityToModelConverter.toTimestamp(entity.getCreatedAt())
            : 0L;
    }

    public long getDeliveryOrderHistoryCreatedAtByDeliveryOrderIdAndStatuses(
        long deliveryOrderId,
        Collection<String> statuses
    ) {
        // An empty status collection cannot match any row, so 0 is returned without a query.
        if (statuses.isEmpty()) {
            return 0L;
        }
        DeliveryOrderHistory entity =
            deliveryOrderHistoryRepository.findByDeliveryOrderIdAndStatusIn(
                deliveryOrderId,
                statuses
            );
        return entity != null
            ? entityToModelConverter.toTimestamp(entity.getCreatedAt())
            : 0L;
    }

    public Map<Long, Long> getDeliveryOrderHistoryCreatedAtMapByDeliveryOrderIdsAndStatus(
        Collection<Long> deliveryOrderIds,
        String status
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // When one order has several rows with this status, the later row in the repository's
        // result order replaces the earlier one.
        return deliveryOrderHistoryRepository
            .findByDeliveryOrderIdInAndStatus(deliveryOrderIds, status)
            .stream()
            .collect(toMap(
                DeliveryOrderHistory::getDeliveryOrderId,
                it -> entityToModelConverter.toTimestamp(it.getCreatedAt()),
                (o, n) -> n
            ));
    }

    public Map<Long, Long> getDeliveryOrderHistoryCreatedAtMapByDeliveryOrderIdsAndStatuses(
        Collection<Long> deliveryOrderIds,
        Collection<String> statuses
    ) {
        if (deliveryOrderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Here the first row for each order wins, unlike the single-status map, and the status
        // collection is passed on even when it is empty.
        return deliveryOrderHistoryRepository
            .findByDeliveryOrderIdInAndStatusIn(deliveryOrderIds, statuses)
            .stream()
            .collect(toMap(
                DeliveryOrderHistory::getDeliveryOrderId,
                it -> entityToModelConverter.toTimestamp(it.getCreatedAt()),
                (o, n) -> o
            ));
    }
}
