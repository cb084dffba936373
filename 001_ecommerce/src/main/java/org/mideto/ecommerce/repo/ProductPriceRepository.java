/*
 * Reads product prices per currency, either as full entities or as currencyId, productId and price
 * projections. Several queries pick the cheapest or dearest price by sorting. Two of them limit
 * the candidates to products whose status is in a given set by joining Product.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.result.ProductPriceResult;

public interface ProductPriceRepository
    extends EzyDatabaseRepository<Long, ProductPrice> {

    /**
     * Sorted ascending over all products in the currency, so the cheapest price heads the result;
     * the next query mirrors this with the most expensive first.
     */
    @EzyQuery("SELECT e FROM ProductPrice e " +
        "WHERE e.currencyId = ?0 " +
        "ORDER BY e.price ASC")
    ProductPrice findByCurrencyIdOrderByPriceAsc(long currencyId);

    @EzyQuery("SELECT e FROM ProductPrice e " +
        "WHERE e.currencyId = ?0 " +
        "ORDER BY e.price DESC")
    ProductPrice findByCurrencyIdOrderByPriceDesc(long currencyId);

    /**
     * Matches one product in one currency, the pair by which a price row is identified here.
     */
    ProductPrice findByProductIdAndCurrencyId(long productId, long currencyId);

    List<ProductPrice> findByProductIdIn(Collection<Long> ids);

    List<ProductPrice> findByCurrencyIdAndProductIdIn(
        long currencyId,
        Collection<Long> productIds
    );

    @EzyQuery("SELECT " +
        "e.currencyId as currencyId, " +
        "e.productId as productId, " +
        "e.price as price " +
        "FROM ProductPrice e " +
        "WHERE e.currencyId = ?0 " +
        "AND e.productId = ?1")
    ProductPriceResult findPriceByCurrencyIdAndProductId(
        long currencyId,
        long productId
    );

    /**
     * Joins Product so only products with a listed status compete. With prices 12, 5 and 30, where
     * the 5 belongs to a product outside the statuses, 12 comes first.
     */
    @EzyQuery("SELECT " +
        "e.currencyId as currencyId, " +
        "e.productId as productId, " +
        "e.price as price " +
        "FROM ProductPrice e " +
        "INNER JOIN Product p ON e.productId = p.id " +
        "WHERE e.currencyId = ?0 " +
        "AND p.status IN ?1 " +
        "ORDER BY e.price ASC")
    ProductPriceResult findPriceByCurrencyIdAndProductStatusInOrderByPriceAsc(
        long currencyId,
        Collection<String> statuses
    );

    @EzyQuery("SELECT " +
        "e.currencyId as currencyId, " +
        "e.productId as productId, " +
        "e.price as price " +
        "FROM ProductPrice e " +
        "INNER JOIN Product p ON e.productId = p.id " +
        "WHERE e.currencyId = ?0 " +
        "AND p.status IN ?1 " +
        "ORDER BY e.price DESC")
    ProductPriceResult findPriceByCurrencyIdAndProductStatusInOrderByPriceDesc(
        long currencyId,
        Collection<String> statuses
    );

    /**
     * Batch projection for many products in one currency; products without a price in that
     * currency have no row.
     */
    @EzyQuery("SELECT " +
        "e.currencyId as currencyId, " +
        "e.productId as productId, " +
        "e.price as price " +
        "FROM ProductPrice e " +
        "WHERE e.currencyId = ?0 " +
        "AND e.productId in ?1")
    List<ProductPriceResult> findPricesByCurrencyIdAndProductIdIn(
        long currencyId,
        Collection<Long> productIds
    );
}
