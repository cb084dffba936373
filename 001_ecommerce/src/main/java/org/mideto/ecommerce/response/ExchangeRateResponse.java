/*
 * Read-only exchange-rate view built with Lombok's builder, linking two currency models to a
 * BigDecimal rate and its formatted form.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCurrencyModel;

@Builder
@Getter
public class ExchangeRateResponse {
    private long id;
    private ProductCurrencyModel fromCurrency;
    private ProductCurrencyModel toCurrency;
    private BigDecimal toValue;
    private String formattedToValue;
    private long updatedAt;
    private long createdAt;
}
