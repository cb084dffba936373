/*
 * Checks price-related requests without any service lookups. A discount percent must be present
 * and lie between 0 and 100. A batch of product prices must be non-empty, with no negative price
 * or original price. Each check throws one bad request holding its errors.
 */
package org.mideto.ecommerce.validator;

import static com.tvd12.ezyfox.io.EzyCollections.isEmpty;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.request.DiscountOnProductsRequest;
import org.mideto.ecommerce.request.SaveProductPriceWithCodeRequest;
import org.mideto.ecommerce.request.SaveProductPriceWithCodesRequest;

public class ProductPriceValidator {

    public void validate(DiscountOnProductsRequest request) {
        Map<String, String> errors = new HashMap<>();
        BigDecimal discountPercent = request.getDiscountPercent();
        if (discountPercent == null) {
            errors.put("discountPercent", "required");
        }
        else if (discountPercent.compareTo(BigDecimal.ZERO) < 0
            || discountPercent.compareTo(BigDecimal.valueOf(100)) > 0) {
            errors.put("discountPercent", "invalid");
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(SaveProductPriceWithCodesRequest request) {
        Map<String, String> errors = new HashMap<>();
        List<SaveProductPriceWithCodeRequest> productPrices = request.getProductPrices();
        if (isEmpty(productPrices)) {
            errors.put("productPrices", "required");
        }
        else {
            // Stops at the first negative value, so at most one productPrices invalid entry is
            // reported and the failing item is not identified. Null prices are allowed.
            for (SaveProductPriceWithCodeRequest productPrice : productPrices) {
                BigDecimal price = productPrice.getPrice();
                if (price != null && price.compareTo(BigDecimal.ZERO) < 0) {
                    errors.put("productPrices", "invalid");
                    break;
                }
                BigDecimal originalPrice = productPrice.getOriginalPrice();
                if (originalPrice != null && originalPrice.compareTo(BigDecimal.ZERO) < 0) {
                    errors.put("productPrices", "invalid");
                    break;
                }
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }
}
