/*
 * Reads per-user order status records, each keyed by a user id and an order status string, for one
 * user or for many at once. Results come back either as last-updated timestamps through the
 * converter's toTimestamp or as full models.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;
import org.mideto.ecommerce.model.UserOrderStatusModel;
import org.mideto.ecommerce.repo.UserOrderStatusRepository;

@AllArgsConstructor
public class UserOrderStatusService {

    private final UserOrderStatusRepository userOrderStatusRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public long getLastUpdatedAtByUserIdAndOrderStatus(
        long userId,
        String orderStatus
    ) {
        // The key combines user id and order status, so each user has a separate record per
        // status.
        UserOrderStatus entity = userOrderStatusRepository.findById(
            new UserOrderStatusId(
                userId,
                orderStatus
            )
        );
        // A user with no record for this status yields 0 in place of a timestamp.
        return entity == null
            ? 0L
            : entityToModelConverter.toTimestamp(entity.getLastUpdatedAt());
    }

    public UserOrderStatusModel getUserOrderStatusByUserIdAndOrderStatus(
        long userId,
        String orderStatus
    ) {
        UserOrderStatus entity = userOrderStatusRepository.findById(
            new UserOrderStatusId(
                userId,
                orderStatus
            )
        );
        // The entity goes to the converter even when the lookup found nothing.
        return entityToModelConverter.toModel(entity);
    }

    public Map<Long, Long> getLastUpdatedAtMapByUserIdsAndOrderStatus(
        Collection<Long> userIds,
        String orderStatus
    ) {
        // Empty input skips the query and returns an empty map.
        if (userIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Users without a record for the status are absent from the map. Collectors.toMap throws
        // IllegalStateException if two rows share a user id.
        return userOrderStatusRepository
            .findByUserIdInAndOrderStatus(userIds, orderStatus)
            .stream()
            .collect(
                Collectors.toMap(
                    UserOrderStatus::getUserId,
                    it -> entityToModelConverter.toTimestamp(it.getLastUpdatedAt())
                )
            );
    }

    public Map<Long, UserOrderStatusModel> getUserOrderStatusMapByUserIdsAndOrderStatus(
        Collection<Long> userIds,
        String orderStatus
    ) {
        if (userIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Same query and key rules as the timestamp map, with whole models as the values.
        return userOrderStatusRepository
            .findByUserIdInAndOrderStatus(userIds, orderStatus)
            .stream()
            .collect(
                Collectors.toMap(
                    UserOrderStatus::getUserId,
                    entityToModelConverter::toModel
                )
            );
    }
}
