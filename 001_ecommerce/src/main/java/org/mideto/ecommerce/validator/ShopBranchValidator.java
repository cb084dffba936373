/*
 * Validates shop branches through an ID check scoped to a shop and through add and edit requests
 * that need a name, an address and four region IDs. Add and edit share the private prefixed check.
 * Only when the name passed do they look up a branch with the same name in the same shop and
 * report a duplicate. All problems are thrown together as one bad-request exception with shopId,
 * field or duplicate keys, including a branch that is missing or owned by another shop.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.request.SaveShopBranchRequest;
import org.mideto.ecommerce.service.ShopBranchService;
import org.mideto.ezyplatform.util.Strings;

@AllArgsConstructor
public class ShopBranchValidator {

    private final ShopBranchService branchService;

    /**
     * Returns the branch only when it exists and belongs to shopId; otherwise it throws a bad
     * request with shopId invalid, so the returned value is never null.
     */
    public ShopBranchModel validateShopBranchId(
        long shopId,
        long branchId
    ) {
        Map<String, String> errors = new HashMap<>();
        ShopBranchModel branch = branchService.getBranchById(branchId);
        if (branch == null || branch.getShopId() != shopId) {
            errors.put("shopId", "invalid");
        }
        if(errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
        return branch;
    }

    public void validate(long shopId, SaveShopBranchRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);

        // Skipped when the name failed, so the name lookup never receives a blank or rejected
        // name.
        if (!errors.containsKey("addShopBranchName")) {
            ShopBranchModel shopBranch = branchService.getBranchByShopIdAndBranchName(
                shopId,
                request.getBranchName()
            );
            if (shopBranch != null) {
                errors.put("addShopBranchName", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(
        long shopId,
        long branchId,
        SaveShopBranchRequest request
    ) {
        Map<String, String> errors = new HashMap<>();
        ShopBranchModel branch = branchService.getBranchById(branchId);
        // Unlike the agency edit path, a missing branch does not throw not found; it becomes a
        // shopId error next to any field errors.
        if (branch == null || branch.getShopId() != shopId) {
            errors.put("shopId", "invalid");
        }
        validate("edit", errors, request);
        if (!errors.containsKey("editShopBranchName")) {
            branch = branchService.getBranchByShopIdAndBranchName(
                shopId,
                request.getBranchName()
            );
            // Renaming a branch to its own current name is allowed, because the found branch's ID
            // equals branchId.
            if (branch != null && branch.getId() != branchId) {
                errors.put("editShopBranchName", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        String action,
        Map<String, String> errors,
        SaveShopBranchRequest request
    ) {
        String branchName = request.getBranchName();
        // A blank name and a name rejected by containInvalidSpaces both give required.
        if (EzyStrings.isBlank(branchName)
            || Strings.containInvalidSpaces(branchName)) {
            errors.put(action + "ShopBranchName", "required");
        }
        if (EzyStrings.isBlank(request.getBranchAddress())) {
            errors.put(action + "ShopBranchAddress", "required");
        }

        // Each region ID (country, province, district and ward) must be positive and is checked on
        // its own with no lookup, so a positive but unknown ID passes here.
        long countryId = request.getCountryId();
        if(countryId <= 0) {
            errors.put(action + "ShopBranchCountry", "required");
        }

        long provinceId = request.getProvinceId();
        if(provinceId <= 0) {
            errors.put(action + "ShopBranchProvince", "required");
        }

        long districtId = request.getDistrictId();
        if(districtId <= 0) {
            errors.put(action + "ShopBranchDistrict", "required");
        }

        long wardId = request.getWardId();
        if(wardId <= 0) {
            errors.put(action + "ShopBranchWard", "required");
        }
    }
}
