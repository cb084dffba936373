/*
 * Maintains the link rows between product tags and products, and answers which products carry
 * given tags. The deletes clear links for one tag, several tags, or one tag paired with one or
 * many products. The id queries join each link to its Product to filter on product status, and
 * return distinct product ids from highest to lowest. Two of them also leave out one given product
 * id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductTagProduct;
import org.mideto.ezyplatform.result.IdResult;

public interface ProductTagProductRepository
    extends EzyDatabaseRepository<Long, ProductTagProduct> {

    void deleteByTagId(long tagId);

    void deleteByTagIdIn(Collection<Long> tagIds);

    void deleteByTagIdAndProductId(
        long tagId,
        long productId
    );

    void deleteByTagIdAndProductIdIn(
        long tagId,
        Collection<Long> productIds
    );

    ProductTagProduct findByTagIdAndProductId(
        long tagId,
        long productId
    );

    List<ProductTagProduct> findByProductIdIn(Collection<Long> productIds);

    /**
     * DISTINCT is needed because a product linked to several of the requested tags would otherwise
     * appear once per matching tag. For example, tags 1 and 2 both on product 40 yield 40 only
     * once.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductTagProduct e " +
            "INNER JOIN Product p ON e.productId = p.id " +
            "WHERE e.tagId IN ?0 " +
            "AND p.status = ?1 " +
            "ORDER BY e.productId DESC"
    )
    List<IdResult> findProductIdByTagIdInAndStatusOrderByProductIdDesc(
        Collection<Long> tagIds,
        String status,
        Next next
    );

    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductTagProduct e " +
            "INNER JOIN Product p ON e.productId = p.id " +
            "WHERE e.tagId IN ?0 " +
            "AND p.status in ?1 " +
            "ORDER BY e.productId DESC"
    )
    List<IdResult> findProductIdByTagIdInAndStatusInOrderByProductIdDesc(
        Collection<Long> tagIds,
        Collection<String> statuses,
        Next next
    );

    /**
     * ?1 is the status and ?2 the excluded product id, matching the second and third arguments,
     * even though the query text lists the exclusion first.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductTagProduct e " +
            "INNER JOIN Product p ON e.productId = p.id " +
            "WHERE e.tagId IN ?0 " +
            "AND e.productId != ?2 " +
            "AND p.status = ?1 " +
            "ORDER BY e.productId DESC"
    )
    List<IdResult>
    findProductIdByTagIdInAndStatusAndExclusiveProductIdOrderByProductIdDesc(
        Collection<Long> tagIds,
        String status,
        long exclusiveProductId,
        Next next
    );

    /**
     * Works like the single-status form but takes a set of statuses. The excluded product is
     * dropped even when it carries a requested tag and an allowed status.
     */
    @EzyQuery(
        "SELECT DISTINCT e.productId FROM ProductTagProduct e " +
            "INNER JOIN Product p ON e.productId = p.id " +
            "WHERE e.tagId IN ?0 " +
            "AND e.productId != ?2 " +
            "AND p.status in ?1 " +
            "ORDER BY e.productId DESC"
    )
    List<IdResult>
    findProductIdByTagIdInAndStatusInAndExclusiveProductIdOrderByProductIdIdDesc(
        Collection<Long> tagIds,
        Collection<String> statuses,
        long exclusiveProductId,
        Next next
    );
}
