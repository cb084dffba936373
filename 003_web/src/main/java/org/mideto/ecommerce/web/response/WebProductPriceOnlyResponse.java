/*
 * Holds a price only as strings, the raw price included. It is built by the Lombok builder.
 */
package org.mideto.ecommerce.web.response;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class WebProductPriceOnlyResponse {

    private String price;
    private String formattedPrice;
    private String formattedPriceIncludeIsoCode;
    private String formattedPriceIncludeSymbol;
}
