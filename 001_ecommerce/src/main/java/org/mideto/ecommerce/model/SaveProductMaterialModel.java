/*
 * Builder-made, getter-only holder of a product material's save fields.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductMaterialModel {
    private long productId;
    private String materialName;
    private String materialDisplayName;
    private long iconImageId;
    /**
     * Null unless set in the builder.
     */
    private BigInteger amount;
    private boolean limited;
}
