/*
 * Turns an order, a shop or raw bank details into a saved QR image through a chain of overloads,
 * each filling in one missing value and delegating to the next. An order id and username become a
 * payment message, and a missing shop becomes the default shop. A shop resolves to its top
 * activated bank account and that account's bank, and unset options default to a logo and 512
 * pixels. The last overload builds the payload text through the proxy and renders it with the
 * image generator.
 */
package org.mideto.ecommerce.generator;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.QrImageModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.service.BankService;
import org.mideto.ecommerce.service.EcommerceSettingService;
import org.mideto.ecommerce.service.ShopBankAccountService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

/**
 * Lombok generates a constructor that takes the five final fields in declaration order.
 */
@RequiredArgsConstructor
public class PaymentQrImageGenerator {
    
    private final QrCodeGeneratorProxy qrCodeGeneratorProxy;
    private final QrImageGenerator qrImageGenerator;
    private final BankService bankService;
    private final ShopBankAccountService bankAccountService;
    private final EcommerceSettingService settingService;

    public QrImageModel generateQrImage(
        String username,
        long orderId,
        String amount
    ) throws Exception {
        return generateQrImage(
            amount,
            qrCodeGeneratorProxy.generatePaymentMessageByUsernameAndOrderId(username, orderId)
        );
    }
    
    public QrImageModel generateQrImage(
        String amount,
        String message
    ) throws Exception {
        return generateQrImage(
            settingService.getDefaultShopId(),
            amount,
            message
        );
    }
    
    public QrImageModel generateQrImage(
        long shopId,
        String amount,
        String message
    ) throws Exception {
        ShopBankAccountModel bankAccount = 
            bankAccountService.getTopActivatedBankAccountByShopId(shopId);
        // If either lookup returns null, the chain stops with a ResourceNotFoundException naming
        // what was missing, before any image is written.
        if(bankAccount == null) {
            throw new ResourceNotFoundException("bankAccount");
        }
        BankModel bank = 
            bankService.getBankById(bankAccount.getBankId());
        if(bank == null) {
            throw new ResourceNotFoundException("bank");
        }
        // Generation by shop always includes the logo.
        return generateQrImage(
            bank.getBinCode(),
            bankAccount.getAccountNumber(),
            amount,
            message,
            true
        );
    }
    
    public QrImageModel generateQrImage(
        String bankBinCode,
        String bankAccount,
        String amount,
        String message
    ) throws Exception {
        return generateQrImage(
            bankBinCode,
            bankAccount,
            amount,
            message,
            true
        );
    }
    
    public QrImageModel generateQrImage(
        String bankBinCode,
        String bankAccount,
        String amount,
        String message,
        boolean includeLogo
    ) throws Exception {
        return generateQrImage(
            bankBinCode,
            bankAccount,
            amount,
            message,
            512,
            includeLogo
        );
    }
    
    public QrImageModel generateQrImage(
        String bankBinCode,
        String bankAccount,
        String amount,
        String message,
        int size,
        boolean includeLogo
    ) throws Exception {
        // The payload string is built first, then encoded and written to disk, and the returned
        // model describes the saved file.
        return qrImageGenerator.generate(
            qrCodeGeneratorProxy.generate(
                bankBinCode,
                bankAccount,
                amount,
                message
            ),
            size,
            includeLogo
        );
    }
}
