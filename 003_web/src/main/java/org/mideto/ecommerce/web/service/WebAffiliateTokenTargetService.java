/*
 * Wires the shared affiliate token target service to the web module's target repository and
 * converters and registers it as a service bean.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.AffiliateTokenTargetService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebAffiliateTokenTargetRepository;

@Service
public class WebAffiliateTokenTargetService extends AffiliateTokenTargetService {

    /**
     * Forwards the repository and both converters unchanged, entity-to-model before
     * model-to-entity.
     */
    public WebAffiliateTokenTargetService(
        WebAffiliateTokenTargetRepository affiliateTokenTargetRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            affiliateTokenTargetRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
