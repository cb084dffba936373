/*
 * Holds the settings that define a currency for product prices: ISO code, symbol and where the
 * symbol is placed, display name, a format string, decimal count and status. Symbol position and
 * status use the entity enums CurrencySymbolPosition and ProductCurrencyStatus, so only their
 * declared constants or null can be set.
 */
package org.mideto.ecommerce.request;

import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;

public class SaveProductCurrencyRequest {

    /**
     * Not checked here against any ISO list or length.
     */
    private String currencyIsoCode;
    private String currencySymbol;
    private CurrencySymbolPosition currencySymbolPosition;
    private String currencyDisplayName;
    /**
     * Stored as an opaque string; this class neither parses it nor checks it against
     * currencyDecimal.
     */
    private String currencyFormat;
    /**
     * A primitive, so an omitted value reads as 0; no range check is made.
     */
    private int currencyDecimal;
    private ProductCurrencyStatus currencyStatus;

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public CurrencySymbolPosition getCurrencySymbolPosition() {
        return currencySymbolPosition;
    }

    public String getCurrencyDisplayName() {
        return currencyDisplayName;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public int getCurrencyDecimal() {
        return currencyDecimal;
    }

    public ProductCurrencyStatus getCurrencyStatus() {
        return currencyStatus;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencySymbolPosition(
        CurrencySymbolPosition currencySymbolPosition
    ) {
        this.currencySymbolPosition = currencySymbolPosition;
    }

    public void setCurrencyDisplayName(String currencyDisplayName) {
        this.currencyDisplayName = currencyDisplayName;
    }

    public void setCurrencyFormat(String currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public void setCurrencyDecimal(int currencyDecimal) {
        this.currencyDecimal = currencyDecimal;
    }

    public void setCurrencyStatus(ProductCurrencyStatus currencyStatus) {
        this.currencyStatus = currencyStatus;
    }
}
