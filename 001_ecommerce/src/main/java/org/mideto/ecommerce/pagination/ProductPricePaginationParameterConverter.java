/*
 * Registers six product price sort orders, by price, by discount percent and by update time, each
 * ascending or descending, with their parameter classes and with extractors that build those
 * parameters from a ProductPriceModel. Both methods key their maps by the
 * ProductPricePaginationSortOrder constant's toString, and each of the six keys appears in both.
 * Every extractor passes the model id after the sorted field.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class ProductPricePaginationParameterConverter
    extends ComplexPaginationParameterConverter<
        String,
        ProductPriceModel> {

  public ProductPricePaginationParameterConverter(
      PaginationParameterConverter paginationParameterConverter
  ) {
    super(paginationParameterConverter);
  }

  /**
   * Six entries, one for each constant of ProductPricePaginationSortOrder, so every value of that
   * enum has a registered type.
   */
  @Override
  @SuppressWarnings({
      "rawtypes",
  })
  protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_ASC_ID_ASC
            .toString(),
        PriceAscIdAscProductPricePaginationParameter
            .class
    );
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_DESC_ID_DESC
            .toString(),
        PriceDescIdDescProductPricePaginationParameter
            .class
    );
    map.put(
        ProductPricePaginationSortOrder
            .DISCOUNT_PERCENT_ASC_ID_ASC
            .toString(),
        DiscountPercentAscIdAscProductPricePaginationParameter
            .class
    );
    map.put(
        ProductPricePaginationSortOrder
            .DISCOUNT_PERCENT_DESC_ID_DESC
            .toString(),
        DiscountPercentDescIdDescProductPricePaginationParameter
            .class
    );
    // The PRICE_UPDATED_AT keys map to classes named UpdatedAt, without the Price prefix; the key,
    // not the class name, is what links the two maps.
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_UPDATED_AT_ASC_ID_ASC
            .toString(),
        UpdatedAtAscIdAscProductPricePaginationParameter
            .class
    );
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_UPDATED_AT_DESC_ID_DESC
            .toString(),
        UpdatedAtDescIdDescProductPricePaginationParameter
            .class
    );
  }

  @Override
  protected void addPaginationParameterExtractors(
      Map<String, Function<ProductPriceModel, Object>> map
  ) {
    // The price goes through DecimalPrices.formatPrice with a zero-filled pattern that has six
    // fraction digits instead of being passed as read; the descending extractor uses the identical
    // pattern, so both orders build the price field the same way.
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_ASC_ID_ASC
            .toString(),
        model -> new PriceAscIdAscProductPricePaginationParameter(
            DecimalPrices.formatPrice(
                model.getPrice(),
                "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
            ),
            model.getId()
        )
    );
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_DESC_ID_DESC
            .toString(),
        model -> new PriceDescIdDescProductPricePaginationParameter(
            DecimalPrices.formatPrice(
                model.getPrice(),
                "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
            ),
            model.getId()
        )
    );
    // Discount percent is passed as read, with no formatting, followed by the id.
    map.put(
        ProductPricePaginationSortOrder
            .DISCOUNT_PERCENT_ASC_ID_ASC
            .toString(),
        model -> new DiscountPercentAscIdAscProductPricePaginationParameter(
            model.getDiscountPercent(),
            model.getId()
        )
    );
    map.put(
        ProductPricePaginationSortOrder
            .DISCOUNT_PERCENT_DESC_ID_DESC
            .toString(),
        model -> new DiscountPercentDescIdDescProductPricePaginationParameter(
            model.getDiscountPercent(),
            model.getId()
        )
    );
    // Uses the update time as a LocalDateTime from getUpdatedAtLocalDateTime, then the id; the
    // descending entry reads the same two values.
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_UPDATED_AT_ASC_ID_ASC
            .toString(),
        model -> new UpdatedAtAscIdAscProductPricePaginationParameter(
            model.getUpdatedAtLocalDateTime(),
            model.getId()
        )
    );
    map.put(
        ProductPricePaginationSortOrder
            .PRICE_UPDATED_AT_DESC_ID_DESC
            .toString(),
        model -> new UpdatedAtDescIdDescProductPricePaginationParameter(
            model.getUpdatedAtLocalDateTime(),
            model.getId()
        )
    );
  }

}
