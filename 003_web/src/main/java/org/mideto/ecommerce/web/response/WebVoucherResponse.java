/*
 * Holds a single voucher code, readable by getter and set only through the builder.
 */
package org.mideto.ecommerce.web.response;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class WebVoucherResponse {

    private String code;

    WebVoucherResponse(String code) {
        this.code = code;
    }
}
