/*
 * Admin-side repository for AffiliateTokenUsageHistory entries keyed by Long, merging the shared
 * AffiliateTokenUsageHistoryRepository queries with EzyDatabaseRepository's generic access and
 * declaring nothing new.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;
import org.mideto.ecommerce.repo.AffiliateTokenUsageHistoryRepository;

@EzyRepository
public interface AdminAffiliateTokenUsageHistoryRepository
        extends AffiliateTokenUsageHistoryRepository, EzyDatabaseRepository<Long, AffiliateTokenUsageHistory> {}
