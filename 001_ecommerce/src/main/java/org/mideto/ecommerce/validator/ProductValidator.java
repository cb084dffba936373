/*
 * Validates product create and edit requests, collecting every failing field into one map before
 * throwing a single bad-request exception. Both public validate methods delegate to the private
 * prefixed one, which checks name, code, stock counts, prices, tax, and the referenced currency
 * and shop. The edit path first confirms that the product exists and throws 404 otherwise.
 * Currency and shop lookups only run for positive IDs, so a non-positive ID gets invalid without a
 * service call.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.request.SaveProductRequest;
import org.mideto.ecommerce.service.ProductCurrencyService;
import org.mideto.ecommerce.service.ProductService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.util.Strings;

@AllArgsConstructor
public class ProductValidator {

    private final ShopService shopService;
    private final ProductService productService;
    private final ProductCurrencyService productCurrencyService;

    public ProductModel validateProductId(long productId) {
        ProductModel product = productService.getProductById(productId);
        if (product == null) {
            throw new HttpNotFoundException(Collections.singletonMap("product", "notFound"));
        } else {
            return product;
        }
    }

    /**
     * Keys carry the add prefix, e.g. addProductName or addProductPrice.
     */
    public void validate(SaveProductRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate("add", errors, request);
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(long productId, SaveProductRequest request) {
        // The return value is ignored; the call is made only for its 404 on an unknown product ID,
        // which happens before the request fields are checked.
        validateProductId(productId);
        Map<String, String> errors = new HashMap<>();
        validate("edit", errors, request);
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Each field writes at most one entry, and checking continues after a failure so the client
     * sees all problems at once.
     */
    private void validate(String prefix, Map<String, String> errors, SaveProductRequest request) {
        String productName = request.getProductName();
        if (EzyStrings.isBlank(productName)) {
            errors.put(prefix + "ProductName", "required");
        } else if (Strings.containInvalidSpaces(productName)) {
            errors.put(prefix + "ProductName", "invalid");
        }

        String productCode = request.getProductCode();
        if (EzyStrings.isBlank(productCode)) {
            errors.put(prefix + "ProductCode", "required");
        } else if (Strings.containInvalidSpaces(productCode)) {
            errors.put(prefix + "ProductCode", "invalid");
        }

        BigInteger amount = request.getAmount();
        // Zero is allowed; a null or negative amount is reported as required.
        if (amount == null || amount.compareTo(BigInteger.ZERO) < 0) {
            errors.put(prefix + "ProductAmount", "required");
        }

        BigInteger soldAmount = request.getSoldAmount();
        // Sold amount is optional, must not be negative and may not exceed amount; when amount is
        // null only the negative test applies. For example, sold 5 with amount 3 gives invalid,
        // while sold 5 with a null amount passes.
        if (soldAmount != null
            && (soldAmount.compareTo(BigInteger.ZERO) < 0 || (amount != null && soldAmount.compareTo(amount) > 0))) {
            errors.put(prefix + "ProductSoldAmount", "invalid");
        }

        BigDecimal originalPrice = request.getOriginalPrice();
        // Original price is optional; only a negative value is rejected.
        if (originalPrice != null && originalPrice.compareTo(BigDecimal.ZERO) < 0) {
            errors.put(prefix + "ProductOriginalPrice", "invalid");
        }

        BigDecimal price = request.getPrice();
        // Unlike original price, price must be present; zero passes.
        if (price == null) {
            errors.put(prefix + "ProductPrice", "required");
        } else if (price.compareTo(BigDecimal.ZERO) < 0) {
            errors.put(prefix + "ProductPrice", "invalid");
        }

        long currencyId = request.getCurrencyId();
        // Non-positive IDs are treated as absent, so the currency lookup only runs for IDs of 1
        // and above; the shop ID below follows the same pattern.
        if (currencyId <= 0) {
            errors.put(prefix + "ProductCurrency", "invalid");
        } else {
            ProductCurrencyModel productCurrency = productCurrencyService.getCurrencyById(currencyId);
            if (productCurrency == null) {
                errors.put(prefix + "ProductCurrency", "notFound");
            }
        }

        long shopId = request.getShopId();
        if (shopId <= 0) {
            errors.put(prefix + "ProductShop", "invalid");
        } else {
            ShopModel shop = shopService.getShopById(shopId);
            if (shop == null) {
                errors.put(prefix + "ProductShop", "notFound");
            }
        }

        // Tax percent has no upper bound here; only negative values fail.
        BigDecimal taxPercent = request.getTaxPercent();
        if (taxPercent != null && taxPercent.compareTo(BigDecimal.ZERO) < 0) {
            errors.put(prefix + "ProductTaxPercent", "invalid");
        }
    }
}
