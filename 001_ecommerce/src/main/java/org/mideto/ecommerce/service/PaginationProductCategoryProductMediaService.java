/*
 * Pages through links between product categories, products and media with the shared pagination
 * base class. Unlike services keyed by Long, the id type here is the composite
 * ProductCategoryProductMediaId. The constructor passes the repository and parameter converter to
 * the base, and the subclass supplies entity-to-model mapping plus a default ordering.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductCategoryProductMedia;
import org.mideto.ecommerce.entity.ProductCategoryProductMediaId;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.pagination.DisplayOrderAscMediaIdAscProductIdAscProductCategoryIdAscProductCategoryProductMediaPaginationParameter;
import org.mideto.ecommerce.pagination.ProductCategoryProductMediaFilter;
import org.mideto.ecommerce.pagination.ProductCategoryProductMediaPaginationParameter;
import org.mideto.ecommerce.pagination.ProductCategoryProductMediaPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductCategoryProductMediaRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * The fourth type argument is the composite id class, so the repository passed to super must be
 * keyed by that type, not by Long.
 */
public class PaginationProductCategoryProductMediaService extends CommonPaginationService<
    ProductCategoryProductMediaModel,
    ProductCategoryProductMediaFilter,
    ProductCategoryProductMediaPaginationParameter,
    ProductCategoryProductMediaId,
    ProductCategoryProductMedia
> {
    /**
     * Final converter, assigned once and used only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductCategoryProductMediaService(
        PaginationProductCategoryProductMediaRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductCategoryProductMediaPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductCategoryProductMediaModel convertEntity(ProductCategoryProductMedia entity) {
        // Maps each link entity through the converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductCategoryProductMediaPaginationParameter defaultPaginationParameter() {
        // Returns a new parameter whose name indicates ascending display order, then ascending
        // media id, product id and category id, so rows with equal display order still come back
        // in a fixed order.
        return new DisplayOrderAscMediaIdAscProductIdAscProductCategoryIdAscProductCategoryProductMediaPaginationParameter();
    }
}
