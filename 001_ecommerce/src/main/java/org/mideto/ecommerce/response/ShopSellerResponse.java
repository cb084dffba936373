package org.mideto.ecommerce.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.NamedModel;

@Getter
@Builder
public class ShopSellerResponse implements NamedModel {
    private long userId;
    private String username;
    private String displayName;
    private String phone;
    private String email;
    private BigDecimal commissionPercent;
    private BigDecimal totalBalance;
    /**
     * A display string held beside the numeric totalBalance; nothing in this class keeps the two
     * in step.
     */
    private String formattedTotalBalance;
    private long createdAt;
    private long updatedAt;
}
