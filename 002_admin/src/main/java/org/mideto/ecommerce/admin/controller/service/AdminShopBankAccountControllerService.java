/*
 * Admin variant of the shared bank account controller service; it adds no methods and only wires
 * the admin bank account service and admin decorator into the parent.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopBankAccountModelDecorator;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.controller.service.ShopBankAccountControllerService;

@Service
public class AdminShopBankAccountControllerService
    extends ShopBankAccountControllerService {

    /**
     * Both dependencies go unchanged, in the same order, to the parent constructor.
     */
    public AdminShopBankAccountControllerService(
        AdminShopBankAccountService bankAccountService,
        AdminShopBankAccountModelDecorator bankAccountModelDecorator
    ) {
        super(bankAccountService, bankAccountModelDecorator);
    }
}
