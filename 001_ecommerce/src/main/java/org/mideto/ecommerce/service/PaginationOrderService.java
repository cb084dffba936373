/*
 * Pages through orders by extending the shared pagination base with the repository and the
 * parameter converter. The subclass maps each entity to a model and supplies an id-descending
 * default parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.pagination.IdDescOrderPaginationParameter;
import org.mideto.ecommerce.pagination.OrderFilter;
import org.mideto.ecommerce.pagination.OrderPaginationParameter;
import org.mideto.ecommerce.pagination.OrderPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationOrderRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Type arguments: order model, filter, parameter type, a Long id and the Order entity.
 */
public class PaginationOrderService extends CommonPaginationService<
    OrderModel,
    OrderFilter,
    OrderPaginationParameter,
    Long,
    Order
> {
    /**
     * Final converter, assigned once and read only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationOrderService(
        PaginationOrderRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        OrderPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected OrderModel convertEntity(Order entity) {
        // Delegates each Order to the converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected OrderPaginationParameter defaultPaginationParameter() {
        // Returns a new parameter on each call, named for id-descending order.
        return new IdDescOrderPaginationParameter();
    }
}
