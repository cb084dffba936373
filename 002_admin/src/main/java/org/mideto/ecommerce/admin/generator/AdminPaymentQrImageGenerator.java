/*
 * Registers the shared payment QR image generator as an admin singleton by passing admin-side
 * generators and services into the parent constructor. It adds no behaviour of its own.
 */
package org.mideto.ecommerce.admin.generator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.generator.PaymentQrImageGenerator;

@EzySingleton
public class AdminPaymentQrImageGenerator extends PaymentQrImageGenerator {

    public AdminPaymentQrImageGenerator(
        AdminQrCodeGeneratorProxy qrCodeGeneratorProxy,
        AdminQrImageGenerator qrImageGenerator,
        AdminBankService bankService,
        AdminShopBankAccountService bankAccountService,
        AdminEcommerceSettingService settingService
    ) {
        // The arguments are forwarded in the order the parent constructor declares them, so
        // changing the parameters here means matching that signature.
        super(
            qrCodeGeneratorProxy,
            qrImageGenerator,
            bankService,
            bankAccountService,
            settingService
        );
    }
}
