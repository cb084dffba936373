/*
 * Checks requests that add an exchange rate between two product currencies, collecting field
 * errors into a map and throwing one bad-request exception that carries all of them. validate
 * checks that the rate value is present and positive, that both currency ids resolve through the
 * currency service, and that no rate already exists for the pair. The value check is shared by two
 * overloads: one throws on its own, the other only adds to a caller's map.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.request.AddExchangeRateRequest;
import org.mideto.ecommerce.service.ExchangeRateService;
import org.mideto.ecommerce.service.ProductCurrencyService;

@AllArgsConstructor
public class ExchangeRateValidator {

    private final ExchangeRateService exchangeRateService;

    private final ProductCurrencyService productCurrencyService;

    public void validate(AddExchangeRateRequest request) {
        Map<String, String> errors = new HashMap<>();
        validateExchangeRateValue(errors, request.getValue());

        long fromCurrencyId = request.getFromCurrencyId();
        ProductCurrencyModel fromCurrency =
            productCurrencyService.getCurrencyById(fromCurrencyId);
        if (fromCurrency == null) {
            errors.put("fromCurrencyId", "notFound");
        }
        long toCurrencyId = request.getToCurrencyId();
        ProductCurrencyModel toCurrency =
            productCurrencyService.getCurrencyById(toCurrencyId);
        if (toCurrency == null) {
            errors.put("toCurrencyId", "notFound");
        }
        // The existing-rate lookup runs even when a currency was not found; a hit replaces any
        // toCurrencyId notFound entry with duplicated.
        BigDecimal exchangeRate =
            exchangeRateService
                .getExchangeRateValueByFromAndToCurrencyId(
                    fromCurrencyId,
                    toCurrencyId
                );
        if (exchangeRate != null) {
            errors.put("toCurrencyId", "duplicated");
        }
        // Throwing only after every check lets the client see all failing fields at once.
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validateExchangeRateValue(BigDecimal value) {
        Map<String, String> errors = new HashMap<>();
        validateExchangeRateValue(errors, value);
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validateExchangeRateValue(
        Map<String, String> errors,
        BigDecimal value
    ) {
        if (value == null) {
            errors.put("value", "required");
        } else if (value.compareTo(BigDecimal.ZERO) <= 0) {
            errors.put("value", "invalid");
        }
    }
}
