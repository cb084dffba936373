/*
 * Registers an admin singleton shop bank account validator. It passes the admin bank service and
 * the bank account service, in that order, to ShopBankAccountValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.validator.ShopBankAccountValidator;

@EzySingleton
public class AdminShopBankAccountValidator extends ShopBankAccountValidator {

    public AdminShopBankAccountValidator(
        AdminBankService bankService,
        AdminShopBankAccountService bankAccountService) {
        super(bankService, bankAccountService);
    }
}
