/*
 * Links the shop-seller sort order to a cursor type, in both directions. One map pairs each
 * sort-order name with the class of its cursor parameter. The other pairs that same name with a
 * function that builds the cursor from a ShopSellerModel row. Both maps are filled under the same
 * key, the USER_ID_DESC_SHOP_ID_DESC constant's toString. Any new sort order needs an entry in
 * each method so the two maps stay in step.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ShopSellerPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, ShopSellerModel> {

    public ShopSellerPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * Registers the parameter class under the enum name that the cursor's own sortOrder() also
     * returns.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            ShopSellerPaginationSortOrder.USER_ID_DESC_SHOP_ID_DESC.toString(),
            UserIdDescShopIdDescShopSellerPaginationParameter.class
        );
    }

    /**
     * Builds the next cursor from a model's userId and shopId, passed in the order the cursor's
     * all-args constructor declares them.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<ShopSellerModel, Object>> extractors
    ) {
        extractors.put(
            ShopSellerPaginationSortOrder.USER_ID_DESC_SHOP_ID_DESC.toString(),
            it -> new UserIdDescShopIdDescShopSellerPaginationParameter(
                it.getUserId(),
                it.getShopId()
            )
        );
    }
}
