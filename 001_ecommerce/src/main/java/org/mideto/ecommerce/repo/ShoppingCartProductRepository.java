/*
 * Declares lookups on the product lines of shopping carts, with queries derived from the method
 * names.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ShoppingCartProduct;

public interface ShoppingCartProductRepository
    extends EzyDatabaseRepository<Long, ShoppingCartProduct> {
    ShoppingCartProduct findByShoppingCartIdAndProductId(
        long shoppingCartId,
        long productId
    );

    /**
     * Matches a line on product plus color, size and material ids, so the same product with
     * different options is a separate line.
     */
    ShoppingCartProduct findByShoppingCartIdAndProductIdAndProductColorIdAndProductSizeIdAndProductMaterialId(
        long shoppingCartId,
        long productId,
        long productColorId,
        long productSizeId,
        long productMaterialId
    );

    /**
     * Counts the product lines held in one cart.
     */
    int countByShoppingCartId(long shoppingCartId);
}
