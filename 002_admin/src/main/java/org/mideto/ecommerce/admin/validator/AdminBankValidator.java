/*
 * Provides the shared BankValidator as an admin singleton bean backed by the admin bank service.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.validator.BankValidator;

@EzySingleton
public class AdminBankValidator extends BankValidator {

    public AdminBankValidator(AdminBankService bankService) {
        super(bankService);
    }
}
