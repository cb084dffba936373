/*
 * Registers the shared ShopBankAccountControllerService for the web module, wiring in the web bank
 * account service and its model decorator; it adds no behaviour of its own.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.ShopBankAccountControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebShopBankAccountModelDecorator;
import org.mideto.ecommerce.web.service.WebShopBankAccountService;

@Service
public class WebShopBankAccountControllerService
    extends ShopBankAccountControllerService {

    public WebShopBankAccountControllerService(
        WebShopBankAccountService bankAccountService,
        WebShopBankAccountModelDecorator bankAccountModelDecorator
    ) {
        super(bankAccountService, bankAccountModelDecorator);
    }
}
