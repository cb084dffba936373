/*
 * Builds a payment QR code for an order. The default currency formats the amount, the default
 * shop's top activated bank account supplies the account number, and that account's bank supplies
 * the bin code. The generator turns these, plus the username and order id, into a QR string, and
 * the converter packages it with the amount, bank, account and currency. Each missing lookup
 * raises ResourceNotFoundException naming what is missing.
 */
package org.mideto.ecommerce.controller.service;

import java.math.BigDecimal;

import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.generator.QrCodeGeneratorProxy;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.response.QrCodeResponse;
import org.mideto.ecommerce.service.BankService;
import org.mideto.ecommerce.service.ProductCurrencyService;
import org.mideto.ecommerce.service.ShopBankAccountService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.UserNameModel;

public class QrCodeControllerService {

    private final QrCodeGeneratorProxy qrCodeGenerator;
    private final BankService bankService;
    private final ProductCurrencyService currencyService;
    private final ShopService shopService;
    private final ShopBankAccountService shopBankAccountService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    public QrCodeControllerService(
        QrCodeGeneratorProxy qrCodeGenerator,
        BankService bankService,
        ProductCurrencyService currencyService,
        ShopService shopService,
        ShopBankAccountService shopBankAccountService,
        EcommerceModelToResponseConverter modelToResponseConverter
    ) {
        this.qrCodeGenerator = qrCodeGenerator;
        this.bankService = bankService;
        this.currencyService = currencyService;
        this.shopService = shopService;
        this.shopBankAccountService = shopBankAccountService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * Resolves the default currency first and throws ResourceNotFoundException("currency") when
     * none is set, then passes on the username and the order's id and total amount.
     */
    public QrCodeResponse generatePaymentQrCodeByUserAndOrder(
        UserNameModel user,
        OrderModel order
    ) {
        ProductCurrencyModel currency = currencyService.getDefaultCurrency();
        if (currency == null) {
            throw new ResourceNotFoundException("currency");
        }
        return generatePaymentQrCodeByUserNameAndOrderIdAndAmount(
            user.getUsername(),
            order.getId(),
            order.getTotalAmountMoney(),
            currency
        );
    }

    /**
     * The order of lookups matters: the bank is found through the account's bank id, so a missing
     * account stops before any bank lookup.
     */
    public QrCodeResponse generatePaymentQrCodeByUserNameAndOrderIdAndAmount(
        String username,
        long orderId,
        BigDecimal totalAmountMoney,
        ProductCurrencyModel currency
    ) {
        ShopBankAccountModel bankAccount =
            shopBankAccountService
                .getTopActivatedBankAccountByShopId(shopService.getDefaultShopId());
        if (bankAccount == null) {
            throw new ResourceNotFoundException("bankAccount");
        }
        BankModel bank = bankService.getBankById(bankAccount.getBankId());
        if (bank == null) {
            throw new ResourceNotFoundException("bank");
        }
        // The currency formats the amount without separators because the generator takes it as a
        // string; the response still receives the unformatted totalAmountMoney.
        String amount = currency.formatPriceWithoutSeparator(totalAmountMoney);
        String qrCode = qrCodeGenerator.generateQrCodeByBankAndAmountAndUsernameAndOrderId(
            bank.getBinCode(),
            bankAccount.getAccountNumber(),
            amount,
            username,
            orderId
        );
        return modelToResponseConverter.toQrCodeResponse(
            qrCode,
            totalAmountMoney,
            bank,
            bankAccount,
            currency
        );
    }
}
