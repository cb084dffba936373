/*
 * Repository for affiliate token usage history, with a lookup by order id that returns a single
 * entity.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;

public interface AffiliateTokenUsageHistoryRepository
    extends EzyDatabaseRepository<Long, AffiliateTokenUsageHistory> {

    @EzyQuery("SELECT e FROM AffiliateTokenUsageHistory e WHERE e.orderId = ?0")
    AffiliateTokenUsageHistory findByOrderId(long orderId);
}
