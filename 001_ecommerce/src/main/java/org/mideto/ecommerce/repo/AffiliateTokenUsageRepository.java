/*
 * Database repository for token-wide AffiliateTokenUsage counters, keyed by Long, with only
 * inherited operations.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.AffiliateTokenUsage;

public interface AffiliateTokenUsageRepository
        extends EzyDatabaseRepository<Long, AffiliateTokenUsage> {
}
