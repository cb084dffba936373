/*
 * Admin binding of the shared AffiliateTokenTargetService, supplying the admin target repository
 * and the admin converters while inheriting all behaviour unchanged.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenTargetRepository;
import org.mideto.ecommerce.service.AffiliateTokenTargetService;

@Service
public class AdminAffiliateTokenTargetService extends AffiliateTokenTargetService {

    /**
     * Each argument goes straight to the parent in the same order; this subclass keeps no fields
     * of its own.
     */
    public AdminAffiliateTokenTargetService(
        AdminAffiliateTokenTargetRepository affiliateTokenTargetRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            affiliateTokenTargetRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
