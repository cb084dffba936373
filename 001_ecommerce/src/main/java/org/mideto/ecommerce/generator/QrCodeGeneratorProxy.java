/*
 * Produces QR payload strings and payment messages. The generator and the setting service are
 * fetched from the singleton factory when first needed rather than in the constructor. If the
 * factory yields no QrCodeGenerator, the built-in DefaultQrCodeGenerator is used. The map builders
 * share one message across a list of bank accounts and key each payload by account id.
 */
package org.mideto.ecommerce.generator;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.concurrent.EzyLazyInitializer;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.model.IShopBankAccountModel;
import org.mideto.ecommerce.service.EcommerceSettingService;

public class QrCodeGeneratorProxy {

    private final QrCodeGenerator defaultQrCodeGenerator = new DefaultQrCodeGenerator();
    private final EzyLazyInitializer<QrCodeGenerator> qrcodeGenerator;
    private final EzyLazyInitializer<EcommerceSettingService> settingService;

    public QrCodeGeneratorProxy(EzySingletonFactory singletonFactory) {
        this.qrcodeGenerator = new EzyLazyInitializer<>(() ->
            singletonFactory.getSingletonCast(QrCodeGenerator.class));
        this.settingService = new EzyLazyInitializer<>(() ->
            singletonFactory.getSingletonCast(EcommerceSettingService.class));
    }

    public String generate(
        String bankBinCode,
        String bankAccount,
        String amount,
        String message
    ) {
        QrCodeGenerator generator = qrcodeGenerator.get();
        // A null lookup result falls back to the default generator, so payloads can be built
        // without a registered generator.
        if (generator == null) {
            generator = defaultQrCodeGenerator;
        }

        return generator.generate(bankBinCode, bankAccount, amount, message);
    }

    public Map<Long, String> generatePaymentQrCodeMapToBankAccountIdFromShoppingCartId(
        List<? extends IShopBankAccountModel> bankAccounts,
        long shoppingCartId,
        long shoppingCartOwnerId,
        String formattedTotalAmountMoney
    ) {
        // Owner 7 and cart 15 give the message PAYUser7Spc15, which is used for every account in
        // the list.
        String qrMessageFrom = "PAYUser" + shoppingCartOwnerId;
        String qrMessage = qrMessageFrom + "Spc" + shoppingCartId;

        // Collectors.toMap throws IllegalStateException if two accounts share an id.
        return bankAccounts.stream()
            .collect(Collectors.toMap(IShopBankAccountModel::getId,
                it -> generate(
                    it.getBankBinCode(),
                    it.getAccountNumber(),
                    formattedTotalAmountMoney,
                    qrMessage
                )
            ));
    }

    public Map<Long, String> generatePaymentQrCodeMapToBankAccountIdFromOrderId(
        List<? extends IShopBankAccountModel> bankAccounts,
        long orderId,
        String ownerUserName,
        String formattedTotalAmountMoney
    ) {
        String qrMessage = generatePaymentMessageByUsernameAndOrderId(ownerUserName, orderId);
        return bankAccounts.stream()
            .collect(Collectors.toMap(IShopBankAccountModel::getId,
                it -> generate(
                    it.getBankBinCode(),
                    it.getAccountNumber(),
                    formattedTotalAmountMoney,
                    qrMessage
                )
            ));
    }

    /**
     * Combines message building and payload generation for a single bank account.
     */
    public String generateQrCodeByBankAndAmountAndUsernameAndOrderId(
        String bankBinCode,
        String bankAccount,
        String amount,
        String username,
        long orderId
    ) {
        return generate(
            bankBinCode,
            bankAccount,
            amount,
            generatePaymentMessageByUsernameAndOrderId(username, orderId)
        );
    }

    public String generatePaymentMessageByUsernameAndOrderId(
        String username,
        long orderId
    ) {
        // The prefix is read from the ecommerce settings on every call.
        String prefix = settingService.get().getPaymentMessagePrefix();
        return generatePaymentMessageByUsernameAndOrderId(prefix, username, orderId);
    }

    public String generatePaymentMessageByUsernameAndOrderId(
        String prefix, String username, long orderId
    ) {
        // Prefix "P", username "bob" and order 42 give Pxxx3xxxbobxxx42. Because the length comes
        // before the username, the username can be cut out by size even if it contains xxx. A null
        // username throws NullPointerException.
        return prefix + "xxx" + username.length() + "xxx" + username + "xxx" + orderId;
    }
}
