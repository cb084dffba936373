/*
 * Pages through delivery orders on top of the shared pagination base, which receives the
 * repository and the parameter converter. The subclass only maps each entity to a model and names
 * a default ordering parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.pagination.IdDescDeliveryOrderPaginationParameter;
import org.mideto.ecommerce.pagination.DeliveryOrderFilter;
import org.mideto.ecommerce.pagination.DeliveryOrderPaginationParameter;
import org.mideto.ecommerce.pagination.DeliveryOrderPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationDeliveryOrderRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Type arguments: model, filter, parameter type, Long id, then the DeliveryOrder entity.
 */
public class PaginationDeliveryOrderService extends CommonPaginationService<
    DeliveryOrderModel,
    DeliveryOrderFilter,
    DeliveryOrderPaginationParameter,
    Long,
    DeliveryOrder
> {
    /**
     * Shared entity-to-model converter, assigned once and used only for row mapping.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationDeliveryOrderService(
        PaginationDeliveryOrderRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        DeliveryOrderPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected DeliveryOrderModel convertEntity(DeliveryOrder entity) {
        // Maps one DeliveryOrder through the converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected DeliveryOrderPaginationParameter defaultPaginationParameter() {
        // Returns a new parameter on every call, named for id-descending order.
        return new IdDescDeliveryOrderPaginationParameter();
    }
}
