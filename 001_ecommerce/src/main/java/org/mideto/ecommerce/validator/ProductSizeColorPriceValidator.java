/*
 * Checks a request that sets a price for a combination of size, color, material and currency. Each
 * id is optional: zero means not set and skips the lookup, a negative id is invalid, and a
 * positive id must resolve through its service or it gives notFound. The price is required and
 * must not be negative, while the original price is optional. All errors collect in one map and
 * are thrown together.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.request.SaveProductSizeColorPriceRequest;
import org.mideto.ecommerce.service.ProductColorService;
import org.mideto.ecommerce.service.ProductCurrencyService;
import org.mideto.ecommerce.service.ProductMaterialService;
import org.mideto.ecommerce.service.ProductSizeService;

public class ProductSizeColorPriceValidator {

    private final ProductColorService productColorService;
    private final ProductMaterialService productMaterialService;
    private final ProductSizeService productSizeService;
    private final ProductCurrencyService productCurrencyService;

    public void validate(SaveProductSizeColorPriceRequest request) {
        Map<String, String> errors = new HashMap<>();
        long sizeId = request.getSizeId();
        // Example: sizeId -1 gives invalid without a lookup, sizeId 5 with no stored size gives
        // notFound, and sizeId 0 passes untouched. The same pattern applies to the color, material
        // and currency ids below.
        if (sizeId < 0) {
            errors.put("sizeId", "invalid");
        }
        else if (sizeId > 0 && productSizeService.getProductSizeById(sizeId) == null) {
            errors.put("sizeId", "notFound");
        }
        long colorId = request.getColorId();
        if (colorId < 0) {
            errors.put("colorId", "invalid");
        }
        else if (colorId > 0 && productColorService.getProductColorById(colorId) == null) {
            errors.put("colorId", "notFound");
        }
        long materialId = request.getMaterialId();
        if (materialId < 0) {
            errors.put("materialId", "invalid");
        }
        else if (materialId > 0 && productMaterialService.getProductMaterialById(materialId) == null) {
            errors.put("materialId", "notFound");
        }
        long currencyId = request.getCurrencyId();
        if (currencyId < 0) {
            errors.put("currencyId", "invalid");
        }
        else if (currencyId > 0 && productCurrencyService.getCurrencyById(currencyId) == null) {
            errors.put("currencyId", "notFound");
        }
        // A null original price passes; only a given negative value is rejected.
        BigDecimal originalPrice = request.getOriginalPrice();
        if (originalPrice != null && originalPrice.compareTo(BigDecimal.ZERO) < 0) {
            errors.put("originalPrice", "invalid");
        }
        BigDecimal price = request.getPrice();
        // Unlike the original price, a missing price is an error; zero is accepted.
        if (price == null) {
            errors.put("price", "required");
        }
        else if (price.compareTo(BigDecimal.ZERO) < 0) {
            errors.put("price", "invalid");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public ProductSizeColorPriceValidator(
        ProductColorService productColorService,
        ProductMaterialService productMaterialService,
        ProductSizeService productSizeService,
        ProductCurrencyService productCurrencyService) {
        this.productColorService = productColorService;
        this.productMaterialService = productMaterialService;
        this.productSizeService = productSizeService;
        this.productCurrencyService = productCurrencyService;
    }
}
