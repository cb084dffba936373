/*
 * Lombok-built value with getters only, holding affiliate token, user and order ids, the token
 * string, a quantity and a BigDecimal discount amount.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder(builderClassName = "AddAffiliateTokenUsageModelBuilder")
@Getter
public class AddAffiliateTokenUsageModel {
    private long affiliateTokenId;
    private String affiliateToken;
    private long userId;
    private long orderId;
    private long quantity;
    private BigDecimal discountAmount;
}
