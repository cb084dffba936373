/*
 * Product record built through a Lombok builder, with two derived getters over its stored fields.
 */
package org.mideto.ecommerce.model;

import com.tvd12.ezyfox.io.EzyStrings;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductModel {
    private long id;
    private String productName;
    private String productCode;
    private String secondaryCode;
    private long iconImageId;
    private long bannerImageId;
    private long shopId;
    private int displayOrder;
    private BigInteger amount;
    private BigInteger soldAmount;
    private String productType;
    private long parentId;
    private String status;
    private long createdAt;
    private long updatedAt;

    /**
     * Unsold stock is amount minus soldAmount, so 10 minus 3 gives 7; when soldAmount is null, the
     * full amount is returned.
     */
    public BigInteger getRemainAmount() {
        return soldAmount == null ? amount : amount.subtract(soldAmount);
    }

    /**
     * Falls back to the product code when EzyStrings judges the name blank.
     */
    public String getProductNameOrCode() {
        return EzyStrings.isBlank(productName) ? productCode : productName;
    }
}
