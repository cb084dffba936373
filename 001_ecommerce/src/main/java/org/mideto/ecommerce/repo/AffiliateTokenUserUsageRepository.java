/*
 * Repository for per-user affiliate token usage, keyed by the composite AffiliateTokenUserUsageId
 * rather than a single Long.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.AffiliateTokenUserUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsageId;

public interface AffiliateTokenUserUsageRepository
        extends EzyDatabaseRepository<AffiliateTokenUserUsageId, AffiliateTokenUserUsage> {
}
