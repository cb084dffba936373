/*
 * Carries one month's commission total, both as a BigDecimal and as preformatted text, plus a
 * status string.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TotalCommissionModelMonthlyResponse {

    private int month;
    private BigDecimal totalCommission;
    private String formattedTotalCommission;
    private String status;

}
