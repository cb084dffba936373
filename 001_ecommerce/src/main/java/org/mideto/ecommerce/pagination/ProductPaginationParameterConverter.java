/*
 * Registers three product sort orders, each with a pagination parameter class and with an
 * extractor that builds that parameter from a ProductModel. Keys are the
 * ProductPaginationSortOrder constants' toString, which is their name because the enum does not
 * override it. Both maps receive the same three keys, one for each constant of the enum.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
            String,
            ProductModel> {

  public ProductPaginationParameterConverter(
      PaginationParameterConverter paginationParameterConverter
  ) {
    super(paginationParameterConverter);
  }

  @Override
  @SuppressWarnings({
      "rawtypes",
  })
  protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
    map.put(
        ProductPaginationSortOrder
            .ID_DESC
            .toString(),
        IdDescProductPaginationParameter
            .class
    );
    // Each sold-amount direction has its own parameter class, so both keys are registered
    // separately.
    map.put(
        ProductPaginationSortOrder
            .SOLD_AMOUNT_ASC_ID_ASC
            .toString(),
        SoldAmountAscIdAscProductPaginationParameter
            .class
    );
    map.put(
        ProductPaginationSortOrder
            .SOLD_AMOUNT_DESC_ID_DESC
            .toString(),
        SoldAmountDescIdDescProductPaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ProductModel, Object>> map
  ) {
    map.put(
        ProductPaginationSortOrder
            .ID_DESC
            .toString(),
        model -> new IdDescProductPaginationParameter(
            model.getId()
        )
    );
    // Sold amount is passed first and the id second, the order the sort name gives.
    map.put(
        ProductPaginationSortOrder
            .SOLD_AMOUNT_ASC_ID_ASC
            .toString(),
        model -> new SoldAmountAscIdAscProductPaginationParameter(
            model.getSoldAmount(),
            model.getId()
        )
    );
    // Reads the same two fields in the same order as the ascending extractor; only the parameter
    // class differs.
    map.put(
        ProductPaginationSortOrder
            .SOLD_AMOUNT_DESC_ID_DESC
            .toString(),
        model -> new SoldAmountDescIdDescProductPaginationParameter(
            model.getSoldAmount(),
            model.getId()
        )
    );
  }

}
