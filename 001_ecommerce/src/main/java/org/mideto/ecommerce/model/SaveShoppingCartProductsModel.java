/*
 * Carries a batch of products to save into one shopping cart, with variant ids and amounts held in
 * maps keyed by product id. The hand-written map getters return an empty map instead of null when
 * a map was never set, so callers can look up any product id without a null check.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

@Builder
@Getter
public class SaveShoppingCartProductsModel {
    private long shoppingCartId;
    private Collection<Long> productIds;
    private Map<Long, Long> productColorIdByProductId;
    private Map<Long, Long> productSizeIdByProductId;
    private Map<Long, Long> productMaterialIdByProductId;
    private Map<Long, BigInteger> amountByProductId;

    /**
     * Lombok does not generate a getter that already exists, so these four methods take its place.
     * The empty map they fall back to cannot be modified.
     */
    public Map<Long, Long> getProductColorIdByProductId() {
        return productColorIdByProductId != null
            ? productColorIdByProductId
            : Collections.emptyMap();
    }

    public Map<Long, Long> getProductSizeIdByProductId() {
        return productSizeIdByProductId != null
            ? productSizeIdByProductId
            : Collections.emptyMap();
    }

    public Map<Long, Long> getProductMaterialIdByProductId() {
        return productMaterialIdByProductId != null
            ? productMaterialIdByProductId
            : Collections.emptyMap();
    }

    public Map<Long, BigInteger> getAmountByProductId() {
        return amountByProductId != null
            ? amountByProductId
            : Collections.emptyMap();
    }
}
