/*
 * Checks a checkout request's product id set against the shop's cart-size limit and rejects null
 * or non-positive ids, throwing one bad-request on failure.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.request.CheckoutRequest;
import org.mideto.ecommerce.service.EcommerceSettingService;

@AllArgsConstructor
public class CheckoutValidator {

    private final EcommerceSettingService settingService;

    public void validate(CheckoutRequest request) {
        Map<String, String> errors = new HashMap<>();
        Set<Long> productIds = request.getProductIds();
        if (productIds.size() > settingService.getMaxProductsInAShoppingCart()) {
            errors.put("productIds", "tooMany");
        }
        for (Long productId : productIds) {
            if (productId == null || productId <= 0) {
                // Shares the productIds key with the size check, so when both fail the map holds
                // only invalid; the loop stops at the first bad id.
                errors.put("productIds", "invalid");
                break;
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }
}
