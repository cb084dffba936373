/*
 * Declares a lookup on per-user order status records, which are keyed by the composite
 * UserOrderStatusId.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;

public interface UserOrderStatusRepository
    extends EzyDatabaseRepository<UserOrderStatusId, UserOrderStatus> {

    /**
     * Returns the records of the listed users that have the given order status.
     */
    List<UserOrderStatus> findByUserIdInAndOrderStatus(
        Collection<Long> userIds,
        String orderStatus
    );
}
