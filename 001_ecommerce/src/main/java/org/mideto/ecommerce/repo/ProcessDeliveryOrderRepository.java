/*
 * Stores delivery-processing records and finds the processed ones among given orders.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProcessDeliveryOrder;
import org.mideto.ezyplatform.result.IdResult;

public interface ProcessDeliveryOrderRepository
    extends EzyDatabaseRepository<Long, ProcessDeliveryOrder> {

    /**
     * Projects e.id, the record's own key, not e.orderId, for PROCESSED rows whose orderId is in
     * the given collection.
     */
    @EzyQuery("SELECT e.id FROM ProcessDeliveryOrder e WHERE e.status = 'PROCESSED' AND e.orderId IN ?0")
    List<IdResult> findProcessedOrderIdsByOrderIdIn(Collection<Long> orderIds);
}
