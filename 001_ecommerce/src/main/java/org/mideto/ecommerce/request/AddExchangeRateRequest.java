/*
 * Input for adding an exchange rate for a shop between two currencies, each given by numeric id.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;

public class AddExchangeRateRequest {

    private long shopId;
    private long fromCurrencyId;
    private long toCurrencyId;
    /**
     * BigDecimal holds the value exactly. It is null when not supplied, while the id fields
     * default to 0.
     */
    private BigDecimal value;


    public long getShopId() {
        return shopId;
    }

    public long getFromCurrencyId() {
        return fromCurrencyId;
    }

    public long getToCurrencyId() {
        return toCurrencyId;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setFromCurrencyId(long fromCurrencyId) {
        this.fromCurrencyId = fromCurrencyId;
    }

    public void setToCurrencyId(long toCurrencyId) {
        this.toCurrencyId = toCurrencyId;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
