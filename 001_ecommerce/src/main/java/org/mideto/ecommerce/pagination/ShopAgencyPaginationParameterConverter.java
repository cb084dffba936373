/*
 * Ties the one shop agency sort order, ID_DESC, to its parameter class and to an extractor that
 * builds that parameter from a ShopAgencyModel's id. Both maps use the same key, the constant's
 * toString, which is its name because the enum does not override it.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ShopAgencyPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        ShopAgencyModel> {

  public ShopAgencyPaginationParameterConverter(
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
        ShopAgencyPaginationSortOrder
            .ID_DESC
            .toString(),
        IdDescShopAgencyPaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ShopAgencyModel, Object>> map
  ) {
    // The parameter holds only the agency's id, the one field the sort name gives.
    map.put(
        ShopAgencyPaginationSortOrder
            .ID_DESC
            .toString(),
        model -> new IdDescShopAgencyPaginationParameter(
            model.getId()
        )
    );
  }

}
