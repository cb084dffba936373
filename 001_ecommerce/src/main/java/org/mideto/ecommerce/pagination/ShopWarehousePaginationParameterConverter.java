/*
 * Links the two shop-warehouse sort orders, ID_ASC and ID_DESC, to their cursor types. One map
 * gives each order's name the cursor class to use. The other gives the same name a function that
 * builds that cursor from a ShopWarehouseModel's id. Both orders read only the id, so they differ
 * only in which cursor class is created. Keys are the enum constants' toString values, so renaming
 * a constant changes the key in both maps at once.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ShopWarehousePaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, ShopWarehouseModel> {

    public ShopWarehousePaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * Each sort-order name maps to its own cursor class; the ascending and descending entries must
     * not be swapped.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            ShopWarehousePaginationSortOrder.ID_ASC.toString(),
            IdAscShopWarehousePaginationParameter.class
        );
        answer.put(
            ShopWarehousePaginationSortOrder.ID_DESC.toString(),
            IdDescShopWarehousePaginationParameter.class
        );
    }

    /**
     * Both extractors read getId(); the cursor class chosen decides the direction, not the value
     * taken.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<ShopWarehouseModel, Object>> extractors
    ) {
        extractors.put(
            ShopWarehousePaginationSortOrder.ID_ASC.toString(),
            it -> new IdAscShopWarehousePaginationParameter(it.getId())
        );
        extractors.put(
            ShopWarehousePaginationSortOrder.ID_DESC.toString(),
            it -> new IdDescShopWarehousePaginationParameter(it.getId())
        );
    }
}
