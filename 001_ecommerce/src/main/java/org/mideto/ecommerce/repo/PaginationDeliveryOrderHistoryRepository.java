/*
 * Applies the common pagination base to delivery order history records, with Long keys and their
 * filter and parameter classes; getEntityType hands the base the DeliveryOrderHistory class.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.pagination.DeliveryOrderHistoryFilter;
import org.mideto.ecommerce.pagination.DeliveryOrderHistoryPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationDeliveryOrderHistoryRepository
    extends CommonPaginationRepository<
        DeliveryOrderHistoryFilter,
        DeliveryOrderHistoryPaginationParameter,
        Long,
        DeliveryOrderHistory> {

    @Override
    protected Class<DeliveryOrderHistory> getEntityType() {
        return DeliveryOrderHistory.class;
    }
}
