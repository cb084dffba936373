/*
 * Holds a create-order request body: recipient contact and address text, notes and a quantity,
 * exposed through Lombok-generated getters and setters.
 */
package org.mideto.ecommerce.web.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Getter;
import lombok.Setter;

import java.math.BigInteger;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebCreateProductOrderRequest {
    private String fullName;
    private String email;
    private String phone;
    private String address;
    private String addressNumber;
    private String province;
    private String district;
    private String ward;
    private String notes;
    private BigInteger quantity;
}
