/*
 * Supplies the admin bank service, pagination service and decorator to the shared
 * BankControllerService; it adds no methods of its own.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminBankModelDecorator;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminPaginationBankService;
import org.mideto.ecommerce.controller.service.BankControllerService;

@Service
public class AdminBankControllerService extends BankControllerService {

    /**
     * Only the admin-specific collaborators are chosen here; all behaviour comes from the
     * superclass.
     */
    public AdminBankControllerService(
        AdminBankService bankAccountService,
        AdminPaginationBankService paginationBankService,
        AdminBankModelDecorator bankAccountModelDecorator
    ) {
        super(bankAccountService, paginationBankService, bankAccountModelDecorator);
    }
}
