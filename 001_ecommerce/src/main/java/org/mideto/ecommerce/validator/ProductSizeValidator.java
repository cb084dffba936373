/*
 * Checks product-size requests. A list of size names may hold at most 12 entries, none of them
 * blank. A single size save needs a name and display name, an amount that is not negative, and a
 * name not used by another size of the same product. The shared format method throws on its own,
 * so the duplicate lookup in the add and edit flows runs only for well-formed requests.
 */
package org.mideto.ecommerce.validator;

import static com.tvd12.ezyfox.io.EzyCollections.isEmpty;
import static com.tvd12.ezyfox.io.EzyStrings.isBlank;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.request.SaveProductSizeNamesRequest;
import org.mideto.ecommerce.request.SaveProductSizeRequest;
import org.mideto.ecommerce.service.ProductSizeService;

public class ProductSizeValidator {

    private final ProductSizeService productSizeService;

    /**
     * More than 12 names gives tooMany; exactly 12 passes.
     */
    private static final int MAX_SIZE_NAMES = 12;

    public void validate(SaveProductSizeNamesRequest request) {
        List<String> sizeNames = request.getSizeNames();
        Map<String, String> errors = new HashMap<>();
        // A null or empty list passes with no errors.
        if (!isEmpty(sizeNames)) {
            if (sizeNames.size() > MAX_SIZE_NAMES) {
                errors.put("sizeNames", "tooMany");
            } else {
                // Every blank entry writes the same key, so any number of blanks yields one
                // invalid entry. The loop does not stop early.
                for (String sizeName : sizeNames) {
                    if (isBlank(sizeName)) {
                        errors.put("sizeNames", "invalid");
                    }
                }
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Add flow: any size of this product with the same name is a duplicate.
     */
    public void validate(long productId, SaveProductSizeRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, request);
        if (errors.isEmpty()) {
            ProductSizeModel productSize = productSizeService
                .getProductSizeByProductIdAndSizeName(
                    productId,
                    request.getSizeName()
                );
            if (productSize != null) {
                errors.put("sizeName", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Edit flow: a match carrying productSizeId itself is not a clash, so keeping the same name
     * passes.
     */
    public void validate(
        long productId,
        long productSizeId,
        SaveProductSizeRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate(errors, request);
        if (errors.isEmpty()) {
            ProductSizeModel productSize =
                productSizeService.getProductSizeByProductIdAndSizeName(
                    productId,
                    request.getSizeName()
                );
            if (productSize != null && productSize.getId() != productSizeId) {
                errors.put("sizeName", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Throws by itself on any failure rather than returning errors to the caller. A null amount
     * passes, and so does zero.
     */
    public void validate(
        Map<String, String> errors,
        SaveProductSizeRequest request) {
        if (isBlank(request.getSizeName())) {
            errors.put("sizeName", "required");
        }
        if (isBlank(request.getSizeDisplayName())) {
            errors.put("sizeDisplayName", "required");
        }
        BigInteger productAmount = request.getAmount();
        if (productAmount != null && productAmount.compareTo(BigInteger.ZERO) < 0) {
            errors.put("productAmount", "invalid");
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public ProductSizeValidator(ProductSizeService productSizeService) {
        this.productSizeService = productSizeService;
    }
}
