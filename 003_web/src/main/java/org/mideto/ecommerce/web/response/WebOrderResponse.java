/*
 * Read-only order list entry, filled through its builder, carrying totals, currency, a single
 * first-product summary, status and timestamps rather than a full product list.
 */
package org.mideto.ecommerce.web.response;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.OrderFirstProductResponse;

@Getter
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class WebOrderResponse {

    long id;
    BigInteger totalProducts;
    BigInteger totalProductAmount;
    BigDecimal totalAmountMoney;
    String formattedTotalAmountMoney;
    ProductCurrencyModel currency;
    /**
     * Uses the shared OrderFirstProductResponse type, not the web-layer
     * WebOrderFirstProductResponse.
     */
    OrderFirstProductResponse firstProduct;
    String status;
    long approvedAt;
    long createdAt;
    long updatedAt;
}
