/*
 * Holds one shop's exchange rate between two currency ids, built with Lombok's builder.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ExchangeRateModel {
    private long id;
    private long shopId;
    private long fromCurrencyId;
    private long toCurrencyId;
    /**
     * BigDecimal keeps the value exact, free of binary floating-point rounding.
     */
    private BigDecimal toValue;
    private long createdAt;
    private long updatedAt;
}
