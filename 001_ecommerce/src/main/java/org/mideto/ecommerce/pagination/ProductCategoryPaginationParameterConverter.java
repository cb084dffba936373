/*
 * Maps each of the three product category sort orders to its parameter class and to an extractor
 * that builds that parameter from a ProductCategoryModel, for the base converter to use. ID_DESC
 * uses the id alone, and the two display order keys pair displayOrder with id. Every key is the
 * enum constant's toString(), and both maps hold the same three keys.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductCategoryPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, ProductCategoryModel> {
    public ProductCategoryPaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> paginationParameterTypes
    ) {
        paginationParameterTypes.put(
            ProductCategoryPaginationSortOrder.ID_DESC.toString(),
            IdDescProductCategoryPaginationParameter.class
        );
        // The ascending and descending display order keys map to separate classes that have the
        // same two fields.
        paginationParameterTypes.put(
            ProductCategoryPaginationSortOrder.DISPLAY_ORDER_ASC_ID_ASC.toString(),
            DisplayOrderAscIdAscProductCategoryPaginationParameter.class
        );
        paginationParameterTypes.put(
            ProductCategoryPaginationSortOrder.DISPLAY_ORDER_DESC_ID_DESC.toString(),
            DisplayOrderDescIdDescProductCategoryPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<ProductCategoryModel, Object>> paginationParameterExtractors
    ) {
        paginationParameterExtractors.put(
            ProductCategoryPaginationSortOrder.ID_DESC.toString(),
            model -> new IdDescProductCategoryPaginationParameter(
                model.getId()
            )
        );
        // Display order is passed first and id second, matching the key name. For example, a
        // category with display order 3 and id 10 yields (3, 10) in both directions.
        paginationParameterExtractors.put(
            ProductCategoryPaginationSortOrder.DISPLAY_ORDER_ASC_ID_ASC.toString(),
            model -> new DisplayOrderAscIdAscProductCategoryPaginationParameter(
                model.getDisplayOrder(),
                model.getId()
            )
        );
        paginationParameterExtractors.put(
            ProductCategoryPaginationSortOrder.DISPLAY_ORDER_DESC_ID_DESC.toString(),
            model -> new DisplayOrderDescIdDescProductCategoryPaginationParameter(
                model.getDisplayOrder(),
                model.getId()
            )
        );
    }
}
