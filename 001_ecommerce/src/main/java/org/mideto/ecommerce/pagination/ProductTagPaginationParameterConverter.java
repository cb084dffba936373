/*
 * Ties the one product tag sort order, ID_DESC, to its parameter class and to an extractor that
 * builds that parameter from a ProductTagModel's id. Both maps use the same key, the constant's
 * toString, which is its name because the enum does not override it.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductTagPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        ProductTagModel> {

  public ProductTagPaginationParameterConverter(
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
        ProductTagPaginationSortOrder
            .ID_DESC
            .toString(),
        IdDescProductTagPaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ProductTagModel, Object>> map
  ) {
    // The parameter holds only the tag's id, the one field the sort name gives.
    map.put(
        ProductTagPaginationSortOrder
            .ID_DESC
            .toString(),
        model -> new IdDescProductTagPaginationParameter(
            model.getId()
        )
    );
  }

}
