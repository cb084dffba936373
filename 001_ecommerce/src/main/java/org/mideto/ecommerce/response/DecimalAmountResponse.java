/*
 * Read-only pairing of a BigDecimal value with its formatted text, built via Lombok's builder.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Builder
@Getter
public class DecimalAmountResponse {
    private BigDecimal value;
    private String formattedValue;
}
