/*
 * Exposes the base bank validator as an EzyFox singleton for the web layer, passing the web bank
 * service to the parent constructor.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.BankValidator;
import org.mideto.ecommerce.web.service.WebBankService;

@EzySingleton
public class WebBankValidator extends BankValidator {

    public WebBankValidator(WebBankService bankService) {
        super(bankService);
    }
}
