/*
 * Typing of the common pagination base for orders, with Long ids and order filter and parameter
 * classes; getEntityType returns Order.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.pagination.OrderFilter;
import org.mideto.ecommerce.pagination.OrderPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationOrderRepository
    extends CommonPaginationRepository<
        OrderFilter,
        OrderPaginationParameter,
        Long,
        Order> {

    @Override
    protected Class<Order> getEntityType() {
        return Order.class;
    }
}
