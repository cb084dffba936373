/*
 * Input for saving a user's balance in one currency, set through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;

@Builder
@Getter
public class SaveUserBalanceModel {
    private String userType;
    private long userId;
    private long currencyId;
    private BigDecimal balance;
}
