/*
 * Wraps a raw balance amount and its currency into a BalanceResponse by delegating to the shared
 * converter.
 */
package org.mideto.ecommerce.controller.decorator;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.BalanceResponse;

@AllArgsConstructor
public class UserBalanceModelDecorator {

    private final EcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Pure delegation; the balance and currency reach the converter untouched.
     */
    public BalanceResponse decorateBalanceResponse(
        BigDecimal balance,
        ProductCurrencyModel currency
    ) {
        return modelToResponseConverter.toBalanceResponse(
            balance,
            currency
        );
    }
}
