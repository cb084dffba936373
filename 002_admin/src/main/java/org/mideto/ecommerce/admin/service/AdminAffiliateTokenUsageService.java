/*
 * Admin binding of the shared AffiliateTokenUsageService that passes a clock, the usage and
 * per-user usage repositories and a transactional usage repository to the parent without adding
 * behaviour.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUsageRepository;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUserUsageRepository;
import org.mideto.ecommerce.service.AffiliateTokenUsageService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminAffiliateTokenUsageService extends AffiliateTokenUsageService {

    /**
     * No converters are taken here, unlike the token service; the transactional repository is
     * passed last, after the two plain repositories.
     */
    public AdminAffiliateTokenUsageService(
        ClockProxy clock,
        AdminAffiliateTokenUsageRepository affiliateTokenUsageRepository,
        AdminAffiliateTokenUserUsageRepository affiliateTokenUserUsageRepository,
        AdminAffiliateTokenUsageTransactionalRepository affiliateTokenUsageTransactionalRepository
    ) {
        super(
            clock,
            affiliateTokenUsageRepository,
            affiliateTokenUserUsageRepository,
            affiliateTokenUsageTransactionalRepository
        );
    }
}
