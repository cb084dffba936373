/*
 * Admin binding of the shared QR code controller service, which receives the admin QR generator,
 * bank, currency, shop, shop bank account services and the model-to-response converter.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.generator.AdminQrCodeGeneratorProxy;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.controller.service.QrCodeControllerService;

@Service
public class AdminQrCodeControllerService extends QrCodeControllerService {

    /**
     * Adds no logic of its own: it forwards its six admin dependencies unchanged and in the same
     * order to the parent constructor, so the parameter order here must match the parent's.
     */
    public AdminQrCodeControllerService(
        AdminQrCodeGeneratorProxy qrCodeGenerator,
        AdminBankService bankService,
        AdminProductCurrencyService currencyService,
        AdminShopService shopService,
        AdminShopBankAccountService shopBankAccountService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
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
