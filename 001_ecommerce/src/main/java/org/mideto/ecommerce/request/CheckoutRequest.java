/*
 * Checkout input: a set of product ids plus maps, one entry per product, for the amount and the
 * chosen color, size and material ids. Nothing here checks that the map keys match the set, and
 * any collection not supplied is null.
 */
package org.mideto.ecommerce.request;

import java.math.BigInteger;
import java.util.Map;
import java.util.Set;

public class CheckoutRequest {

    private Set<Long> productIds;
    /**
     * BigInteger amounts are whole numbers with no upper bound.
     */
    private Map<Long, BigInteger> amountByProductId;
    /**
     * Because these maps are keyed by product id, each product can carry at most one color, one
     * size and one material in a request.
     */
    private Map<Long, Long> productColorIdByProductId;
    private Map<Long, Long> productSizeIdByProductId;
    private Map<Long, Long> productMaterialIdByProductId;

    public Set<Long> getProductIds() {
        return productIds;
    }

    public Map<Long, BigInteger> getAmountByProductId() {
        return amountByProductId;
    }

    public Map<Long, Long> getProductColorIdByProductId() {
        return productColorIdByProductId;
    }

    public Map<Long, Long> getProductSizeIdByProductId() {
        return productSizeIdByProductId;
    }

    public Map<Long, Long> getProductMaterialIdByProductId() {
        return productMaterialIdByProductId;
    }

    public void setProductIds(Set<Long> productIds) {
        this.productIds = productIds;
    }

    public void setAmountByProductId(Map<Long, BigInteger> amountByProductId) {
        this.amountByProductId = amountByProductId;
    }

    public void setProductColorIdByProductId(
        Map<Long, Long> productColorIdByProductId
    ) {
        this.productColorIdByProductId = productColorIdByProductId;
    }

    public void setProductSizeIdByProductId(
        Map<Long, Long> productSizeIdByProductId
    ) {
        this.productSizeIdByProductId = productSizeIdByProductId;
    }

    public void setProductMaterialIdByProductId(
        Map<Long, Long> productMaterialIdByProductId
    ) {
        this.productMaterialIdByProductId = productMaterialIdByProductId;
    }
}
