/*
 * Order form data built with Lombok's builder and read only through getters: contact fields, one
 * combined address string, notes and quantity.
 */
package org.mideto.ecommerce.web.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigInteger;

@Getter
@Builder
public class WebCreateProductOrderModel {
    private String fullName;
    private String email;
    private String phone;
    private String fullAddress;
    private String notes;
    private BigInteger quantity;
}
