/*
 * Validates a request that records a product's remaining stock in a warehouse. Warehouse, product
 * and amount errors are collected into one map and thrown together as a single bad-request
 * exception.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.request.SaveWarehouseProductRequest;
import org.mideto.ecommerce.service.ProductService;
import org.mideto.ecommerce.service.ShopWarehouseService;

@AllArgsConstructor
public class ShopWarehouseProductValidator {

    private final ProductService productService;
    private final ShopWarehouseService warehouseService;

    public void validate(SaveWarehouseProductRequest request) {
        Map<String, String> errors = new HashMap<>();
        long warehouseId = request.getWarehouseId();
        // Ids of zero or below count as absent and skip the lookup, so only positive ids are
        // checked against storage.
        if (warehouseId <= 0) {
            errors.put("warehouseId", "required");
        } else if (warehouseService.getWarehouseById(warehouseId) == null) {
            errors.put("warehouseId", "invalid");
        }

        long productId = request.getProductId();
        if (productId <= 0) {
            errors.put("productId", "required");
        } else if (productService.getProductById(productId) == null) {
            errors.put("productId", "invalid");
        }

        BigInteger remainingAmount = request.getRemainingAmount();
        // The remaining amount is required; zero is allowed and only negative values are invalid.
        if (remainingAmount == null) {
            errors.put("remainingAmount", "required");
        } else if (remainingAmount.compareTo(BigInteger.ZERO) < 0) {
            errors.put("remainingAmount", "invalid");
        }

        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }
}
