/*
 * Describes a product price keyed by product code and currency ISO code rather than ids, with a
 * nested list of size, colour and material prices.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductPriceWithCodeModel {

    private String productCode;
    private String currencyIsoCode;
    private BigDecimal originalPrice;
    private BigDecimal price;
    private List<SaveProductSizeColorPriceWithNameModel> productSizeColorPriceWithNames;

    /**
     * The caller passes both ids because this model holds only codes; the nested list is not
     * copied.
     */
    public SaveProductPriceModel toSaveProductPriceModel(
        long productId,
        long currencyId
    ) {
        return SaveProductPriceModel.builder()
            .productId(productId)
            .currencyId(currencyId)
            .originalPrice(originalPrice)
            .price(price)
            .build();
    }
}
