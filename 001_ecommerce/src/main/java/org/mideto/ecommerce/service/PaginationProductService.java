/*
 * Pages through products by extending the shared pagination base with the repository and the
 * pagination parameter converter. The subclass supplies the mapping from each entity to its model
 * and a default parameter named for id-descending order.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.Product;

import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.pagination.IdDescProductPaginationParameter;
import org.mideto.ecommerce.pagination.ProductFilter;
import org.mideto.ecommerce.pagination.ProductPaginationParameter;
import org.mideto.ecommerce.pagination.ProductPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Type arguments: product model, filter, parameter type, a Long id and the Product entity.
 */
public class PaginationProductService extends CommonPaginationService<
    ProductModel,
    ProductFilter,
    ProductPaginationParameter,
    Long,
    Product
> {
    /**
     * Final converter, assigned once and read only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductService(
        PaginationProductRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductModel convertEntity(Product entity) {
        // Delegates each Product to the converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductPaginationParameter defaultPaginationParameter() {
        // Builds a new default parameter on each call, so no instance is shared.
        return new IdDescProductPaginationParameter();
    }
}
