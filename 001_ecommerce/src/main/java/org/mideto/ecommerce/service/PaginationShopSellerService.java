/*
 * Pages ShopSeller records and returns them as ShopSellerModel objects. The repository and
 * parameter converter are passed to the common pagination base class. This class provides the
 * entity-to-model mapping and a default pagination parameter used when none is given.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerId;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.pagination.ShopSellerFilter;
import org.mideto.ecommerce.pagination.ShopSellerPaginationParameter;
import org.mideto.ecommerce.pagination.ShopSellerPaginationParameterConverter;
import org.mideto.ecommerce.pagination.UserIdDescShopIdDescShopSellerPaginationParameter;
import org.mideto.ecommerce.repo.PaginationShopSellerRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * The id type argument is ShopSellerId rather than Long, unlike most other pagination services
 * here.
 */
public class PaginationShopSellerService extends CommonPaginationService<
    ShopSellerModel,
    ShopSellerFilter,
    ShopSellerPaginationParameter,
    ShopSellerId,
    ShopSeller
> {
    /**
     * Held only for convertEntity; the base class gets the repository and parameter converter
     * through the constructor.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationShopSellerService(
        PaginationShopSellerRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ShopSellerPaginationParameterConverter paginationParameterConverter
    ) {
        // The ShopSeller-specific repository and converter types keep this service's generic
        // arguments consistent with what the base class is given.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * All field mapping happens in the converter's ShopSeller overload.
     */
    @Override
    protected ShopSellerModel convertEntity(ShopSeller entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * A fresh UserIdDescShopIdDescShopSellerPaginationParameter is built on every call, so no
     * default instance is shared.
     */
    @Override
    protected ShopSellerPaginationParameter defaultPaginationParameter() {
        return new UserIdDescShopIdDescShopSellerPaginationParameter();
    }
}
