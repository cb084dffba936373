/*
 * Stores price rows, each keyed by a product plus a size, colour, material and currency. The
 * deletes remove a product's prices for one colour, one material or a set of sizes. The lookups
 * fetch one exact combination, a product's prices in one currency, or a batch across many
 * products.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductSizeColorPrice;

public interface ProductSizeColorPriceRepository
    extends EzyDatabaseRepository<Long, ProductSizeColorPrice> {

    void deleteByProductIdAndColorId(
        long productId,
        long colorId
    );

    void deleteByProductIdAndMaterialId(
        long productId,
        long materialId
    );

    void deleteByProductIdAndSizeIdIn(
        long productId,
        Collection<Long> sizeIds
    );

    ProductSizeColorPrice findByProductIdAndSizeIdAndColorIdAndMaterialIdAndCurrencyId(
        long productId,
        long sizeId,
        long colorId,
        long materialId,
        long currencyId
    );

    List<ProductSizeColorPrice> findByProductIdAndCurrencyId(
        long productId,
        long currencyId,
        Next next
    );

    List<ProductSizeColorPrice> findByProductIdIn(
        Collection<Long> productIds,
        Next next
    );

    /**
     * A row matches when each of its ids appears in the corresponding collection. The result can
     * therefore include combinations formed across the lists, not only the exact tuples intended.
     */
    List<ProductSizeColorPrice> findByProductIdInAndSizeIdInAndColorIdInAndMaterialIdInAndCurrencyId(
        Collection<Long> productIds,
        Collection<Long> sizeIds,
        Collection<Long> colorIds,
        Collection<Long> materialIds,
        long currencyId
    );
}
