/*
 * Builder-made discount view: a free-shipping flag plus the amount and its formatted text.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Builder
@Getter
public class DiscountAmountResponse {
    private boolean freeShipping;
    private BigDecimal value;
    private String formattedValue;
}
