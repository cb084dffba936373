/*
 * Stores currency exchange rates, reads them, and converts amounts between currencies. A rate
 * added without a shop gets shop id 0. Updates load the row first and fail if it is absent.
 * Conversion skips the lookup when both currencies match. Otherwise it finds the rate for the
 * ordered from/to pair and multiplies, throwing when no rate exists.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ExchangeRate;
import org.mideto.ecommerce.model.ExchangeRateModel;
import org.mideto.ecommerce.repo.ExchangeRateRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class ExchangeRateService {

    private final ExchangeRateRepository exchangeRateRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public void addExchangeRate(long fromCurrencyId, long toCurrencyId, BigDecimal value) {
        // Delegates with shop id 0.
        addExchangeRate(0L, fromCurrencyId, toCurrencyId, value);
    }

    public void addExchangeRate(long shopId, long fromCurrencyId, long toCurrencyId, BigDecimal value) {
        exchangeRateRepository.save(
            modelToEntityConverter.toExchangeRateEntity(shopId, fromCurrencyId, toCurrencyId, value)
        );
    }

    public void updateExchangeRate(long exchangeRateId, BigDecimal value) {
        ExchangeRate entity = exchangeRateRepository.findById(exchangeRateId);
        if (entity == null) {
            throw new ResourceNotFoundException("exchangeRate");
        }
        // Only the value is merged into the loaded entity; the currency pair and shop are not
        // given here.
        modelToEntityConverter.mergeToExchangeRateEntity(value, entity);
        exchangeRateRepository.save(entity);
    }

    public void deleteExchangeRateById(long id) {
        exchangeRateRepository.delete(id);
    }

    public List<ExchangeRateModel> getAllExchangeRates() {
        return EzyLists.newArrayList(
            exchangeRateRepository.findAll(),
            entityToModelConverter::toModel
        );
    }

    public ExchangeRateModel getExchangeRateById(long id) {
        return entityToModelConverter.toModel(exchangeRateRepository.findById(id));
    }

    public BigDecimal getExchangeRateValueByFromAndToCurrencyId(long fromCurrencyId, long toCurrencyId) {
        ExchangeRate entity =
            exchangeRateRepository.findByFromCurrencyIdAndToCurrencyId(fromCurrencyId, toCurrencyId);
        // The pair query takes no shop id. The stored toValue becomes a BigDecimal, and a missing
        // entity gives null instead of an exception.
        return entity == null ? null : new BigDecimal(entity.getToValue());
    }

    public BigDecimal exchangeValueByFromAndToCurrencyIdOrThrow(
        BigDecimal fromValue, long fromCurrencyId, long toCurrencyId) {
        // Same-currency input returns fromValue unchanged, with no repository call, even if no
        // rate row exists.
        if (fromCurrencyId == toCurrencyId) {
            return fromValue;
        }
        BigDecimal exchangeRate = getExchangeRateValueByFromAndToCurrencyId(
            fromCurrencyId,
            toCurrencyId
        );

        // A missing rate fails with ResourceNotFoundException rather than returning null as the
        // plain lookup does.
        if (exchangeRate == null) {
            throw new ResourceNotFoundException("exchangeRate");
        }

        // There is no rounding: BigDecimal.multiply gives a scale equal to the sum of both scales.
        // For example, 10.50 × 23000.0 gives 241500.000.
        return fromValue.multiply(exchangeRate);
    }

    public long countAllExchangeRates() {
        return exchangeRateRepository.count();
    }
}
