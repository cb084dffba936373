/*
 * Input for adding a seller to a shop. It names the user by username rather than id and gives the
 * commission percentage as an exact BigDecimal.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;

public class AddShopSellerRequest {

    private String username;
    private BigDecimal commissionPercent;

    public String getUsername() {
        return username;
    }

    public BigDecimal getCommissionPercent() {
        return commissionPercent;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCommissionPercent(BigDecimal commissionPercent) {
        this.commissionPercent = commissionPercent;
    }
}
