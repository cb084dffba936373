/*
 * Commission total for one month, tagged with a free-text status and built through Lombok's
 * builder.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TotalCommissionModelMonthlyModel {
   
    private int month;
    private BigDecimal totalCommission;
    private String status;

}
