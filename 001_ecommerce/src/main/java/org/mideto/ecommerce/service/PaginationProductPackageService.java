/*
 * Pages through product packages by extending the shared pagination base, passing it the
 * repository and the pagination parameter converter. The subclass supplies the conversion from
 * each entity to its model and a default parameter named for id-descending order.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.model.ProductPackageModel;
import org.mideto.ecommerce.pagination.IdDescProductPackagePaginationParameter;
import org.mideto.ecommerce.pagination.ProductPackageFilter;
import org.mideto.ecommerce.pagination.ProductPackagePaginationParameter;
import org.mideto.ecommerce.pagination.ProductPackagePaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductPackageRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Type arguments: package model, filter, parameter type, a Long id and the ProductPackage entity.
 */
public class PaginationProductPackageService extends CommonPaginationService<
    ProductPackageModel,
    ProductPackageFilter,
    ProductPackagePaginationParameter,
    Long,
    ProductPackage
> {
    /**
     * Final converter, assigned after super and read only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductPackageService(
        PaginationProductPackageRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductPackagePaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductPackageModel convertEntity(ProductPackage entity) {
        // Uses the converter overload for ProductPackage, keeping the mapping in one shared place.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductPackagePaginationParameter defaultPaginationParameter() {
        // Creates a fresh default parameter on each call.
        return new IdDescProductPackagePaginationParameter();
    }
}
