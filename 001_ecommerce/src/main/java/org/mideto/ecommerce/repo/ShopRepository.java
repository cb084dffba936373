/*
 * Looks up shops by status, name, keyword index and id, and pages through all shops by update time
 * so they can be scanned in steps. Several queries return projections such as IdResult,
 * HeadquartersIdResult and UpdatedAtValueResult instead of whole entities.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.result.HeadquartersIdResult;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;

public interface ShopRepository extends EzyDatabaseRepository<Long, Shop> {

    /**
     * Matches only the shop whose name is the literal 'default' and whose status is ACTIVATED.
     */
    @EzyQuery("SELECT e FROM Shop e WHERE e.name = 'default' AND e.status = 'ACTIVATED'")
    Shop findDefaultActivatedShop();

    /**
     * Matches any ACTIVATED shop. The query has no ORDER BY, so it does not fix which one comes
     * first.
     */
    @EzyQuery("SELECT e FROM Shop e WHERE e.status = 'ACTIVATED'")
    Shop findFirstActivatedShop();

    /**
     * Joins shops to DataIndex rows of type 'ecommerce_shops' whose keyword is in the given set.
     * DISTINCT collapses a shop that matches several keywords into a single row.
     */
    @EzyQuery("SELECT DISTINCT e FROM Shop e INNER JOIN DataIndex k ON k.dataId = e.id WHERE k.dataType = 'ecommerce_shops' AND k.keyword in ?0")
    List<Shop> findByKeywordIn(Collection<String> keywords, Next next);

    @EzyQuery("SELECT e.id FROM Shop e WHERE e.status = 'ACTIVATED'")
    IdResult findFirstActivatedShopId();

    @EzyQuery("SELECT e.id FROM Shop e WHERE e.name = 'default' AND e.status = 'ACTIVATED'")
    IdResult findDefaultActivatedShopId();

    @EzyQuery("SELECT e.headquartersId FROM Shop e WHERE e.id = ?0")
    IdResult findHeadquartersIdById(long shopId);

    /**
     * Returns each id together with its headquartersId, so callers can map every found shop to its
     * headquarters. Ids that match no shop produce no row.
     */
    @EzyQuery("SELECT e.id, e.headquartersId FROM Shop e WHERE e.id in ?0")
    List<HeadquartersIdResult> findHeadquartersIdByIdIn(Collection<Long> shopIds);

    /**
     * Keyset paging over the pair (updatedAt, id). Pass the last row of the previous page, for
     * example updatedAt T and id 7. The next page then holds rows updated after T, or updated
     * exactly at T with an id above 7, so rows that share an updatedAt are neither skipped nor
     * repeated.
     */
    @EzyQuery("""
        SELECT e FROM Shop e 
        WHERE (
            e.updatedAt > ?0
        ) OR ( 
            e.updatedAt = ?0 
            AND e.id > ?1
        )
        ORDER BY e.updatedAt ASC, e.id ASC""")
    List<Shop> findShopsByUpdatedAtAndIdPaginationAsc(LocalDateTime lastUpdatedAt, long lastShopId, Next next);

    /**
     * Sorts updatedAt ascending so the first value is the earliest update time, a starting point
     * for the paging query above.
     */
    @EzyQuery("SELECT e.updatedAt FROM Shop e ORDER BY e.updatedAt ASC")
    UpdatedAtValueResult findFirstUpdatedAt();

    /**
     * The query is derived from the method name and counts the shops whose status equals the given
     * string.
     */
    long countByStatus(String status);
}
