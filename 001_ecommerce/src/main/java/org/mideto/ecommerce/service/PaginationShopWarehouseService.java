/*
 * Pages ShopWarehouse records keyed by Long and exposes them as ShopWarehouseModel objects. The
 * common pagination base class receives the repository and parameter converter. This subclass
 * supplies the conversion hook and the default pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.pagination.IdDescShopWarehousePaginationParameter;
import org.mideto.ecommerce.pagination.ShopWarehouseFilter;
import org.mideto.ecommerce.pagination.ShopWarehousePaginationParameter;
import org.mideto.ecommerce.pagination.ShopWarehousePaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationShopWarehouseRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationShopWarehouseService extends CommonPaginationService<
    ShopWarehouseModel,
    ShopWarehouseFilter,
    ShopWarehousePaginationParameter,
    Long,
    ShopWarehouse
> {
    /**
     * Only convertEntity reads this field; the other two constructor arguments go straight to the
     * base class.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationShopWarehouseService(
        PaginationShopWarehouseRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ShopWarehousePaginationParameterConverter paginationParameterConverter
    ) {
        // The superclass must be built first, so the converter is stored after this call.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Maps through the converter's ShopWarehouse overload; null handling is whatever that overload
     * does.
     */
    @Override
    protected ShopWarehouseModel convertEntity(ShopWarehouse entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * A new IdDescShopWarehousePaginationParameter is created on every call, so repeated default
     * requests never share state.
     */
    @Override
    protected ShopWarehousePaginationParameter defaultPaginationParameter() {
        return new IdDescShopWarehousePaginationParameter();
    }
}
