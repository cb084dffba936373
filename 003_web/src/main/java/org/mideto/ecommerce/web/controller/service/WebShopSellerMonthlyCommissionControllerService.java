/*
 * Wires the web seller monthly commission service and its decorator into the shared commission
 * controller base class, so its inherited behaviour uses these web beans; the class adds no
 * members beyond the constructor.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.ShopSellerMonthlyCommissionControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebShopSellerMonthlyCommissionDecorator;
import org.mideto.ecommerce.web.service.WebShopSellerMonthlyCommissionService;

@Service
public class WebShopSellerMonthlyCommissionControllerService
    extends ShopSellerMonthlyCommissionControllerService {

    public WebShopSellerMonthlyCommissionControllerService(
        WebShopSellerMonthlyCommissionService shopSellerMonthlyCommissionService,
        WebShopSellerMonthlyCommissionDecorator shopSellerMonthlyCommissionDecorator
    ) {
        super(shopSellerMonthlyCommissionService, shopSellerMonthlyCommissionDecorator);
    }
}
