/*
 * Builder-made, getter-only holder of currency formatting settings, using enums for symbol
 * placement and status.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductCurrencyModel {
    private String currencyIsoCode;
    private String currencySymbol;
    private CurrencySymbolPosition currencySymbolPosition;
    private String currencyDisplayName;
    private String currencyFormat;
    /**
     * Primitive int, so it defaults to 0 if the builder never sets it.
     */
    private int currencyDecimal;
    private ProductCurrencyStatus currencyStatus;
}
