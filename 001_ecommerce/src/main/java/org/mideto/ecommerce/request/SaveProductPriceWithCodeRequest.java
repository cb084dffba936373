/*
 * Sets a product's prices by product code and currency ISO code rather than by ids, with an
 * original price and a current price, plus optional size and colour prices given by name.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;
import java.util.List;

public class SaveProductPriceWithCodeRequest {

    private String productCode;
    private String currencyIsoCode;
    /**
     * Both prices are stored as given; nothing here checks that price is at most originalPrice or
     * that either one is non-null.
     */
    private BigDecimal originalPrice;
    private BigDecimal price;
    /**
     * May be null or empty; each entry is a SaveProductSizeColorPriceWithNameRequest, and the
     * setter keeps the given list reference.
     */
    private List<SaveProductSizeColorPriceWithNameRequest> productSizeColorPrices;

    public String getProductCode() {
        return productCode;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<SaveProductSizeColorPriceWithNameRequest> getProductSizeColorPrices() {
        return productSizeColorPrices;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductSizeColorPrices(
        List<SaveProductSizeColorPriceWithNameRequest> productSizeColorPrices
    ) {
        this.productSizeColorPrices = productSizeColorPrices;
    }
}
