/*
 * Currency settings built through a Lombok builder and read through getters, used to format prices
 * and to export themselves as a plain map. The four format methods hold no logic of their own:
 * each passes the price together with a chosen subset of this object's fields (format, decimal
 * length, ISO code, or symbol and its position) to DecimalPrices.
 */
package org.mideto.ecommerce.model;

import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.math.BigDecimal;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;
import org.mideto.ecommerce.util.DecimalPrices;

@Getter
@Builder
public class ProductCurrencyModel {
    private long id;
    private String isoCode;
    private String symbol;
    private CurrencySymbolPosition symbolPosition;
    private String displayName;
    private String format;
    private int decimalLength;
    private ProductCurrencyStatus status;
    private long createdAt;
    private long updatedAt;

    /**
     * Fallback currency that sets only code, symbol, position, display name and format. Its id,
     * timestamps and decimalLength stay 0 and its status stays null, so
     * formatPriceWithoutSeparator on it passes a decimal length of 0.
     */
    public static ProductCurrencyModel DEFAULT = ProductCurrencyModel.builder()
        .isoCode("USD")
        .symbol("$")
        .symbolPosition(CurrencySymbolPosition.AFTER_PRICE)
        .displayName("United States dollar")
        .format("#,###")
        .build();

    public String formatPrice(BigDecimal price) {
        return DecimalPrices.formatPrice(price, format);
    }

    public String formatPriceWithoutSeparator(BigDecimal price) {
        return DecimalPrices.formatPriceWithoutSeparator(price, format, decimalLength);
    }

    public String formatPriceIncludeIsoCode(BigDecimal price) {
        return DecimalPrices.formatPriceIncludeIsoCode(price, format, isoCode);
    }

    public String formatPriceIncludeSymbol(BigDecimal price) {
        return DecimalPrices.formatPriceIncludeSymbol(price, format, symbol, symbolPosition);
    }

    /**
     * Enum fields are stored as their toString text, or null when unset, so the map holds only
     * strings, numbers and nulls. Primitive fields always appear, as 0 if never set.
     */
    public Map<String, Object> toMap() {
        return EzyMapBuilder.mapBuilder()
            .put("id", id)
            .put("isoCode", isoCode)
            .put("symbol", symbol)
            .put("symbolPosition", symbolPosition != null ? symbolPosition.toString() : null)
            .put("displayName", displayName)
            .put("format", format)
            .put("decimalLength", decimalLength)
            .put("status", status != null ? status.toString() : null)
            .put("createdAt", createdAt)
            .put("updatedAt", updatedAt)
            .toMap();
    }
}
