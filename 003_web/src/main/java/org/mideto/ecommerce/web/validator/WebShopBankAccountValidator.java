/*
 * Registers the base shop bank account validator as a web EzyFox singleton, passing the web bank
 * service and the web shop bank account service to its parent.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ShopBankAccountValidator;
import org.mideto.ecommerce.web.service.WebBankService;
import org.mideto.ecommerce.web.service.WebShopBankAccountService;

@EzySingleton
public class WebShopBankAccountValidator extends ShopBankAccountValidator {

    public WebShopBankAccountValidator(
        WebBankService bankService,
        WebShopBankAccountService bankAccountService
    ) {
        super(bankService, bankAccountService);
    }
}
