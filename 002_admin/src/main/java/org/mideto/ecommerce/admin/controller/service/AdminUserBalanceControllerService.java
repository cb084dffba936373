/*
 * Admin variant of the shared user balance controller service; it declares no methods and only
 * wires the admin currency service, admin balance service and admin balance decorator into the
 * parent.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminUserBalanceModelDecorator;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminUserBalanceService;
import org.mideto.ecommerce.controller.service.UserBalanceControllerService;

@Service
public class AdminUserBalanceControllerService
    extends UserBalanceControllerService {

    /**
     * The three dependencies go unchanged, in this order, to the parent constructor.
     */
    public AdminUserBalanceControllerService(
        AdminProductCurrencyService productCurrencyService,
        AdminUserBalanceService userBalanceService,
        AdminUserBalanceModelDecorator userBalanceModelDecorator
    ) {
        super(
            productCurrencyService,
            userBalanceService,
            userBalanceModelDecorator
        );
    }
}
