/*
 * Checks product-category requests before the service acts on them. Id and name lookups throw a
 * 404 when nothing is found. Save requests are first checked for field format, then for name
 * clashes with stored categories. Each save check collects errors into a map keyed by action
 * prefix plus field, such as "addCategoryName" or "editCategoryDisplayName", and throws one
 * HttpBadRequestException holding all of them. The shared format method runs first, and each
 * duplicate lookup runs only for a field that passed it, so a blank name never reaches the
 * service.
 */
package org.mideto.ecommerce.validator;

import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static com.tvd12.ezyfox.io.EzyStrings.isNotBlank;
import static java.util.Collections.singletonMap;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.request.SaveProductCategoryRequest;
import org.mideto.ecommerce.service.ProductCategoryService;

public class ProductCategoryValidator {

    /**
     * Name and display name share these inclusive bounds: 3 to 120 characters pass, "ab" gives
     * tooShort and a 121-character value gives overLength.
     */
    private static final int MIN_CATEGORY_NAME_LENGTH = 3;
    private static final int MAX_CATEGORY_NAME_LENGTH = 120;
    /**
     * The description has no minimum and is length-checked only when it is not blank.
     */
    private static final int MAX_CATEGORY_DESCRIPTION_LENGTH = 12_000;

    private final ProductCategoryService productCategoryService;

    /**
     * Returns the stored category for the caller's use; a null from the service becomes a 404
     * keyed category.
     */
    public ProductCategoryModel validateCategoryId(long categoryId) {
        ProductCategoryModel categoryModel =
            productCategoryService.getCategoryById(categoryId);
        if (categoryModel == null) {
            throw new HttpNotFoundException(
                singletonMap("category", "notFound")
            );
        }
        return categoryModel;
    }

    /**
     * Same 404 rule as validateCategoryId, but the lookup is by name.
     */
    public ProductCategoryModel validateCategoryName(String categoryName) {
        ProductCategoryModel categoryModel =
            productCategoryService.getCategoryByName(categoryName);
        if (categoryModel == null) {
            throw new HttpNotFoundException(
                singletonMap("category", "notFound")
            );
        }
        return categoryModel;
    }

    /**
     * Add flow: any stored category with the same name or display name counts as duplicated,
     * because there is no own id to exclude.
     */
    public void validate(SaveProductCategoryRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, "add", request);
        // Skipping the lookup when the field already has an error keeps that first error, so a
        // blank name reports required rather than duplicated.
        if (!errors.containsKey("addCategoryName")) {
            ProductCategoryModel model =
                productCategoryService.getCategoryByName(request.getName());
            if (model != null) {
                errors.put("addCategoryName", "duplicated");
            }
        }
        if (!errors.containsKey("addCategoryDisplayName")) {
            ProductCategoryModel model =
                productCategoryService.getCategoryByDisplayName(
                    request.getDisplayName()
                );
            if (model != null) {
                errors.put(
                    "addCategoryDisplayName",
                    "duplicated"
                );
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Edit flow: the category must exist first, so a missing id gives a 404 before any 400. A
     * clash counts only when the match has a different id, so saving a category with its own
     * unchanged name passes.
     */
    public ProductCategoryModel validate(
        long categoryId,
        SaveProductCategoryRequest request) {
        ProductCategoryModel categoryModel =
            this.validateCategoryId(categoryId);
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, "edit", request);
        if (!errors.containsKey("editCategoryName")) {
            ProductCategoryModel model =
                productCategoryService.getCategoryByName(request.getName());
            // Example: editing id 7 with the name "shoes" passes if id 7 holds that name, and
            // gives editCategoryName duplicated if id 9 holds it.
            if (model != null && model.getId() != categoryModel.getId()) {
                errors.put("editCategoryName", "duplicated");
            }
        }
        if (!errors.containsKey("editCategoryDisplayName")) {
            ProductCategoryModel model =
                productCategoryService.getCategoryByDisplayName(
                    request.getDisplayName()
                );
            if (model != null && model.getId() != categoryModel.getId()) {
                errors.put(
                    "editCategoryDisplayName",
                    "duplicated"
                );
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
        return categoryModel;
    }

    /**
     * Adds to the caller's map without throwing, so the add and edit flows can append duplicate
     * errors to the same map and throw once.
     */
    public void validate(
        Map<String, String> errors,
        String action,
        SaveProductCategoryRequest request) {
        String categoryName = request.getName();
        if (isBlank(categoryName)) {
            errors.put(action + "CategoryName", "required");
        }
        else if (categoryName.length() < MIN_CATEGORY_NAME_LENGTH) {
            errors.put(action + "CategoryName", "tooShort");
        }
        else if (categoryName.length() > MAX_CATEGORY_NAME_LENGTH) {
            errors.put(action + "CategoryName", "overLength");
        }

        String categoryDisplayName = request.getDisplayName();
        if (isBlank(categoryDisplayName)) {
            errors.put(
                action + "CategoryDisplayName",
                "required"
            );
        }
        else if (categoryDisplayName.length() < MIN_CATEGORY_NAME_LENGTH) {
            errors.put(
                action + "CategoryDisplayName",
                "tooShort"
            );
        }
        else if (categoryDisplayName.length() > MAX_CATEGORY_NAME_LENGTH) {
            errors.put(
                action + "CategoryDisplayName",
                "overLength"
            );
        }

        String categoryDescription = request.getDescription();
        if (isNotBlank(categoryDescription)
            && categoryDescription.length() > MAX_CATEGORY_DESCRIPTION_LENGTH) {
            errors.put(
                action + "CategoryDescription",
                "overLength"
            );
        }
    }

    /**
     * Guards a parent assignment: the category must exist, and a parentId equal to the category's
     * own id is rejected as duplicated. Any other parentId passes here without a lookup.
     */
    public void validate(
        long categoryId,
        long parentId) {
        this.validateCategoryId(categoryId);
        if (categoryId == parentId) {
            throw new HttpBadRequestException(
                singletonMap("parentId", "duplicated")
            );
        }
    }

    public ProductCategoryValidator(ProductCategoryService productCategoryService) {
        this.productCategoryService = productCategoryService;
    }
}
