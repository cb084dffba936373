/*
 * Validates shop warehouses. Lookups by id throw not-found, and add and edit request checks gather
 * field errors into a map and then throw one bad-request exception. The private checker prefixes
 * error keys with "add" or "edit". After it runs, the public paths check that the display name is
 * unique within the shop.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.request.SaveShopWarehouseRequest;
import org.mideto.ecommerce.service.ShopWarehouseService;
import org.mideto.ezyplatform.util.Strings;

@AllArgsConstructor
public class ShopWarehouseValidator {

    private final ShopWarehouseService warehouseService;

    /**
     * Returns the warehouse so that callers can use it without a second lookup.
     */
    public ShopWarehouseModel validateWarehouseId(long warehouseId) {
        ShopWarehouseModel warehouse = warehouseService.getWarehouseById(warehouseId);
        if (warehouse == null) {
            throw new HttpNotFoundException(Collections.singletonMap("warehouse", "notFound"));
        }
        return warehouse;
    }

    /**
     * A warehouse owned by another shop is reported exactly like a missing one, so the response
     * does not reveal whether the id exists elsewhere.
     */
    public ShopWarehouseModel validateShopWarehouseId(
        long shopId,
        long warehouseId
    ) {
        ShopWarehouseModel warehouse = warehouseService.getWarehouseById(warehouseId);
        if (warehouse == null || warehouse.getShopId() != shopId) {
            throw new HttpNotFoundException(Collections.singletonMap("warehouse", "notFound"));
        }
        return warehouse;
    }

    public void validate(
        long shopId,
        SaveShopWarehouseRequest request
    ) {
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);
        // Uniqueness is checked only when the name passed the format check. The lookup is scoped
        // by shopId, so the same name in another shop is not a duplicate.
        if (!errors.containsKey("addShopWarehouseDisplayName")) {
            ShopWarehouseModel warehouse = warehouseService.getWarehouseByShopIdAndDisplayName(
                shopId,
                request.getDisplayName()
            );
            if (warehouse != null) {
                errors.put("addShopWarehouseDisplayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(
        long shopId,
        long warehouseId,
        SaveShopWarehouseRequest request
    ) {
        Map<String, String> errors = new HashMap<>();
        ShopWarehouseModel warehouse = warehouseService.getWarehouseById(warehouseId);
        // A shopId of zero or less skips the ownership comparison entirely.
        if (shopId > 0 && warehouse.getShopId() != shopId) {
            errors.put("shopId", "invalid");
        }
        validate("edit", errors, request);
        if (!errors.containsKey("editShopWarehouseDisplayName")) {
            warehouse = warehouseService.getWarehouseByShopIdAndDisplayName(
                shopId,
                request.getDisplayName()
            );
            // Matching the warehouse being edited is allowed. Warehouse 3 keeping its own name
            // passes, while a name already held by warehouse 4 in the same shop is reported as
            // duplicated.
            if (warehouse != null
                && warehouse.getId() != warehouseId) {
                errors.put("editShopWarehouseDisplayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveShopWarehouseRequest request
    ) {
        String warehouseDisplayName = request.getDisplayName();
        if (EzyStrings.isBlank(warehouseDisplayName) || Strings.containInvalidSpaces(warehouseDisplayName)) {
            errors.put(action + "ShopWarehouseDisplayName", "required");
        }

        long countryId = request.getCountryId();
        // A country id of zero or less means that no country was chosen.
        if (countryId <= 0L) {
            errors.put(action + "ShopWarehouseCountry", "required");
        }
    }
}
