/*
 * Admin-side @Service bean that reuses ShopBranchService as is. It supplies both the admin shop
 * repository and the admin branch repository plus both admin converters, and declares no methods
 * of its own.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopBranchRepository;
import org.mideto.ecommerce.admin.repo.AdminShopRepository;
import org.mideto.ecommerce.service.ShopBranchService;

@Service
public class AdminShopBranchService extends ShopBranchService {

    public AdminShopBranchService(
        AdminShopRepository shopRepository,
        AdminShopBranchRepository branchRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Model-to-entity is passed before entity-to-model here, as with the bank-account service,
        // following this base constructor's parameter list.
        super(
            shopRepository,
            branchRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
