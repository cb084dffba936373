/*
 * Ties the one shop agency member sort order, ID_DESC, to its parameter class and to an extractor
 * that builds that parameter from a ShopAgencyMemberModel. Both maps use the same key, the
 * constant's toString, which is its name because the enum does not override it.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ShopAgencyMemberModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ShopAgencyMemberPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        ShopAgencyMemberModel> {

  public ShopAgencyMemberPaginationParameterConverter(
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
        ShopAgencyMemberPaginationSortOrder
            .ID_DESC
            .toString(),
        IdDescShopAgencyMemberPaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ShopAgencyMemberModel, Object>> map
  ) {
    // The parameter carries only the member record's id, matching the ID_DESC sort name.
    map.put(
        ShopAgencyMemberPaginationSortOrder
            .ID_DESC
            .toString(),
        model -> new IdDescShopAgencyMemberPaginationParameter(
            model.getId()
        )
    );
  }

}
