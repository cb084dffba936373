package org.mideto.ecommerce.web.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Getter;
import lombok.Setter;

import java.math.BigInteger;

@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebProductCheckoutRequest {

    /**
     * Only a missing quantity becomes one; zero or negative values are returned as sent.
     */
    private BigInteger quantity;

    // Defaults to a single item when no quantity is given
    public BigInteger getQuantity() {
        return quantity != null ? quantity : BigInteger.ONE;
    }
}
