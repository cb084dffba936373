/*
 * Checks product-color save requests. The color name, display name and code are required, and the
 * amount must not be negative. After that, no other color of the same product may use the color
 * name. Format errors throw at once from the shared method, so the duplicate lookup only sees
 * well-formed requests, and a name clash throws a bad request keyed colorName. Id lookups that
 * find nothing throw a 404.
 */
package org.mideto.ecommerce.validator;

import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static java.util.Collections.singletonMap;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.request.SaveProductColorRequest;
import org.mideto.ecommerce.service.ProductColorService;

public class ProductColorValidator {

    private final ProductColorService productColorService;

    /**
     * Returns the stored color; a null from the service becomes a 404 keyed productColor.
     */
    public ProductColorModel validateColorId(long productColorId) {
        ProductColorModel color = productColorService
            .getProductColorById(productColorId);
        if (color == null) {
            throw new HttpNotFoundException(
                singletonMap(
                    "productColor",
                    "notFound"
                )
            );
        }
        return color;
    }

    /**
     * Add flow: any color of this product with the same name counts as duplicated.
     */
    public void validate(
        long productId,
        SaveProductColorRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, request);
        if (errors.isEmpty()) {
            ProductColorModel productColor = productColorService
                .getProductColorByProductIdAndColorName(
                    productId,
                    request.getColorName()
                );
            if (productColor != null) {
                errors.put("colorName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Edit flow: a match carrying productColorId itself is not a clash, so keeping the same name
     * passes.
     */
    public void validate(
        long productId,
        long productColorId,
        SaveProductColorRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, request);
        if (errors.isEmpty()) {
            ProductColorModel productColor =
                productColorService.getProductColorByProductIdAndColorName(
                    productId,
                    request.getColorName()
                );
            if (productColor != null && productColor.getId() != productColorId) {
                errors.put("colorName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Throws by itself when any check fails instead of leaving errors for the caller. A null
     * amount passes, and zero passes, since only values below zero are rejected.
     */
    public void validate(
        Map<String, String> errors,
        SaveProductColorRequest request) {
        if (isBlank(request.getColorName())) {
            errors.put("colorName", "required");
        }
        if (isBlank(request.getColorDisplayName())) {
            errors.put("colorDisplayName", "required");
        }
        if (isBlank(request.getColorCode())) {
            errors.put("colorCode", "required");
        }
        BigInteger productAmount = request.getAmount();
        if (productAmount != null && productAmount.compareTo(BigInteger.ZERO) < 0) {
            errors.put("productAmount", "invalid");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public ProductColorValidator(ProductColorService productColorService) {
        this.productColorService = productColorService;
    }
}
