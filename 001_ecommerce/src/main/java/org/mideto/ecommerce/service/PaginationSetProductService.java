/*
 * Serves paged SetProduct data as SetProductModel objects by passing a repository and a parameter
 * converter to the common pagination base class. It supplies two hooks: how one entity becomes a
 * model, and which pagination parameter to use by default.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.SetProduct;
import org.mideto.ecommerce.entity.SetProductId;
import org.mideto.ecommerce.model.SetProductModel;
import org.mideto.ecommerce.pagination.DisplayOrderDescProductIdBDescProductIdADescSetProductPaginationParameter;
import org.mideto.ecommerce.pagination.SetProductFilter;
import org.mideto.ecommerce.pagination.SetProductPaginationParameter;
import org.mideto.ecommerce.pagination.SetProductPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationSetProductRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * The id type argument here is SetProductId, not Long as in most sibling services in this package.
 */
public class PaginationSetProductService extends CommonPaginationService<
    SetProductModel,
    SetProductFilter,
    SetProductPaginationParameter,
    SetProductId,
    SetProduct
> {
    /**
     * Only convertEntity uses this; the repository and parameter converter are handed to the base
     * class instead of being stored here.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationSetProductService(
        PaginationSetProductRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        SetProductPaginationParameterConverter paginationParameterConverter
    ) {
        // Java requires the superclass to be initialised before this constructor touches its own
        // fields, so the converter is assigned after this call.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Delegates to the shared converter's SetProduct overload; what happens with a null entity
     * depends on that converter.
     */
    @Override
    protected SetProductModel convertEntity(SetProduct entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * A new instance is built on every call, so callers that fall back to the default never share
     * one parameter object.
     */
    @Override
    protected SetProductPaginationParameter defaultPaginationParameter() {
        return new DisplayOrderDescProductIdBDescProductIdADescSetProductPaginationParameter();
    }
}
