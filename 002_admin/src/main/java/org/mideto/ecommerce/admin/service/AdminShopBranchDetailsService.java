/*
 * Admin-side @Service bean that adds nothing to ShopBranchDetailsService. It only binds the base
 * class to the admin branch-details repository and the admin entity-to-model and model-to-entity
 * converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopBranchDetailsRepository;
import org.mideto.ecommerce.service.ShopBranchDetailsService;

@Service
public class AdminShopBranchDetailsService extends ShopBranchDetailsService {

    public AdminShopBranchDetailsService(
        AdminShopBranchDetailsRepository shopBranchDetailsRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Entity-to-model precedes model-to-entity in this call, matching the base constructor.
        super(
            shopBranchDetailsRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
