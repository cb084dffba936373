/*
 * Validates bank add and edit requests and looks banks up by id. Both public validate forms share
 * the required-field check for code and name, prefixing error keys with add or edit. They then
 * check that the code and BIN code are not used by another bank, and all errors are thrown
 * together as one bad-request.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.request.SaveBankRequest;
import org.mideto.ecommerce.service.BankService;

@AllArgsConstructor
public class BankValidator {

    private final BankService bankService;

    public void validate(SaveBankRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);
        // Runs only for a non-blank code, so a blank code reports just required and never a
        // duplicate under the same key.
        String bankCode = request.getBankCode();
        if (
            EzyStrings.isNotBlank(bankCode) &&
                bankService.getBankByCode(bankCode) != null
        ) {
            errors.put("addBankCode", "duplicated");
        }
        // The BIN code is not required, but when it is given it must be unused.
        String bankBinCode = request.getBankBinCode();
        if (
            EzyStrings.isNotBlank(bankBinCode) &&
                bankService.getBankByBinCode(bankBinCode) != null
        ) {
            errors.put("addBankBinCode", "duplicated");
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(long bankId, SaveBankRequest request) {
        // A missing bank throws not-found before any field is checked.
        validateBankId(bankId);
        Map<String, String> errors = new HashMap<>();
        validate("edit", errors, request);
        String bankCode = request.getBankCode();
        if (EzyStrings.isNotBlank(bankCode)) {
            BankModel tmpBank = bankService.getBankByCode(bankCode);
            // A match on the bank being edited is not a duplicate, so saving unchanged codes
            // passes; editing bank 5 to a code held by bank 5 is fine, but a code held by bank 7
            // is not.
            if (
                tmpBank != null &&
                    bankId != tmpBank.getId()
            ) {
                errors.put("editBankCode", "duplicated");
            }
        }
        String bankBinCode = request.getBankBinCode();
        if (EzyStrings.isNotBlank(bankBinCode)) {
            BankModel tmpBank = bankService.getBankByBinCode(bankBinCode);
            if (
                tmpBank != null &&
                    bankId != tmpBank.getId()
            ) {
                errors.put("editBankBinCode", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveBankRequest request
    ) {
        if (EzyStrings.isBlank(request.getBankCode())) {
            // Keys carry the action prefix, for example addBankCode or editBankName.
            errors.put(action + "BankCode", "required");
        }
        if (EzyStrings.isBlank(request.getBankName())) {
            errors.put(action + "BankName", "required");
        }
    }

    public BankModel validateBankId(long bankId) {
        BankModel bank = bankService.getBankById(bankId);
        if (bank == null) {
            throw new HttpNotFoundException(Collections.singletonMap("bank", "notFound"));
        }
        return bank;
    }
}
