/*
 * Repository for AffiliateToken entities, with one custom count query.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import org.mideto.ecommerce.entity.AffiliateToken;

public interface AffiliateTokenRepository extends EzyDatabaseRepository<Long, AffiliateToken> {

    /**
     * The inner join drops tokens that have no AffiliateTokenUsage row, so those are never
     * counted.
     */
    @EzyQuery("SELECT COUNT(e)" +
        " FROM AffiliateToken e" +
        " INNER JOIN AffiliateTokenUsage u" +
        " ON e.id = u.affiliateTokenId" +
        " WHERE e.quantity > u.usedQuantity")
    long countAvailableAffiliateToken();
}
