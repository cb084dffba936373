/*
 * Holds one year's commission total as a BigDecimal, with a preformatted text copy for display.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TotalCommissionModelYearlyResponse {

    private int year;
    private BigDecimal totalCommission;
    private String formattedTotalCommission;

}
