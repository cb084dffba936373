/*
 * Keeps status history rows for delivery orders. It deletes them by one or many delivery order
 * ids, finds a row by delivery order and status, and scans rows in ascending id order so they can
 * be processed in batches.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ezyplatform.result.IdResult;

public interface DeliveryOrderHistoryRepository
    extends EzyDatabaseRepository<Long, DeliveryOrderHistory> {

    void deleteByDeliveryOrderId(long deliveryOrderId);

    void deleteByDeliveryOrderIdIn(Collection<Long> deliveryOrderIds);

    /**
     * Descending id order puts the newest history row first, so the single IdResult carries the
     * highest id.
     */
    @EzyQuery(
        "SELECT e.id FROM DeliveryOrderHistory e " +
            "ORDER BY e.id DESC"
    )
    IdResult findLastId();

    DeliveryOrderHistory findByDeliveryOrderIdAndStatus(
        long deliveryOrderId,
        String status
    );

    DeliveryOrderHistory findByDeliveryOrderIdAndStatusIn(
        long deliveryOrderId,
        Collection<String> statuses
    );

    /**
     * Keyset scan: pass the last id already processed to get the next rows in ascending id order,
     * with Next limiting the batch size; passing 0 starts from the lowest positive id.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrderHistory e " +
            "WHERE e.id > ?0 " +
            "ORDER BY e.id ASC"
    )
    List<DeliveryOrderHistory> findByIdGt(long id, Next next);

    List<DeliveryOrderHistory> findByDeliveryOrderIdInAndStatus(
        Collection<Long> deliveryOrderIds,
        String status
    );

    List<DeliveryOrderHistory> findByDeliveryOrderIdInAndStatusIn(
        Collection<Long> deliveryOrderIds,
        Collection<String> statuses
    );
}
