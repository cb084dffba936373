/*
 * Ties the one product package sort order, ID_DESC, to its parameter class and to an extractor
 * that builds that parameter from a ProductPackageModel. Both maps get the same single key, the
 * sort order's toString, which is the constant name because the enum does not override it.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductPackageModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductPackagePaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        ProductPackageModel> {

  public ProductPackagePaginationParameterConverter(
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
        ProductPackagePaginationSortOrder
            .ID_DESC
            .toString(),
        IdDescProductPackagePaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ProductPackageModel, Object>> map
  ) {
    // The parameter carries only the model's id, the one field the sort name gives.
    map.put(
        ProductPackagePaginationSortOrder
            .ID_DESC
            .toString(),
        model -> new IdDescProductPackagePaginationParameter(
            model.getId()
        )
    );
  }

}
