/*
 * Registers the two set product sort orders, by display order then the two product ids, ascending
 * or descending, with their parameter classes and with extractors that build those parameters from
 * a SetProductModel. Keys are the SetProductPaginationSortOrder constants' toString, which is
 * their name because the enum does not override it, and the same two keys go into both maps.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.SetProductModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class SetProductPaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        SetProductModel> {

  public SetProductPaginationParameterConverter(
      PaginationParameterConverter paginationParameterConverter
  ) {
    super(paginationParameterConverter);
  }

  /**
   * Two entries, one for each constant of SetProductPaginationSortOrder, and each key is matched
   * by an extractor below.
   */
  @Override
  @SuppressWarnings({
      "rawtypes",
  })
  protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
    map.put(
        SetProductPaginationSortOrder
            .DISPLAY_ORDER_ASC_PRODUCT_ID_B_ASC_PRODUCT_ID_A_ASC
            .toString(),
        DisplayOrderAscProductIdBAscProductIdAAscSetProductPaginationParameter
            .class
    );
    map.put(
        SetProductPaginationSortOrder
            .DISPLAY_ORDER_DESC_PRODUCT_ID_B_DESC_PRODUCT_ID_A_DESC
            .toString(),
        DisplayOrderDescProductIdBDescProductIdADescSetProductPaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<SetProductModel, Object>> map
  ) {
    // Reads product id B before product id A, as the sort name orders them, and the descending
    // extractor keeps that same order.
    map.put(
        SetProductPaginationSortOrder
            .DISPLAY_ORDER_ASC_PRODUCT_ID_B_ASC_PRODUCT_ID_A_ASC
            .toString(),
        model -> new DisplayOrderAscProductIdBAscProductIdAAscSetProductPaginationParameter(
            model.getDisplayOrder(),
            model.getProductIdB(),
            model.getProductIdA()
        )
    );

    map.put(
        SetProductPaginationSortOrder
            .DISPLAY_ORDER_DESC_PRODUCT_ID_B_DESC_PRODUCT_ID_A_DESC
            .toString(),
        model -> new DisplayOrderDescProductIdBDescProductIdADescSetProductPaginationParameter(
            model.getDisplayOrder(),
            model.getProductIdB(),
            model.getProductIdA()
        )
    );
  }

}
