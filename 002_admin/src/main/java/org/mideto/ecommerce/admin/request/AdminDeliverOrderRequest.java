/*
 * Holds a single delivery service code, read and written through Lombok-generated accessors.
 */
package org.mideto.ecommerce.admin.request;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class AdminDeliverOrderRequest {
    private String deliveryServiceCode;
}
