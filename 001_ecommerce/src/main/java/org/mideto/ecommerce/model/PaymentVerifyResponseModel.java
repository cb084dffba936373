/*
 * Immutable response pair of an integer code and arbitrary data, built with Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PaymentVerifyResponseModel {

    private int code;
    private Object data;
}
