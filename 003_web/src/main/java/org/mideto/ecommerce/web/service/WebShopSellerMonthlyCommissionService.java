/*
 * Binds the shared shop seller monthly commission service to this web module's beans. The
 * container builds it with the web clock proxy, the web commission repository and its
 * transactional counterpart, and the web entity-to-model converter. All behaviour comes from the
 * parent class.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopSellerMonthlyCommissionService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebShopSellerMonthlyCommissionRepository;
import org.mideto.ecommerce.web.repo.WebShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebShopSellerMonthlyCommissionService extends ShopSellerMonthlyCommissionService {

    public WebShopSellerMonthlyCommissionService(
        ClockProxy clock,
        WebShopSellerMonthlyCommissionRepository shopSellerMonthlyCommissionRepository,
        WebShopSellerMonthlyCommissionTransactionalRepository shopSellerMonthlyCommissionTransactionalRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            clock,
            shopSellerMonthlyCommissionRepository,
            shopSellerMonthlyCommissionTransactionalRepository,
            entityToModelConverter
        );
    }
}
