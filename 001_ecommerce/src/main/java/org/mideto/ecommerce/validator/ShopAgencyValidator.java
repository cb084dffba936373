/*
 * Validates shop agencies through a lookup by ID, a lookup scoped to a shop, and checks on add and
 * edit requests. Add and edit share the private prefixed check for tier and display name. They
 * then look for another agency in the same shop with that display name, but only when the name
 * itself passed. Field errors gather in one map and are thrown together as a bad request, while an
 * unknown agency ID throws not found.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.request.SaveShopAgencyRequest;
import org.mideto.ecommerce.service.ShopAgencyService;
import org.mideto.ezyplatform.util.Strings;

@AllArgsConstructor
public class ShopAgencyValidator {

    private final ShopAgencyService agencyService;

    public ShopAgencyModel validateAgencyId(long agencyId) {
        ShopAgencyModel agency = agencyService.getAgencyById(agencyId);
        if (agency == null) {
            throw new HttpNotFoundException(Collections.singletonMap("agency", "notFound"));
        } else {
            return agency;
        }
    }

    /**
     * An agency belonging to another shop is reported exactly like a missing one, so callers get
     * the same 404 either way.
     */
    public ShopAgencyModel validateShopAgencyId(long shopId, long agencyId) {
        ShopAgencyModel agency = agencyService.getAgencyById(agencyId);
        if (agency == null || agency.getShopId() != shopId) {
            throw new HttpNotFoundException(Collections.singletonMap("agency", "notFound"));
        } else {
            return agency;
        }
    }

    public void validate(long shopId, SaveShopAgencyRequest request){
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);
        // The lookup is keyed by shopId, so a display name only needs to be unique within the
        // given shop.
        if (!errors.containsKey("addShopAgencyDisplayName")) {
            ShopAgencyModel shopAgency = agencyService.getAgencyByShopIdAndDisplayName(
                shopId,
                request.getDisplayName()
            );
            if (shopAgency != null) {
                errors.put("addShopAgencyDisplayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }

    }

    public void validate(
        long shopId,
        long agencyId,
        SaveShopAgencyRequest request
    ) {
        Map<String, String> errors = new HashMap<>();
        // Throws 404 at once for an unknown ID; an agency of a different shop is instead added as
        // a shopId error, and the field checks still run.
        ShopAgencyModel agency = validateAgencyId(agencyId);
        if (agency.getShopId() != shopId) {
            errors.put("shopId", "invalid");
        }
        validate("edit", errors, request);
        if (!errors.containsKey("editShopAgencyDisplayName")) {
            // Reuses the agency variable, since the loaded agency is not needed after the shop
            // check above.
            agency = agencyService.getAgencyByShopIdAndDisplayName(
                shopId,
                request.getDisplayName()
            );
            // Keeping the agency's own current name is allowed, because the found agency's ID
            // equals agencyId.
            if (agency != null && agency.getId() != agencyId) {
                errors.put("editShopAgencyDisplayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveShopAgencyRequest request
    ) {
        int tier = request.getTier();
        // Tier 0 is accepted; only negative tiers fail.
        if(tier < 0) {
            errors.put(action + "ShopAgencyTier", "invalid");
        }

        String agencyDisplayName = request.getDisplayName();
        // A blank name and a name rejected by containInvalidSpaces both get the required code.
        if (EzyStrings.isBlank(agencyDisplayName)
            || Strings.containInvalidSpaces(agencyDisplayName)) {
            errors.put(action + "ShopAgencyDisplayName", "required");
        }
    }
}
