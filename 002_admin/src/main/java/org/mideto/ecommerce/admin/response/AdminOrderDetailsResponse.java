/*
 * Holds the full details of one order for admin screens, including every product line, the invoice
 * image and a metadata map. Lombok generates a getter for each field and a builder, and no
 * setters, so values are set only when build() runs.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.OrderProductResponse;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
public class AdminOrderDetailsResponse {
    private long id;
    private UserNameModel creatorUser;
    private AdminNameModel creatorAdmin;
    private AdminNameModel approverAdmin;
    private long fromShoppingCartId;
    private MediaNameModel invoiceImage;
    private BigInteger totalProducts;
    private BigInteger totalProductAmount;
    private BigDecimal totalAmountMoney;
    private String formattedTotalAmountMoney;
    private ProductCurrencyModel currency;
    private List<OrderProductResponse> products;
    private String paymentServiceCode;
    private String status;
    private Map<String, String> metadata;
    /**
     * A timestamp left off the builder stays 0, the default for a primitive long.
     */
    private long approvedAt;
    private long createdAt;
    private long updatedAt;
}
