/*
 * Admin-side repository for AffiliateToken records keyed by Long, combining the shared
 * AffiliateTokenRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.repo.AffiliateTokenRepository;

@EzyRepository
public interface AdminAffiliateTokenRepository
        extends AffiliateTokenRepository, EzyDatabaseRepository<Long, AffiliateToken> {}
