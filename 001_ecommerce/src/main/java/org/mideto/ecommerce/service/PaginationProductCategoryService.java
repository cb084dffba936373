/*
 * Pages through product categories using the shared pagination base, which receives the repository
 * and the parameter converter. This subclass adds the mapping from each entity to its model and a
 * default parameter named for id-descending order.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductCategory;

import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.pagination.IdDescProductCategoryPaginationParameter;
import org.mideto.ecommerce.pagination.ProductCategoryFilter;
import org.mideto.ecommerce.pagination.ProductCategoryPaginationParameter;
import org.mideto.ecommerce.pagination.ProductCategoryPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductCategoryRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Generic arguments tie the category model, filter and parameter types to a Long id and the
 * ProductCategory entity.
 */
public class PaginationProductCategoryService extends CommonPaginationService<
    ProductCategoryModel,
    ProductCategoryFilter,
    ProductCategoryPaginationParameter,
    Long,
    ProductCategory
> {
    /**
     * Converter used only for row mapping; it is final and set once in the constructor.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductCategoryService(
        PaginationProductCategoryRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductCategoryPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductCategoryModel convertEntity(ProductCategory entity) {
        // Delegates each ProductCategory to the converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductCategoryPaginationParameter defaultPaginationParameter() {
        // Builds a new parameter per call, so callers never share one instance.
        return new IdDescProductCategoryPaginationParameter();
    }
}
