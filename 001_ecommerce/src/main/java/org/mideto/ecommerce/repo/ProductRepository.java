/*
 * Declares the product queries. Methods without @EzyQuery rely on the framework deriving a query
 * from the method name, and annotated ones bind arguments to ?0, ?1 and ?2 in argument order. The
 * queries cover sold-amount counters, lookups by id, code or status, and neighbour lookups around
 * an id. They also cover keyword search through DataIndex, per-shop listings, amount projections,
 * pagination by update time, and counts. Methods taking Next receive a paging window from the
 * caller.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.result.ProductAmountResult;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;

public interface ProductRepository
    extends EzyDatabaseRepository<Long, Product> {

    /**
     * The new soldAmount is computed by the database from the value currently stored, not from a
     * value read into Java earlier, so two increments in a row both take effect.
     */
    @EzyQuery(
        "UPDATE Product e SET " +
            "e.soldAmount = e.soldAmount + ?1 " +
            "WHERE e.id = ?0"
    )
    void updateToIncreaseSoldProductAmount(
        long productId,
        BigInteger amount
    );

    /**
     * Decrements but clamps at zero. With soldAmount 5, an amount of 3 gives 2, while an amount of
     * 8 gives 0 instead of -3.
     */
    @EzyQuery(
        "UPDATE Product e SET " +
            "e.soldAmount = CASE " +
            "WHEN (e.soldAmount >= ?1) " +
            "THEN (e.soldAmount - ?1) " +
            "ELSE 0 " +
            "END " +
            "WHERE e.id = ?0"
    )
    void updateToDecreaseSoldProductAmount(
        long productId,
        BigInteger amount
    );

    Product findByIdAndStatus(long id, String status);

    /**
     * The product is returned only if its status is one of the given set, so a product in any
     * other status reads as absent.
     */
    Product findByIdAndStatusIn(long id, Collection<String> statuses);

    /**
     * Takes rows above ?0 in ascending id order, so the smallest larger id comes first. With ids
     * 3, 7 and 9 and an input of 5, id 7 leads.
     */
    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.id > ?0 " +
            "AND e.status = ?1 " +
            "ORDER BY e.id ASC"
    )
    Product findByIdGtAndStatus(long id, String status);

    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.id > ?0 " +
            "AND e.status IN ?1 " +
            "ORDER BY e.id ASC"
    )
    Product findByIdGtAndStatusIn(long id, Collection<String> statuses);

    /**
     * Mirror of the next-product lookup: ids below ?0 in descending order. With ids 3, 7 and 9 and
     * an input of 8, id 7 leads.
     */
    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.id < ?0 " +
            "AND e.status = ?1 " +
            "ORDER BY e.id DESC"
    )
    Product findByIdLtAndStatus(long id, String status);

    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.id < ?0 " +
            "AND e.status in ?1 " +
            "ORDER BY e.id DESC"
    )
    Product findByIdLtAndStatusIn(long id, Collection<String> statuses);

    Product findByProductCodeAndStatus(String productCode, String status);

    Product findByProductCodeAndStatusIn(
        String productCode,
        Collection<String> statuses
    );

    /**
     * Loads only id, amount and soldAmount, aliased as productId, amount and soldAmount for
     * ProductAmountResult, instead of the whole entity.
     */
    @EzyQuery(
        "SELECT e.id as productId, e.amount as amount, e.soldAmount as soldAmount " +
            "FROM Product e " +
            "WHERE e.id = ?0"
    )
    ProductAmountResult findProductAmountById(long id);

    @EzyQuery(
        "SELECT e.id as productId, e.amount as amount, e.soldAmount as soldAmount " +
            "FROM Product e " +
            "WHERE e.id in ?0"
    )
    List<ProductAmountResult> findProductAmountsByIdIn(Collection<Long> ids);

    /**
     * Returns only those ids from the input that exist as products. Comparing the result with the
     * input reveals which ids are missing.
     */
    @EzyQuery(
        "SELECT e.id as productId " +
            "FROM Product e " +
            "WHERE e.id in ?0"
    )
    List<IdResult> findProductIdsByIdsToCheckContaining(Collection<Long> ids);

    /**
     * Searches DataIndex rows indexed under 'ecommerce_products'. Grouping by product collapses a
     * product that matches several keywords into one row, and each product is ranked by its
     * highest matching priority.
     */
    @EzyQuery(
        "SELECT e FROM Product e " +
            "INNER JOIN DataIndex k " +
            "ON k.dataId = e.id " +
            "WHERE k.dataType = 'ecommerce_products' " +
            "AND k.keyword IN ?0 " +
            "GROUP BY e.id " +
            "ORDER BY MAX(k.priority) DESC"
    )
    List<Product> findByKeywordIn(Collection<String> keywords, Next next);

    List<Product> findByIdInAndStatus(Collection<Long> ids, String status);

    List<Product> findByIdInAndStatusIn(
        Collection<Long> ids,
        Collection<String> statuses
    );

    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.shopId = ?0 " +
            "AND e.status = ?1 " +
            "ORDER BY e.id DESC"
    )
    List<Product> findByShopIdAndStatusOrderByIdDesc(
        long shopId,
        String status,
        Next next
    );

    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.shopId in ?0 " +
            "AND e.status in ?1 " +
            "ORDER BY e.id DESC"
    )
    List<Product> findByShopIdAndStatusInOrderByIdDesc(
        long shopId,
        Collection<String> statuses,
        Next next
    );

    /**
     * Best sellers come first. id DESC breaks ties, so products with equal soldAmount keep a fixed
     * order across pages.
     */
    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.shopId = ?0 " +
            "AND e.status = ?1 " +
            "ORDER BY e.soldAmount DESC, e.id DESC"
    )
    List<Product> findByShopIdAndStatusOrderBySoldAmountDescIdDesc(
        long shopId,
        String status,
        Next next
    );

    @EzyQuery(
        "SELECT e FROM Product e " +
            "WHERE e.shopId in ?0 " +
            "AND e.status in ?1 " +
            "ORDER BY e.soldAmount DESC, e.id DESC"
    )
    List<Product> findByShopIdAndStatusInOrderBySoldAmountDescIdDesc(
        long shopId,
        Collection<String> statuses,
        Next next
    );

    List<Product> findByProductCodeIn(Collection<String> productCodes);

    /**
     * Keyset pagination over the pair (updatedAt, id): the page starts strictly after the last
     * pair seen. Rows sharing one timestamp are ordered by id, so none is skipped or repeated. To
     * continue, pass the last row's updatedAt and id.
     */
    @EzyQuery(
        "SELECT e FROM Product e WHERE e.updatedAt > ?0 " +
            "OR (e.updatedAt = ?0 AND e.id > ?1)" +
            "ORDER BY e.updatedAt ASC, e.id ASC"
    )
    List<Product> findProductsByUpdatedAtAndIdPaginationAsc(
        LocalDateTime updatedAt,
        long id,
        Next next
    );

    /**
     * Ascending order puts the earliest updatedAt first, which serves as a starting point for the
     * pagination query above.
     */
    @EzyQuery(
        "SELECT e.updatedAt FROM Product e " +
            "ORDER BY e.updatedAt ASC"
    )
    UpdatedAtValueResult findFirstUpdatedAt();

    long countByStatus(String status);

    /**
     * Counts products with at least one sale, meaning soldAmount above zero.
     */
    @EzyQuery(
        "SELECT COUNT(e) FROM Product e " +
            "WHERE e.soldAmount > 0"
    )
    long countSoldProducts();

    /**
     * Counts the products whose soldAmount is exactly zero.
     */
    @EzyQuery(
        "SELECT COUNT(e) FROM Product e " +
            "WHERE e.soldAmount = 0"
    )
    long countUnsoldProducts();
}
