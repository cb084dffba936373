/*
 * Declares the web module's repository for AffiliateTokenUsage entities keyed by Long ids, joining
 * the shared AffiliateTokenUsageRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateTokenUsage;
import org.mideto.ecommerce.repo.AffiliateTokenUsageRepository;

@EzyRepository
public interface WebAffiliateTokenUsageRepository
        extends AffiliateTokenUsageRepository, EzyDatabaseRepository<Long, AffiliateTokenUsage> {}
