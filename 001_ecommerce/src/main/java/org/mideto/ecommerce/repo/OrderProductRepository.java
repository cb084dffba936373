/*
 * Looks up order-product rows by order id, product id or sets of them, and totals amounts per
 * order in one hand-written query; the unannotated finders take their queries from their method
 * names.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.result.OrderProductCountResult;

public interface OrderProductRepository
    extends EzyDatabaseRepository<Long, OrderProduct> {

    OrderProduct findByOrderIdAndProductId(long orderId, long productId);

    List<OrderProduct> findByOrderIdAndProductIdIn(
        long orderId,
        Collection<Long> productIds
    );

    List<OrderProduct> findByOrderIdIn(Collection<Long> orderIds);

    List<OrderProduct> findByProductIdIn(Collection<Long> productIds);

    /**
     * Groups by orderId, so each result pairs one order with the SUM of its amounts; an order id
     * with no rows gets no entry rather than a zero.
     */
    @EzyQuery(
        "SELECT e.orderId, SUM(e.amount)"
            + " FROM OrderProduct e"
            + " WHERE e.orderId IN ?0 GROUP BY e.orderId"
    )
    List<OrderProductCountResult> findOrderProductCountsByOrderIds(
        Collection<Long> orderIds
    );
}
