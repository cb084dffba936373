/*
 * Admin-side repository for AffiliateTokenUserUsage rows, keyed by the composite
 * AffiliateTokenUserUsageId rather than a Long, combining the shared
 * AffiliateTokenUserUsageRepository queries with EzyDatabaseRepository access.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateTokenUserUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsageId;
import org.mideto.ecommerce.repo.AffiliateTokenUserUsageRepository;

@EzyRepository
public interface AdminAffiliateTokenUserUsageRepository
        extends AffiliateTokenUserUsageRepository, EzyDatabaseRepository<AffiliateTokenUserUsageId, AffiliateTokenUserUsage> {}
