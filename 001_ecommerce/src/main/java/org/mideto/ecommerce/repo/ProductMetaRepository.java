/*
 * Stores key and value metadata rows attached to products, with deletes per product or product set
 * and lookups by key, value or both. Single-row finders return Optional, while list finders return
 * every match.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.mideto.ecommerce.entity.ProductMeta;

public interface ProductMetaRepository
    extends EzyDatabaseRepository<Long, ProductMeta> {

    void deleteByProductId(long productId);

    void deleteByProductIdIn(Collection<Long> productIds);

    List<ProductMeta> findByProductId(long productId);

    Optional<ProductMeta> findByMetaKeyAndMetaValue(
        String metaKey,
        String metaValue
    );

    /**
     * Single-row form returned as Optional; the overload below takes Next and returns a page of
     * all rows with that key.
     */
    Optional<ProductMeta> findByProductIdAndMetaKey(
        long productId,
        String metaKey
    );

    List<ProductMeta> findByProductIdAndMetaKey(
        long productId,
        String metaKey,
        Next next
    );

    /**
     * Sorts by id descending, so when several rows share the key, the highest id comes first, such
     * as 42 ahead of 17.
     */
    @EzyQuery("SELECT e FROM ProductMeta e " +
        "WHERE e.productId = ?0 AND e.metaKey = ?1 " +
        "ORDER BY e.id DESC")
    Optional<ProductMeta> findByProductIdAndMetaKeyOrderByIdDesc(
        long productId, String metaKey
    );

    Optional<ProductMeta> findByProductIdAndMetaKeyAndMetaValue(
        long productId,
        String metaKey,
        String metaValue
    );

    /**
     * Reverse lookup: finds rows whose key equals metaKey and whose value is any of the listed
     * values.
     */
    List<ProductMeta> findByMetaKeyAndMetaValueIn(
        String metaKey,
        Collection<String> metaValues
    );

    List<ProductMeta> findByProductIdInAndMetaKey(
        Collection<Long> productIds,
        String metaKey
    );

    List<ProductMeta> findByProductIdAndMetaKeyIn(
        long productId,
        Collection<String> metaKeys
    );
}
