/*
 * Admin variant of the shared shop controller service; it declares no methods of its own and only
 * wires the admin shop service, admin pagination service and admin decorator into the parent.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopModelDecorator;
import org.mideto.ecommerce.admin.service.AdminPaginationShopService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.controller.service.ShopControllerService;

@Service
public class AdminShopControllerService extends ShopControllerService {

    /**
     * The three dependencies go unchanged, in this order, to the parent constructor.
     */
    public AdminShopControllerService(
        AdminShopService shopService,
        AdminPaginationShopService paginationShopService,
        AdminShopModelDecorator shopModelDecorator
    ) {
        super(
            shopService,
            paginationShopService,
            shopModelDecorator
        );
    }
}
