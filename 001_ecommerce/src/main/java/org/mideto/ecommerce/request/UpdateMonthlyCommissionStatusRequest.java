/*
 * Mutable input carrying a currency id and a status string, with Lombok accessors.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateMonthlyCommissionStatusRequest {

    private long currencyId;
    private String status;
}
