/*
 * Builder-created discount made of a money value and a flag for whether shipping becomes free.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class DiscountAmountModel {
    private boolean freeShipping;
    private BigDecimal value;
}
