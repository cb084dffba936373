/*
 * Repository for affiliate token targets, where each target pairs one token with a user, a product
 * and a product category id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.AffiliateTokenTarget;

public interface AffiliateTokenTargetRepository extends EzyDatabaseRepository<Long, AffiliateTokenTarget> {

    /**
     * Removes every target row of one token.
     */
    void deleteByAffiliateTokenId(long affiliateTokenId);

    /**
     * Requires all four ids to match exactly; it returns at most one entity.
     */
    @EzyQuery("SELECT e FROM AffiliateTokenTarget e WHERE e.affiliateTokenId = ?0" +
        " AND e.forUserId = ?1 AND e.forProductId = ?2 AND e.forProductCategoryId = ?3")
    AffiliateTokenTarget findByAllFields(
        long affiliateTokenId,
        long forUserId,
        long forProductId,
        long forProductCategoryId
    );

    /**
     * A target matches only when each of its three ids appears in the matching collection. Several
     * rows can come back.
     */
    @EzyQuery("SELECT e FROM AffiliateTokenTarget e WHERE e.affiliateTokenId = ?0" +
        " AND e.forUserId IN ?1 AND e.forProductId IN ?2 AND e.forProductCategoryId IN ?3")
    List<AffiliateTokenTarget> findValidTargets(
        long affiliateTokenId,
        Collection<Long> validForUserIds,
        Collection<Long> validForProductIds,
        Collection<Long> validForProductCategoryIds
    );
}
