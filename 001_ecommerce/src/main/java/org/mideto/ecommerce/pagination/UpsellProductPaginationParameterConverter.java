/*
 * Links the two upsell-product sort orders to their three-field cursor types. Each order's enum
 * name keys both the cursor class and a function that builds that cursor from an
 * UpsellProductModel. The ascending and descending orders read the same three values,
 * displayOrder, upsellProductId and mainProductId, in that order. They differ only in which cursor
 * class receives the values. Both maps must list the same names, or a sort order would have a
 * class with no extractor, or the reverse.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class UpsellProductPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, UpsellProductModel> {

    public UpsellProductPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * The ascending order's name maps to the ascending cursor class, and the descending name to
     * the descending class.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            UpsellProductPaginationSortOrder
                .DISPLAY_ORDER_ASC_UPSELL_PRODUCT_ID_ASC_MAIN_PRODUCT_ID_ASC
                .toString(),
            DisplayOrderAscUpsellProductIdAscMainProductIdAscUpsellProductPaginationParameter.class
        );
        answer.put(
            UpsellProductPaginationSortOrder
                .DISPLAY_ORDER_DESC_UPSELL_PRODUCT_ID_DESC_MAIN_PRODUCT_ID_DESC
                .toString(),
            DisplayOrderDescUpsellProductIdDescMainProductIdDescUpsellProductPaginationParameter.class
        );
    }

    /**
     * Each extractor passes displayOrder, upsellProductId and mainProductId positionally into the
     * all-args constructor, so the argument order must follow that constructor's field order.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<UpsellProductModel, Object>> extractors
    ) {
        // A row with displayOrder 3, upsell id 7 and main id 2 becomes an ascending cursor holding
        // (3, 7, 2).
        extractors.put(
            UpsellProductPaginationSortOrder
                .DISPLAY_ORDER_ASC_UPSELL_PRODUCT_ID_ASC_MAIN_PRODUCT_ID_ASC
                .toString(),
            it -> new DisplayOrderAscUpsellProductIdAscMainProductIdAscUpsellProductPaginationParameter(
                it.getDisplayOrder(),
                it.getUpsellProductId(),
                it.getMainProductId()
            )
        );
        extractors.put(
            UpsellProductPaginationSortOrder
                .DISPLAY_ORDER_DESC_UPSELL_PRODUCT_ID_DESC_MAIN_PRODUCT_ID_DESC
                .toString(),
            it -> new DisplayOrderDescUpsellProductIdDescMainProductIdDescUpsellProductPaginationParameter(
                it.getDisplayOrder(),
                it.getUpsellProductId(),
                it.getMainProductId()
            )
        );
    }
}
