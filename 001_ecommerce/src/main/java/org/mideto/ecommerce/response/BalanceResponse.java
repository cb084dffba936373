/*
 * Read-only balance view made via Lombok's builder; all five fields are Strings, the raw balance
 * included.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class BalanceResponse {
    private String balance;
    private String formattedBalance;
    private String formattedBalanceIncludeSymbol;
    private String formattedBalanceIncludeIsoCode;
    private String formattedBalanceWithoutSeparator;
}
