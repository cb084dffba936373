/*
 * Declares the web module's repository for AffiliateTokenTarget entities keyed by Long ids,
 * joining the shared AffiliateTokenTargetRepository queries with generic EzyDatabaseRepository
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.repo.AffiliateTokenTargetRepository;

@EzyRepository
public interface WebAffiliateTokenTargetRepository
        extends AffiliateTokenTargetRepository, EzyDatabaseRepository<Long, AffiliateTokenTarget> {}
