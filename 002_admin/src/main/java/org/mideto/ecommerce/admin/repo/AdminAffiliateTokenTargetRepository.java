/*
 * Admin-side repository for AffiliateTokenTarget rows keyed by Long, joining the shared
 * AffiliateTokenTargetRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.repo.AffiliateTokenTargetRepository;

@EzyRepository
public interface AdminAffiliateTokenTargetRepository
        extends AffiliateTokenTargetRepository, EzyDatabaseRepository<Long, AffiliateTokenTarget> {}
