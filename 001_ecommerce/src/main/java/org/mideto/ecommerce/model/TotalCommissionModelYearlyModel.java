/*
 * Commission total for one year; the generated constructor takes year then totalCommission,
 * following field order.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class TotalCommissionModelYearlyModel {
   
    private int year;
    private BigDecimal totalCommission;

}
