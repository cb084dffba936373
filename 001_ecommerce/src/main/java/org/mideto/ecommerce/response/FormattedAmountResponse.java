/*
 * Five string renderings of one amount, filled by the Lombok builder and exposed only through
 * getters.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class FormattedAmountResponse {

    private String formatted;
    private String formattedWithCode;
    private String formattedWithCodeSpace;
    private String formattedWithSymbol;
    private String formattedWithSymbolSpace;
}
