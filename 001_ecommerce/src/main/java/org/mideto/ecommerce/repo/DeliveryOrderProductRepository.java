/*
 * Links delivery orders to the order product rows they ship. Links can be deleted by one delivery
 * order, by several, or by selected order products within one delivery order, and read singly or
 * for a set of delivery orders.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.DeliveryOrderProduct;

public interface DeliveryOrderProductRepository
    extends EzyDatabaseRepository<Long, DeliveryOrderProduct> {

    void deleteByDeliveryOrderId(long deliveryOrderId);

    void deleteByDeliveryOrderIdIn(Collection<Long> deliveryOrderIds);

    /**
     * Removes only the listed order products from this one delivery order; links held by other
     * delivery orders are kept.
     */
    void deleteByDeliveryOrderIdAndOrderProductIdIn(
        long deliveryOrderId,
        Collection<Long> orderProductId
    );

    DeliveryOrderProduct findByDeliveryOrderIdAndOrderProductId(
        long deliveryOrderId,
        long orderProductId
    );

    @EzyQuery(
        "SELECT e FROM DeliveryOrderProduct e " +
            "WHERE e.deliveryOrderId in ?0"
    )
    List<DeliveryOrderProduct> findByDeliveryOrderIdIn(
        Collection<Long> deliveryOrderIds
    );
}
