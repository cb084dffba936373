/*
 * Validates shop bank account requests against the bank catalogue and checks that an account
 * belongs to a shop. Add and edit both run the private prefixed check. The edit path, like
 * validateShopBankAccountId, first records shopId invalid when the account is missing or owned by
 * another shop. A wrong owner and bad fields therefore come back together in one bad-request
 * response rather than as a not-found.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.request.SaveShopBankAccountRequest;
import org.mideto.ecommerce.service.BankService;
import org.mideto.ecommerce.service.ShopBankAccountService;

@AllArgsConstructor
public class ShopBankAccountValidator {

    private final BankService bankService;
    private final ShopBankAccountService bankAccountService;

    public void validate(SaveShopBankAccountRequest request) {
        Map<String, String> errors = new HashMap<>();
        // Only the request fields are checked on add; keys take the add prefix, e.g.
        // addShopBankId.
        validate("add", errors, request);
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(long shopId, long bankAccountId, SaveShopBankAccountRequest request) {
        Map<String, String> errors = new HashMap<>();
        ShopBankAccountModel bankAccount = bankAccountService.getBankAccountById(bankAccountId);
        if (bankAccount == null || bankAccount.getShopId() != shopId) {
            errors.put("shopId", "invalid");
        }
        validate("edit", errors, request);
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveShopBankAccountRequest request
    ) {
        long bankId = request.getBankId();
        // The bank is looked up for every request, including a zero or negative bankId, and a
        // missing bank gives notFound.
        BankModel bank = bankService.getBankById(bankId);
        if (bank == null) {
            errors.put(action + "ShopBankId", "notFound");
        }
        // Account number and owner name are only checked for being blank; no format or length rule
        // applies.
        if (EzyStrings.isBlank(request.getAccountNumber())) {
            errors.put(action + "ShopBankAccountAccountNumber", "required");
        }
        if (EzyStrings.isBlank(request.getAccountOwnerName())) {
            errors.put(action + "ShopBankAccountAccountOwnerName", "required");
        }
    }

    /**
     * Returns nothing; callers use it only for the bad-request exception it throws when the
     * account is missing or belongs to another shop.
     */
    public void validateShopBankAccountId(
        long shopId,
        long bankAccountId
    ) {
        Map<String, String> errors = new HashMap<>();
        ShopBankAccountModel bankAccount = bankAccountService.getBankAccountById(
            bankAccountId
        );
        if (bankAccount == null || bankAccount.getShopId() != shopId) {
            errors.put("shopId", "invalid");
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }
}
