/*
 * Pages through delivery order history records using the shared pagination base class. The
 * repository and the pagination parameter converter go to the base constructor; this subclass
 * supplies the conversion from each entity to its model and a default parameter named for
 * id-descending order.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.model.DeliveryOrderHistoryModel;
import org.mideto.ecommerce.pagination.IdDescDeliveryOrderHistoryPaginationParameter;
import org.mideto.ecommerce.pagination.DeliveryOrderHistoryFilter;
import org.mideto.ecommerce.pagination.DeliveryOrderHistoryPaginationParameter;
import org.mideto.ecommerce.pagination.DeliveryOrderHistoryPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationDeliveryOrderHistoryRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Generic arguments tie the history model, filter and parameter types to a Long id and the
 * DeliveryOrderHistory entity.
 */
public class PaginationDeliveryOrderHistoryService extends CommonPaginationService<
    DeliveryOrderHistoryModel,
    DeliveryOrderHistoryFilter,
    DeliveryOrderHistoryPaginationParameter,
    Long,
    DeliveryOrderHistory
> {
    /**
     * Final converter, assigned after super and read only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationDeliveryOrderHistoryService(
        PaginationDeliveryOrderHistoryRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        DeliveryOrderHistoryPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected DeliveryOrderHistoryModel convertEntity(DeliveryOrderHistory entity) {
        // Picks the converter overload that takes a DeliveryOrderHistory, so the mapping is shared
        // with other callers of that converter.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected DeliveryOrderHistoryPaginationParameter defaultPaginationParameter() {
        // Creates a new default parameter per call, so callers never share mutable state through
        // it.
        return new IdDescDeliveryOrderHistoryPaginationParameter();
    }
}
