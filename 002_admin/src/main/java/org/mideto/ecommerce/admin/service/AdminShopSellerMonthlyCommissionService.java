/*
 * Admin-side @Service bean over ShopSellerMonthlyCommissionService that adds no logic. It hands
 * the base class the platform ClockProxy, a plain and a transactional admin monthly-commission
 * repository, and the admin entity-to-model converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.service.ShopSellerMonthlyCommissionService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminShopSellerMonthlyCommissionService extends ShopSellerMonthlyCommissionService {

    public AdminShopSellerMonthlyCommissionService(
        ClockProxy clock,
        AdminShopSellerMonthlyCommissionRepository shopSellerMonthlyCommissionRepository,
        AdminShopSellerMonthlyCommissionTransactionalRepository shopSellerMonthlyCommissionTransactionalRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // The clock comes first and the plain repository precedes the transactional one. No
        // model-to-entity converter is passed to this base class.
        super(
            clock,
            shopSellerMonthlyCommissionRepository,
            shopSellerMonthlyCommissionTransactionalRepository,
            entityToModelConverter
        );
    }
}
