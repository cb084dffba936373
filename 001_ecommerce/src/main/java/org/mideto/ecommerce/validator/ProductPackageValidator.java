/*
 * Resolves a product package by id for callers that need it to exist. Returns the stored model, or
 * throws a 404 keyed productPackage when the service returns null.
 */
package org.mideto.ecommerce.validator;

import static java.util.Collections.singletonMap;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import org.mideto.ecommerce.model.ProductPackageModel;
import org.mideto.ecommerce.service.ProductPackageService;

public class ProductPackageValidator {

    private final ProductPackageService productPackageService;

    /**
     * Returns the looked-up model, so one call both checks and fetches.
     */
    public ProductPackageModel validateProductPackageIdAndGet(
        long productPackageId) {
        ProductPackageModel productPackageModel = productPackageService
            .getProductPackageById(productPackageId);
        if (productPackageModel == null) {
            throw new HttpNotFoundException(
                singletonMap("productPackage", "notFound")
            );
        }
        return productPackageModel;
    }

    public ProductPackageValidator(ProductPackageService productPackageService) {
        this.productPackageService = productPackageService;
    }
}
