/*
 * Binds the web module's QR code generator proxy, bank, currency, shop and shop bank account
 * services and its response converter into the shared QrCodeControllerService. All behaviour is
 * inherited; this class only supplies those dependencies.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.QrCodeControllerService;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.generator.WebQrCodeGeneratorProxy;
import org.mideto.ecommerce.web.service.WebBankService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebShopBankAccountService;
import org.mideto.ecommerce.web.service.WebShopService;

@Service
public class WebQrCodeControllerService extends QrCodeControllerService {

    public WebQrCodeControllerService(
        WebQrCodeGeneratorProxy qrCodeGenerator,
        WebBankService bankService,
        WebProductCurrencyService currencyService,
        WebShopService shopService,
        WebShopBankAccountService shopBankAccountService,
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // Arguments are forwarded in the superclass's constructor order.
        super(
            qrCodeGenerator,
            bankService,
            currencyService,
            shopService,
            shopBankAccountService,
            modelToResponseConverter
        );
    }
}
