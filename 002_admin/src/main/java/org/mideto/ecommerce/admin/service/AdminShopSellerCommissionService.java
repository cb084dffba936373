/*
 * Admin-side @Service bean that binds ShopSellerCommissionService to the platform ClockProxy and
 * the admin commission-history repository, adding no behaviour. The clock is passed first, as the
 * base constructor takes it.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminShopSellerCommissionHistoryRepository;
import org.mideto.ecommerce.service.ShopSellerCommissionService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminShopSellerCommissionService extends ShopSellerCommissionService {

    public AdminShopSellerCommissionService(
        ClockProxy clock,
        AdminShopSellerCommissionHistoryRepository shopSellerCommissionHistoryRepository
    ) {
        super(
            clock,
            shopSellerCommissionHistoryRepository
        );
    }
}
