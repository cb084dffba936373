/*
 * Read-only order detail view, filled through its builder, holding totals, the ordered product
 * lines, delivery fee, any voucher usage, status and timestamps.
 */
package org.mideto.ecommerce.web.response;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.mideto.ecommerce.response.OrderProductResponse;

@Getter
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class WebOrderDetailsResponse {

    long id;
    BigInteger totalProducts;
    BigInteger totalProductAmount;
    BigDecimal totalAmountMoney;
    /**
     * Formatted strings sit beside their numeric amounts and are not derived here, so the builder
     * caller must keep each pair consistent.
     */
    String formattedTotalAmountMoney;
    List<OrderProductResponse> products;
    BigDecimal deliveryFee;
    String formattedDeliveryFee;
    WebVoucherUsageResponse voucherUsage;
    String status;
    long approvedAt;
    long createdAt;
    long updatedAt;
}
