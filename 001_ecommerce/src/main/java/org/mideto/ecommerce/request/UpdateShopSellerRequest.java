/*
 * Request body carrying a shop seller's commission percentage to update.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
public class UpdateShopSellerRequest {
    private BigDecimal commissionPercent;
}
