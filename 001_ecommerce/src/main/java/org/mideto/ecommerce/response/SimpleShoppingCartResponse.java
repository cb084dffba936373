/*
 * Summarises a cart without its lines or status: id, owner, and the total in numeric and two text
 * forms, all set through the Lombok builder.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;

@Builder
public class SimpleShoppingCartResponse {

    @Getter
    private long id;

    @Getter
    private long ownerId;

    @Getter
    private BigDecimal totalAmountMoney;

    @Getter
    private String formattedTotalAmountMoney;

    @Getter
    private String formattedTotalAmountMoneyWithoutSeparator;

}
