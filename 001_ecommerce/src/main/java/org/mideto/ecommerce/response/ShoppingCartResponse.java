/*
 * Carries a whole cart with its lines and aggregate money, giving the total as a number and in two
 * text forms.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;
import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
public class ShoppingCartResponse {

    @Getter
    private long id;

    @Getter
    private long ownerId;

    @Getter
    private String status;

    @Getter
    private List<ShoppingCartProductResponse> products;

    @Getter
    private long createdAt;

    @Getter
    private long updatedAt;

    @Getter
    private BigDecimal totalAmountMoney;

    @Getter
    private String formattedTotalAmountMoney;

    @Getter
    private String formattedTotalAmountMoneyWithoutSeparator;

    /**
     * Stored as given, not computed here from the lines' deliveryRequired values, so the builder's
     * caller must keep it consistent.
     */
    @Getter
    private boolean containsDeliveryRequiredProduct;

}
