/*
 * Adapts the shared affiliate token service to the web module by giving it web-side repositories
 * for tokens, their usages and per-user usages, plus a clock proxy and both converters, and
 * registers the result as a service bean.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.AffiliateTokenService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenRepository;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenUsageRepository;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenUserUsageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebAffiliateTokenService extends AffiliateTokenService {

    /**
     * Dependencies are forwarded in the order they arrive: clock first, then the three
     * repositories, then the entity-to-model and model-to-entity converters; any reordering here
     * must match the parent constructor.
     */
    public WebAffiliateTokenService(
        ClockProxy clock,
        WebAffiliateTokenRepository affiliateTokenRepository,
        WebAffiliateTokenUsageRepository affiliateTokenUsageRepository,
        WebAffiliateTokenUserUsageRepository affiliateTokenUserUsageRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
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
