/*
 * Validates shop create and edit requests and checks that a shop id exists, throwing HTTP
 * exceptions instead of returning results. Both request paths fill one error map through the
 * private field checker, whose keys are prefixed with the action ("add" or "edit"). They then look
 * the shop name up to check uniqueness and throw one bad-request exception if any error was
 * recorded.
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
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.request.SaveShopRequest;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.util.Strings;
import org.mideto.ezyplatform.validator.DefaultValidator;

@AllArgsConstructor
public class ShopValidator {

    private final ShopService shopService;

    /**
     * Existence-only check: throws not-found when no shop has the id and returns nothing
     * otherwise.
     */
    public void validateShopId(long shopId) {
        ShopModel shop = shopService.getShopById(shopId);
        if (shop == null) {
            throw new HttpNotFoundException(Collections.singletonMap("shop", "notFound"));
        }
    }

    public void validate(SaveShopRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);
        // The name lookup runs only when no name error is recorded under this key, which avoids
        // querying with a blank name.
        if (!errors.containsKey("addShopName")) {
            ShopModel shop = shopService.getShopByName(request.getShopName());
            if (shop != null) {
                errors.put("addShopName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(
        long shopId,
        SaveShopRequest request
    ) {
        Map<String, String> errors = new HashMap<>();
        validate("edit", errors, request);
        if (!errors.containsKey("addShopName")) {
            ShopModel shop = shopService.getShopByName(request.getShopName());
            // Finding the edited shop's own name is not a duplicate; only a different shop id
            // counts. Renaming shop 5 to a name held by shop 5 passes, but a name held by shop 7
            // is rejected.
            if (shop != null &&
                shop.getId() != shopId) {
                errors.put("addShopName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveShopRequest request
    ) {
        String shopName = request.getShopName();
        // A name counts as missing both when it is blank and when Strings.containInvalidSpaces
        // flags it.
        if (EzyStrings.isBlank(shopName) || Strings.containInvalidSpaces(shopName)) {
            errors.put(action + "ShopName", "required");
        }

        String companyEmail = request.getCompanyEmail();
        // Email and phone are optional: only non-blank values have their format checked.
        if (EzyStrings.isNotBlank(companyEmail) && !DefaultValidator.isValidEmail(companyEmail)) {
            errors.put(action + "CompanyEmail", "required");
        }

        String companyPhoneNumber = request.getCompanyPhoneNumber();
        if (EzyStrings.isNotBlank(companyPhoneNumber) && !DefaultValidator.isValidPhone(companyPhoneNumber)) {
            errors.put(action + "CompanyPhoneNumber", "invalid");
        }

        BigDecimal taxPercent = request.getTaxPercent();
        // When given, the tax percent must lie between 0 and 100 inclusive, so -1 and 101 are
        // rejected.
        if (taxPercent != null
            && (taxPercent.compareTo(BigDecimal.ZERO) < 0
            || taxPercent.compareTo(BigDecimal.valueOf(100)) > 0
        )) {
            errors.put(action + "ShopTaxPercent", "invalid");
        }
    }
}
