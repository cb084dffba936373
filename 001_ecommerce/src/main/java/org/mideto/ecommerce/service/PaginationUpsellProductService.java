/*
 * Pages UpsellProduct records keyed by Long and returns UpsellProductModel objects. The common
 * pagination base class receives the repository and parameter converter. This subclass provides
 * the entity-to-model hook and a default parameter that differs from the plain id-based defaults
 * used by most sibling services.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ecommerce.pagination.DisplayOrderDescUpsellProductIdDescMainProductIdDescUpsellProductPaginationParameter;
import org.mideto.ecommerce.pagination.UpsellProductFilter;
import org.mideto.ecommerce.pagination.UpsellProductPaginationParameter;
import org.mideto.ecommerce.pagination.UpsellProductPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationUpsellProductRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationUpsellProductService extends CommonPaginationService<
    UpsellProductModel,
    UpsellProductFilter,
    UpsellProductPaginationParameter,
    Long,
    UpsellProduct
> {
    /**
     * Kept only for convertEntity; nothing else here uses it.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationUpsellProductService(
        PaginationUpsellProductRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        UpsellProductPaginationParameterConverter paginationParameterConverter
    ) {
        // The UpsellProduct repository and converter types must agree with the generic arguments
        // declared on the class.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * The converter's UpsellProduct overload builds the model; this method adds no logic.
     */
    @Override
    protected UpsellProductModel convertEntity(UpsellProduct entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Builds a fresh
     * DisplayOrderDescUpsellProductIdDescMainProductIdDescUpsellProductPaginationParameter each
     * call, so no default instance is reused between callers.
     */
    @Override
    protected UpsellProductPaginationParameter defaultPaginationParameter() {
        return new DisplayOrderDescUpsellProductIdDescMainProductIdDescUpsellProductPaginationParameter();
    }
}
