/*
 * Describes one order line: the product and its chosen colour, size and material by id, plus a
 * unit count and a unit price, and computes the line's money total.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;
import java.math.BigInteger;

public class SaveOrderProductRequest {

    private long productId;
    private long productColorId;
    private long productSizeId;
    private long productMaterialId;

    private BigInteger amount;
    /**
     * Starts at zero, so a line whose price was never set totals to zero instead of failing;
     * calling setPrice(null) removes that default.
     */
    private BigDecimal price = BigDecimal.ZERO;

    /**
     * Multiplies price by amount converted to BigDecimal, e.g. 12.50 × 3 gives 37.50 with the
     * price's scale kept; amount has no default, so it must be set first or the BigDecimal
     * constructor throws NullPointerException.
     */
    public BigDecimal getTotalAmountMoney() {
        return price.multiply(new BigDecimal(amount));
    }

    public long getProductId() {
        return productId;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public long getProductSizeId() {
        return productSizeId;
    }

    public long getProductMaterialId() {
        return productMaterialId;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductSizeId(long productSizeId) {
        this.productSizeId = productSizeId;
    }

    public void setProductMaterialId(long productMaterialId) {
        this.productMaterialId = productMaterialId;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
