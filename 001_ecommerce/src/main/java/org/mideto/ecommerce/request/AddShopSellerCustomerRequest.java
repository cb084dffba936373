/*
 * Input for linking a customer to a shop seller by username, with a commission percentage and a
 * link time.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;

public class AddShopSellerCustomerRequest {

    private String username;
    private BigDecimal commissionPercent;
    /**
     * A plain long with no unit fixed by this class; it reads as 0 when absent.
     */
    private long linkedAt;

    public String getUsername() {
        return username;
    }

    public BigDecimal getCommissionPercent() {
        return commissionPercent;
    }

    public long getLinkedAt() {
        return linkedAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCommissionPercent(BigDecimal commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public void setLinkedAt(long linkedAt) {
        this.linkedAt = linkedAt;
    }
}
