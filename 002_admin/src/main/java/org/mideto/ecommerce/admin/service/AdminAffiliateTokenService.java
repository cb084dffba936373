/*
 * Admin-side affiliate token service that adds no behaviour of its own: it hands the shared
 * AffiliateTokenService a clock, the admin repositories for tokens, token usages and per-user
 * token usages, and the admin converters, so every inherited operation runs against admin-module
 * beans.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenRepository;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUsageRepository;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUserUsageRepository;
import org.mideto.ecommerce.service.AffiliateTokenService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminAffiliateTokenService extends AffiliateTokenService {

    /**
     * Three repositories are needed because the parent works with tokens, their usages and
     * per-user usages; keep the argument order identical to the parent call below.
     */
    public AdminAffiliateTokenService(
        ClockProxy clock,
        AdminAffiliateTokenRepository affiliateTokenRepository,
        AdminAffiliateTokenUsageRepository affiliateTokenUsageRepository,
        AdminAffiliateTokenUserUsageRepository affiliateTokenUserUsageRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            clock,
            affiliateTokenRepository,
            affiliateTokenUsageRepository,
            affiliateTokenUserUsageRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
