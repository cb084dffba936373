/*
 * Checks a QR code generation request for a required bank account and for the lengths of its bank
 * account, amount and message. It throws one bad-request exception that lists every failing field.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.request.GenerateQrCodeRequest;

public class QrCodeValidator {

    public void validate(GenerateQrCodeRequest request) {
        Map<String, String> errors = new HashMap<>();
        // Bank account is the only required field; it may be up to 100 characters.
        String bankAccount = request.getBankAccount();
        if (EzyStrings.isBlank(bankAccount)) {
            errors.put("bankAccount", "required");
        } else if(bankAccount.length() > 100) {
            errors.put("bankAccount", "tooLong");
        }
        String amount = request.getAmount();
        // Amount and message are optional strings: null skips them, and an empty string passes
        // because only length is tested.
        if (amount != null) {
            if(amount.length() > 100) {
                errors.put("amount", "tooLong");
            }
        }
        String message = request.getMessage();
        if(message != null) {
            if(message.length() > 300) {
                errors.put("message", "tooLong");
            }
        }
        if(errors.size() > 0)
            throw new HttpBadRequestException(errors);
    }
}
