/*
 * Holds a trimmed copy of a product currency and formats prices with it. Each format method passes
 * the stored format pattern to the matching DecimalPrices helper. Some variants also pass the ISO
 * code, the symbol with its position, or the decimal length. Output therefore depends on the
 * fields copied in fromProductCurrencyModel.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.util.DecimalPrices;

@Getter
@Builder
public class SimpleProductCurrencyModel {

    private long id;
    private String isoCode;
    private String symbol;
    private String displayName;
    private String format;
    private CurrencySymbolPosition symbolPosition;
    private int decimalLength;

    public static SimpleProductCurrencyModel fromProductCurrencyModel(
        ProductCurrencyModel productCurrencyModel
    ) {
        // A null currency gives a null result; otherwise all seven fields are copied.
        if (productCurrencyModel == null) return null;
        return SimpleProductCurrencyModel.builder()
            .id(productCurrencyModel.getId())
            .isoCode(productCurrencyModel.getIsoCode())
            .symbol(productCurrencyModel.getSymbol())
            .displayName(productCurrencyModel.getDisplayName())
            .format(productCurrencyModel.getFormat())
            .symbolPosition(productCurrencyModel.getSymbolPosition())
            .decimalLength(productCurrencyModel.getDecimalLength())
            .build();
    }

    public String formatPrice(BigDecimal price) {
        return DecimalPrices.formatPrice(price, format);
    }

    /**
     * Only this variant passes decimalLength along with the format.
     */
    public String formatPriceWithoutSeparator(BigDecimal price) {
        return DecimalPrices.formatPriceWithoutSeparator(
            price, format, decimalLength
        );
    }

    public String formatPriceIncludeIsoCode(BigDecimal price) {
        return DecimalPrices.formatPriceIncludeIsoCode(
            price, format, isoCode
        );
    }

    /**
     * Symbol placement is left to DecimalPrices through the symbolPosition enum.
     */
    public String formatPriceIncludeSymbol(BigDecimal price) {
        return DecimalPrices.formatPriceIncludeSymbol(
            price, format, symbol, symbolPosition
        );
    }
}
