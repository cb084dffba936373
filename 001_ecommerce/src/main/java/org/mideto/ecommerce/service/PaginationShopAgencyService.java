/*
 * Pages ShopAgency records keyed by Long and turns them into ShopAgencyModel objects. The base
 * pagination class receives the repository and parameter converter. This subclass adds only the
 * conversion hook and the default parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.pagination.IdDescShopAgencyPaginationParameter;
import org.mideto.ecommerce.pagination.ShopAgencyFilter;
import org.mideto.ecommerce.pagination.ShopAgencyPaginationParameter;
import org.mideto.ecommerce.pagination.ShopAgencyPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationShopAgencyRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationShopAgencyService extends CommonPaginationService<
    ShopAgencyModel,
    ShopAgencyFilter,
    ShopAgencyPaginationParameter,
    Long,
    ShopAgency
> {
    /**
     * Used only inside convertEntity; nothing else in this class reads it.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationShopAgencyService(
        PaginationShopAgencyRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ShopAgencyPaginationParameterConverter paginationParameterConverter
    ) {
        // The superclass call must come first in the constructor, so the converter field is set
        // afterwards.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Relies on the shared converter's ShopAgency overload for every field of the returned model.
     */
    @Override
    protected ShopAgencyModel convertEntity(ShopAgency entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Creates a new IdDescShopAgencyPaginationParameter on each call instead of reusing one
     * instance.
     */
    @Override
    protected ShopAgencyPaginationParameter defaultPaginationParameter() {
        return new IdDescShopAgencyPaginationParameter();
    }
}
