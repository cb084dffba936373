/*
 * Builder-made, getter-only holder of a product color's save fields.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductColorModel {
    private long productId;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;
    /**
     * Stays null when the builder never sets it.
     */
    private BigInteger amount;
    private boolean limited;
}
