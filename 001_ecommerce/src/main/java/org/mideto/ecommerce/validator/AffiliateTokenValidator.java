/*
 * Checks affiliate tokens and their save requests, throwing ezyhttp exceptions instead of
 * returning flags. Two lookups return the token they find or throw not-found. The request checks
 * collect per-field errors into a map and throw one bad-request that lists them all. The edit form
 * of validate first requires the token id to exist, then runs the same field rules as the add
 * form.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.request.SaveAffiliateTokenRequest;
import org.mideto.ecommerce.service.AffiliateTokenService;

@AllArgsConstructor
public class AffiliateTokenValidator {

    private final AffiliateTokenService affiliateTokenService;

    public AffiliateTokenModel validateAffiliateTokenId(long affiliateTokenId) {
        AffiliateTokenModel affiliateToken =
            affiliateTokenService.getAffiliateTokenById(affiliateTokenId);
        if (affiliateToken == null) {
            throw new HttpNotFoundException(Collections.singletonMap("affiliateToken", "noFound"));
        }
        return affiliateToken;
    }

    /**
     * The lookup by user id and token value is left to the service; a null result, whatever the
     * cause, surfaces as not-found.
     */
    public AffiliateTokenModel validateAvailableAffiliateTokenValue(
        Long userId,
        String affiliateTokenValue
    ) {
        AffiliateTokenModel model =
            affiliateTokenService.getAvailableAffiliateTokenByAffiliateToken(
                userId,
                affiliateTokenValue
            );
        if (model == null) {
            throw new HttpNotFoundException(Collections.singletonMap("affiliateToken", "notFound"));
        }
        return model;
    }

    public void validate(SaveAffiliateTokenRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(long affiliateTokenId, SaveAffiliateTokenRequest request) {
        Map<String, String> errors = new HashMap<>();
        // Throws not-found before any field is checked, so a missing token never reports field
        // errors.
        validateAffiliateTokenId(affiliateTokenId);
        validate(errors, request);
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(Map<String, String> errors, SaveAffiliateTokenRequest request) {
        BigDecimal commissionAmount = request.getCommissionAmount();
        // Null means the amount was not given and passes; only negatives fail, so zero is
        // accepted.
        if (commissionAmount != null && commissionAmount.compareTo(BigDecimal.ZERO) < 0) {
            errors.put("commissionAmount", "invalid");
        }
        BigDecimal commissionPercent = request.getCommissionPercent();
        // The range 0 to 100 is inclusive: for example, 100 passes, while 100.5 and -0.1 fail.
        if (
            commissionPercent != null &&
                (
                    commissionPercent.compareTo(BigDecimal.ZERO) < 0 ||
                        commissionPercent.compareTo(BigDecimal.valueOf(100)) > 0
                )
        ) {
            errors.put("commissionPercent", "invalid");
        }
        long quantity = request.getQuantity();
        if (quantity < 0L) {
            errors.put("quantity", "invalid");
        }
        long quantityPerUser = request.getQuantityPerUser();
        if (quantityPerUser < 0L) {
            errors.put("quantityPerUser", "invalid");
        }
        long validFrom = request.getValidFrom();
        long expiredAt = request.getExpiredAt();
        // An expiry of 0 or less skips the check; otherwise it must be later than validFrom, so
        // validFrom 1000 with expiredAt 1000 fails and 1001 passes.
        if (expiredAt > 0L && expiredAt <= validFrom) {
            errors.put("expiredAt", "invalid");
        }
    }
}
