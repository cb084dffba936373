/*
 * Connects delivery orders to the shared pagination repository, with Long ids and delivery-order
 * filter and parameter types; the base reads the entity class from getEntityType.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.pagination.DeliveryOrderFilter;
import org.mideto.ecommerce.pagination.DeliveryOrderPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationDeliveryOrderRepository
    extends CommonPaginationRepository<
        DeliveryOrderFilter,
        DeliveryOrderPaginationParameter,
        Long,
        DeliveryOrder> {

    @Override
    protected Class<DeliveryOrder> getEntityType() {
        return DeliveryOrder.class;
    }
}
