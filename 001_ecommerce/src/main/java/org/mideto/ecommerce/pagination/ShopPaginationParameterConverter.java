/*
 * Registers the shop ID_DESC sort order with the base converter. mapPaginationParametersToTypes
 * links the sort-order string to IdDescShopPaginationParameter, and
 * addPaginationParameterExtractors builds that parameter from a ShopModel. Both maps use the same
 * key, so a new sort order must be added to both.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ShopPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, ShopModel> {

    public ShopPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            ShopPaginationSortOrder.ID_DESC.toString(),
            IdDescShopPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<ShopModel, Object>> extractors
    ) {
        // The extractor copies the model's id into the cursor: a ShopModel with id 42 gives a
        // parameter with id 42.
        extractors.put(
            ShopPaginationSortOrder.ID_DESC.toString(),
            it -> new IdDescShopPaginationParameter(it.getId())
        );
    }
}
