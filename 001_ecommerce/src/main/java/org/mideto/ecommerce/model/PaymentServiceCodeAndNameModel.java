/*
 * Immutable pair of a payment service code and name, built through Lombok's builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PaymentServiceCodeAndNameModel {
    private String code;
    private String name;
}
