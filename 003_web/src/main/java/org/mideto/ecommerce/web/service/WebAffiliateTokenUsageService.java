/*
 * Supplies the shared affiliate token usage service with a clock, the usage and per-user usage
 * repositories and a separate transactional usage repository, registering it as a web service
 * bean; no converters are wired in.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.AffiliateTokenUsageService;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenUsageRepository;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenUserUsageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebAffiliateTokenUsageService extends AffiliateTokenUsageService {

    /**
     * The super call keeps the received order: clock, usage repository, user usage repository,
     * transactional repository.
     */
    public WebAffiliateTokenUsageService(
        ClockProxy clock,
        WebAffiliateTokenUsageRepository affiliateTokenUsageRepository,
        WebAffiliateTokenUserUsageRepository affiliateTokenUserUsageRepository,
        WebAffiliateTokenUsageTransactionalRepository
            affiliateTokenUsageTransactionalRepository
    ) {
        super(
            clock,
            affiliateTokenUsageRepository,
            affiliateTokenUserUsageRepository,
            affiliateTokenUsageTransactionalRepository
        );
    }
}
