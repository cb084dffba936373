/*
 * Checks product-material save requests in two stages. First, the material name and display name
 * must be present and the amount must not be negative. Second, the material name must not already
 * be used by another material of the same product. The shared format method throws on its own, so
 * the duplicate lookup runs only after it passes and reports under materialName. Id lookups that
 * find nothing throw a 404 keyed productMaterial.
 */
package org.mideto.ecommerce.validator;

import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static java.util.Collections.singletonMap;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.request.SaveProductMaterialRequest;
import org.mideto.ecommerce.service.ProductMaterialService;

public class ProductMaterialValidator {

    private final ProductMaterialService productMaterialService;

    /**
     * Returns the stored material, so one call both checks for it and fetches it.
     */
    public ProductMaterialModel validateMaterialId(long productMaterialId) {
        ProductMaterialModel color = productMaterialService
            .getProductMaterialById(productMaterialId);
        if (color == null) {
            throw new HttpNotFoundException(
                singletonMap(
                    "productMaterial",
                    "notFound"
                )
            );
        }
        return color;
    }

    /**
     * Add flow: any material of this product with this name is a duplicate.
     */
    public void validate(
        long productId,
        SaveProductMaterialRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, request);
        if (errors.isEmpty()) {
            ProductMaterialModel productMaterial = productMaterialService
                .getProductMaterialByProductIdAndMaterialName(
                    productId,
                    request.getMaterialName()
                );
            if (productMaterial != null) {
                errors.put("materialName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Edit flow: a name match counts only when its id differs from productMaterialId, so keeping
     * the same name passes.
     */
    public void validate(
        long productId,
        long productMaterialId,
        SaveProductMaterialRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, request);
        if (errors.isEmpty()) {
            ProductMaterialModel productMaterial =
                productMaterialService.getProductMaterialByProductIdAndMaterialName(
                    productId,
                    request.getMaterialName()
                );
            if (productMaterial != null && productMaterial.getId() != productMaterialId) {
                errors.put("materialName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Throws as soon as any check has failed instead of leaving errors for the caller, so callers
     * reach their duplicate lookup only with a well-formed request. A null amount passes, and so
     * does zero.
     */
    public void validate(
        Map<String, String> errors,
        SaveProductMaterialRequest request) {
        if (isBlank(request.getMaterialName())) {
            errors.put("materialName", "required");
        }
        if (isBlank(request.getMaterialDisplayName())) {
            errors.put("materialDisplayName", "required");
        }
        BigInteger productAmount = request.getAmount();
        if (productAmount != null && productAmount.compareTo(BigInteger.ZERO) < 0) {
            errors.put("productAmount", "invalid");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public ProductMaterialValidator(ProductMaterialService productMaterialService) {
        this.productMaterialService = productMaterialService;
    }
}
