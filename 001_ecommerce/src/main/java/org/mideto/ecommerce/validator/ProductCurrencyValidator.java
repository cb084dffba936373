/*
 * Checks currency requests. Lookups by id return the stored currency or throw a 404. Add and edit
 * requests need an ISO code, symbol, display name and format, and a decimal count that is not
 * negative; they are then checked for ISO code and display name clashes. Errors build up in one
 * map keyed by action prefix plus field, such as "addCurrencyIsoCode", and a single bad request
 * carries them all. The shared format step here does not throw, so format and duplicate errors can
 * be reported together.
 */
package org.mideto.ecommerce.validator;

import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static java.util.Collections.singletonMap;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.request.SaveProductCurrencyRequest;
import org.mideto.ecommerce.service.ProductCurrencyService;

public class ProductCurrencyValidator {

    private final ProductCurrencyService currencyService;

    /**
     * Returns the stored currency; a null lookup becomes a 404 keyed currency.
     */
    public ProductCurrencyModel validateCurrencyId(long currencyId) {
        ProductCurrencyModel currency = currencyService
            .getCurrencyById(currencyId);
        if (currency == null) {
            throw new HttpNotFoundException(
                singletonMap("currency", "notFound")
            );
        }
        return currency;
    }

    /**
     * Add flow: any stored currency with the same ISO code or display name is a duplicate.
     */
    public void validate(SaveProductCurrencyRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate("add", errors, request);

        // A field that already failed as required is not looked up, so it keeps its required
        // error.
        if (!errors.containsKey("addCurrencyIsoCode")) {
            String isoCode = request.getCurrencyIsoCode();
            ProductCurrencyModel currency = currencyService
                .getCurrencyByIsoCode(isoCode);
            if (currency != null) {
                errors.put("addCurrencyIsoCode", "duplicated");
            }
        }

        if (!errors.containsKey("addCurrencyDisplayName")) {
            String displayName = request.getCurrencyDisplayName();
            ProductCurrencyModel currency = currencyService
                .getCurrencyByDisplayName(displayName);
            if (currency != null) {
                errors.put("addCurrencyDisplayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Edit flow: the currency's own id is excluded from the clash checks, so resubmitting
     * unchanged values passes. This method does not itself look up currencyId to confirm it
     * exists.
     */
    public void validate(
        long currencyId,
        SaveProductCurrencyRequest request) {
        Map<String, String> errors = new HashMap<>();
        this.validate("edit", errors, request);

        if (!errors.containsKey("editCurrencyIsoCode")) {
            String isoCode = request.getCurrencyIsoCode();
            ProductCurrencyModel currency = currencyService
                .getCurrencyByIsoCode(isoCode);
            if (currency != null && currency.getId() != currencyId) {
                errors.put("editCurrencyIsoCode", "duplicated");
            }
        }

        if (!errors.containsKey("editCurrencyDisplayName")) {
            String displayName = request.getCurrencyDisplayName();
            ProductCurrencyModel currency = currencyService
                .getCurrencyByDisplayName(displayName);
            if (currency != null && currency.getId() != currencyId) {
                errors.put("editCurrencyDisplayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Private and non-throwing; the caller decides when to throw. Symbol and format are checked
     * only for presence, never for uniqueness.
     */
    private void validate(
        String action,
        Map<String, String> errors,
        SaveProductCurrencyRequest request) {
        String isoCode = request.getCurrencyIsoCode();
        if (isBlank(isoCode)) {
            errors.put(action + "CurrencyIsoCode", "required");
        }

        String symbol = request.getCurrencySymbol();
        if (isBlank(symbol)) {
            errors.put(action + "CurrencySymbol", "required");
        }

        String displayName = request.getCurrencyDisplayName();
        if (isBlank(displayName)) {
            errors.put(action + "CurrencyDisplayName", "required");
        }

        String format = request.getCurrencyFormat();
        if (isBlank(format)) {
            errors.put(action + "CurrencyFormat", "required");
        }

        int decimalLength = request.getCurrencyDecimal();
        // Zero decimals pass and only negative values are rejected. The map value here is a phrase
        // rather than a short code like "required".
        if (decimalLength < 0) {
            errors.put(action + "CurrencyDecimal", "must be non-negative");
        }
    }

    /**
     * Rejects only a null amount; any non-null value, including a negative one, passes.
     */
    public void validateFormatAmount(BigDecimal amount) {
        if (amount == null) {
            throw new HttpBadRequestException(
                singletonMap(
                    "amount",
                    "required"
                )
            );
        }
    }

    public ProductCurrencyValidator(ProductCurrencyService currencyService) {
        this.currencyService = currencyService;
    }
}
