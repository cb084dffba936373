/*
 * Registers the two sort orders for product category media links, each with a pagination parameter
 * class and with a function that builds that parameter from a ProductCategoryProductMediaModel.
 * Both methods fill maps handed in by ComplexPaginationParameterConverter, keyed by the sort
 * order's string form. The constructor only passes the shared PaginationParameterConverter up to
 * that base class. Each key put in the type map is also put in the extractor map, and the
 * extractor under a key builds an instance of the class registered under that same key.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductCategoryProductMediaPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        ProductCategoryProductMediaModel> {

  public ProductCategoryProductMediaPaginationParameterConverter(
      PaginationParameterConverter paginationParameterConverter
  ) {
    super(paginationParameterConverter);
  }

  @Override
  @SuppressWarnings({
      "rawtypes",
  })
  protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
    // Ascending and descending orders each get their own parameter class, so every direction needs
    // its own entry.
    map.put(
        ProductCategoryProductMediaPaginationSortOrder
            .DISPLAY_ORDER_ASC_MEDIA_ID_ASC_PRODUCT_ID_ASC_PRODUCT_CATEGORY_ID_ASC
            .toString(),
        DisplayOrderAscMediaIdAscProductIdAscProductCategoryIdAscProductCategoryProductMediaPaginationParameter
            .class
    );
    map.put(
        ProductCategoryProductMediaPaginationSortOrder
            .DISPLAY_ORDER_DESC_MEDIA_ID_DESC_PRODUCT_ID_DESC_PRODUCT_CATEGORY_ID_DESC
            .toString(),
        DisplayOrderDescMediaIdDescProductIdDescProductCategoryIdDescProductCategoryProductMediaPaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ProductCategoryProductMediaModel, Object>> map
  ) {
    // Fields are read in the order the sort name lists them: display order, media id, product id,
    // then product category id; the descending extractor below reads the same four in the same
    // order.
    map.put(
        ProductCategoryProductMediaPaginationSortOrder
            .DISPLAY_ORDER_ASC_MEDIA_ID_ASC_PRODUCT_ID_ASC_PRODUCT_CATEGORY_ID_ASC
            .toString(),
        model -> new DisplayOrderAscMediaIdAscProductIdAscProductCategoryIdAscProductCategoryProductMediaPaginationParameter(
            model.getDisplayOrder(),
            model.getMediaId(),
            model.getProductId(),
            model.getProductCategoryId()
        )
    );

    map.put(
        ProductCategoryProductMediaPaginationSortOrder
            .DISPLAY_ORDER_DESC_MEDIA_ID_DESC_PRODUCT_ID_DESC_PRODUCT_CATEGORY_ID_DESC
            .toString(),
        model -> new DisplayOrderDescMediaIdDescProductIdDescProductCategoryIdDescProductCategoryProductMediaPaginationParameter(
            model.getDisplayOrder(),
            model.getMediaId(),
            model.getProductId(),
            model.getProductCategoryId()
        )
    );
  }

}
