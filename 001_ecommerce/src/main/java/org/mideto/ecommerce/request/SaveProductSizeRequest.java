/*
 * Request body for one product size: names, display order, dimensions in millimeters, stock counts
 * and a limited flag. displayOrder and limited default to 0 and false; the BigDecimal and
 * BigInteger fields default to null.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.math.BigInteger;

@Getter
@Setter
public class SaveProductSizeRequest {
    private String sizeName;
    private String sizeDisplayName;
    private int displayOrder;
    private BigDecimal widthInMillimeter;
    private BigDecimal heightInMillimeter;
    private BigDecimal lengthInMillimeter;
    private BigInteger amount;
    private BigInteger soldAmount;
    private boolean limited;
}
