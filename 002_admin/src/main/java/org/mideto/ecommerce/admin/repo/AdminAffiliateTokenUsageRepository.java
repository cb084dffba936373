/*
 * Admin-side repository for AffiliateTokenUsage rows keyed by Long, joining the shared
 * AffiliateTokenUsageRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateTokenUsage;
import org.mideto.ecommerce.repo.AffiliateTokenUsageRepository;

@EzyRepository
public interface AdminAffiliateTokenUsageRepository
        extends AffiliateTokenUsageRepository, EzyDatabaseRepository<Long, AffiliateTokenUsage> {}
