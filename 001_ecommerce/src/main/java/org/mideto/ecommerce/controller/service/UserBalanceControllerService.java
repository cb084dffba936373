/*
 * Returns a user's balance in one currency as a response object. The user type defaults to
 * "ezy_users" when not given or blank. The requested currency id is resolved to a currency model,
 * falling back to a default, before the balance is read.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyfox.io.EzyStrings;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;

import org.mideto.ecommerce.controller.decorator.UserBalanceModelDecorator;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.BalanceResponse;
import org.mideto.ecommerce.service.ProductCurrencyService;
import org.mideto.ecommerce.service.UserBalanceService;

@AllArgsConstructor
public class UserBalanceControllerService {

    private final ProductCurrencyService productCurrencyService;
    private final UserBalanceService userBalanceService;
    private final UserBalanceModelDecorator userBalanceModelDecorator;

    /**
     * This overload fixes the user type to "ezy_users" and defers to the three-argument method.
     */
    public BalanceResponse getUserBalance(long userId, long currencyId) {
        return getUserBalance("ezy_users", userId, currencyId);
    }

    public BalanceResponse getUserBalance(
        String userType,
        long userId,
        long currencyId
    ) {
        // A null, empty or whitespace-only user type is replaced with "ezy_users".
        String actualUserType = EzyStrings.isBlank(userType)
            ? "ezy_users"
            : userType;
        ProductCurrencyModel currency = productCurrencyService
            .getCurrencyByIdOrDefault(currencyId);
        // The id of the resolved currency is queried, not the raw argument: an id that resolves to
        // the default currency yields the default currency's balance.
        BigDecimal balance =
            userBalanceService.getBalanceValueByUserIdAndCurrencyId(
                actualUserType,
                userId,
                currency.getId()
            );
        return userBalanceModelDecorator.decorateBalanceResponse(
            balance,
            currency
        );
    }
}
