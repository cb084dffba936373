/*
 * Validates vouchers. It offers an id lookup that throws not-found, and add and edit request
 * checks that gather action-prefixed field errors into one map and throw a single bad-request
 * exception. A code lookup for a user is delegated to DiscountAmountFetcher. Field checks only
 * test ranges and presence; none of them queries storage.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.fetcher.DiscountAmountFetcher;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.request.SaveVoucherRequest;
import org.mideto.ecommerce.service.VoucherService;
import org.mideto.ezyplatform.util.Strings;

@AllArgsConstructor
public class VoucherValidator {

    private final DiscountAmountFetcher discountAmountFetcher;
    private final VoucherService voucherService;

    /**
     * Returns the voucher so callers can reuse it after confirming that it exists.
     */
    public VoucherModel validateVoucherId(long voucherId) {
        VoucherModel voucher = voucherService.getVoucherById(voucherId);
        if (voucher == null) {
            throw new HttpNotFoundException(Collections.singletonMap("voucher", "noFound"));
        }
        return voucher;
    }

    public void validate(SaveVoucherRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(
        long voucherId,
        SaveVoucherRequest request
    ) {
        Map<String, String> errors = new HashMap<>();
        // Existence is checked before any field, so an unknown id throws not-found even when the
        // request also has field errors.
        validateVoucherId(voucherId);
        validate("edit", errors, request);
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveVoucherRequest request
    ) {
        // The code only needs to be non-blank. The display name is also rejected when
        // Strings.containInvalidSpaces flags it.
        if (EzyStrings.isBlank(request.getCode())) {
            errors.put(action + "VoucherCode", "required");
        }
        String voucherDisplayName = request.getDisplayName();
        if (EzyStrings.isBlank(voucherDisplayName) || Strings.containInvalidSpaces(voucherDisplayName)) {
            errors.put(action + "VoucherDisplayName", "required");
        }
        BigDecimal discountAmount = request.getDiscountAmount();
        // The amount fields are optional. Null skips the check, zero is accepted, and only
        // negative values are invalid.
        if (discountAmount != null && discountAmount.compareTo(BigDecimal.ZERO) < 0) {
            errors.put(action + "VoucherDiscountAmount", "invalid");
        }
        BigDecimal discountPercent = request.getDiscountPercent();
        // The percent must lie between 0 and 100 inclusive, so 100 passes and 100.5 fails.
        if (discountPercent != null
            && (discountPercent.compareTo(BigDecimal.ZERO) < 0
            || discountPercent.compareTo(BigDecimal.valueOf(100)) > 0)) {
            errors.put(action + "VoucherDiscountPercent", "invalid");
        }
        BigDecimal maxDiscountAmount = request.getMaxDiscountAmount();
        if (maxDiscountAmount != null && maxDiscountAmount.compareTo(BigDecimal.ZERO) < 0) {
            errors.put(action + "VoucherMaxDiscountAmount", "invalid");
        }
        BigDecimal minAmountToDiscount = request.getMinAmountToDiscount();
        if (minAmountToDiscount != null && minAmountToDiscount.compareTo(BigDecimal.ZERO) < 0) {
            errors.put(action + "VoucherMinAmountToDiscount", "invalid");
        }
        // The quantities are primitive longs, so they are always present, and zero passes.
        long quantity = request.getQuantity();
        if (quantity < 0) {
            errors.put(action + "VoucherQuantity", "invalid");
        }
        long quantityPerUser = request.getQuantityPerUser();
        if (quantityPerUser < 0) {
            errors.put(action + "VoucherQuantityPerUser", "invalid");
        }
        long validFrom = request.getValidFrom();
        long expiredAt = request.getExpiredAt();
        // An expiredAt of zero or less means no expiry and skips the check. Otherwise it must be
        // strictly after validFrom: with validFrom 1000, an expiredAt of 1000 fails and 1001
        // passes.
        if (expiredAt > 0 && expiredAt <= validFrom) {
            errors.put(action + "VoucherExpiredAt", "invalid");
        }
    }

    /**
     * Delegates entirely to getAvailableVoucherByCode with the flag true; what counts as available
     * and what happens when no voucher matches is decided there.
     */
    public VoucherModel validate(
        long userId,
        String code
    ) {
        return discountAmountFetcher.getAvailableVoucherByCode(
            userId,
            code,
            true
        );
    }
}
