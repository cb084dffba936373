/*
 * Turns exchange rate models into responses by resolving the from-currency and to-currency ids to
 * currency models. Each call fetches the needed currencies in one batch call to the currency
 * service. Any id the service does not return is replaced by ProductCurrencyModel.DEFAULT, so the
 * converter never gets a null currency from this class.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.collect.Sets;
import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.ExchangeRateModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.ExchangeRateResponse;
import org.mideto.ecommerce.service.ProductCurrencyService;

@AllArgsConstructor
public class ExchangeRateModelDecorator {

    private final ProductCurrencyService productCurrencyService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    public ExchangeRateResponse decorate(ExchangeRateModel model) {
        // When from and to name the same currency the set holds a single id, for example {4} for
        // 4→4. Both lookups below then resolve to the same model.
        Set<Long> currencyIds = Sets.newHashSet(
            model.getFromCurrencyId(),
            model.getToCurrencyId()
        );
        Map<Long, ProductCurrencyModel> currencyById =
            productCurrencyService.getCurrencyMapByIds(currencyIds);
        // getOrDefault covers ids the currency service did not return. The response then carries
        // the DEFAULT currency and the call does not fail.
        return modelToResponseConverter.toResponse(
            model,
            currencyById.getOrDefault(
                model.getFromCurrencyId(),
                ProductCurrencyModel.DEFAULT
            ),
            currencyById.getOrDefault(
                model.getToCurrencyId(),
                ProductCurrencyModel.DEFAULT
            )
        );
    }

    public List<ExchangeRateResponse> decorate(List<ExchangeRateModel> models) {
        // Unlike the bank decorator, no id is filtered out here, and the service is called even
        // when the list is empty. So zero or negative ids are sent to the currency service as they
        // are, and fall back to DEFAULT if unmatched.
        Set<Long> currencyIds = models.stream()
            .flatMap(it -> Stream.of(
                it.getFromCurrencyId(),
                it.getToCurrencyId()
            ))
            .collect(Collectors.toSet());
        Map<Long, ProductCurrencyModel> currencyById =
            productCurrencyService.getCurrencyMapByIds(currencyIds);
        return EzyLists.newArrayList(
            models,
            it -> modelToResponseConverter.toResponse(
                it,
                currencyById.getOrDefault(
                    it.getFromCurrencyId(),
                    ProductCurrencyModel.DEFAULT
                ),
                currencyById.getOrDefault(
                    it.getToCurrencyId(),
                    ProductCurrencyModel.DEFAULT
                )
            )
        );
    }
}
