/*
 * Admin variant of the shared seller monthly commission controller service; it declares no methods
 * and only wires the admin commission service and admin commission decorator into the parent.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopSellerMonthlyCommissionDecorator;
import org.mideto.ecommerce.admin.service.AdminShopSellerMonthlyCommissionService;
import org.mideto.ecommerce.controller.service.ShopSellerMonthlyCommissionControllerService;

@Service
public class AdminShopSellerMonthlyCommissionControllerService
    extends ShopSellerMonthlyCommissionControllerService {

    /**
     * The service and decorator go unchanged, in this order, to the parent constructor.
     */
    public AdminShopSellerMonthlyCommissionControllerService(
        AdminShopSellerMonthlyCommissionService shopSellerMonthlyCommissionService,
        AdminShopSellerMonthlyCommissionDecorator shopSellerMonthlyCommissionDecorator
    ) {
        super(shopSellerMonthlyCommissionService, shopSellerMonthlyCommissionDecorator);
    }
}
