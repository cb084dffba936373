/*
 * Gives affiliate token usage history entries, keyed by Long, the shared paged querying, together
 * with their own filter and pagination-parameter types; the single override names the entity
 * class.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;
import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryFilter;
import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationAffiliateTokenUsageHistoryRepository
    extends CommonPaginationRepository<
        AffiliateTokenUsageHistoryFilter,
        AffiliateTokenUsageHistoryPaginationParameter,
        Long,
        AffiliateTokenUsageHistory> {
    @Override
    protected Class<AffiliateTokenUsageHistory> getEntityType() {
        return AffiliateTokenUsageHistory.class;
    }
}
