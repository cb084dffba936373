/*
 * Summarizes one order for admin lists: it mirrors the details response but carries only the first
 * product, with no invoice image or metadata. Values go in through the Lombok builder and come out
 * through generated getters.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.OrderFirstProductResponse;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
public class AdminOrderResponse {
    private long id;
    private UserNameModel creatorUser;
    private AdminNameModel creatorAdmin;
    private AdminNameModel approverAdmin;
    private long fromShoppingCartId;
    /**
     * BigInteger lets product counts exceed the range of long without overflow.
     */
    private BigInteger totalProducts;
    private BigInteger totalProductAmount;
    private BigDecimal totalAmountMoney;
    private String formattedTotalAmountMoney;
    private ProductCurrencyModel currency;
    private OrderFirstProductResponse firstProduct;
    private String paymentServiceCode;
    private String status;
    private long approvedAt;
    private long createdAt;
    private long updatedAt;
}
