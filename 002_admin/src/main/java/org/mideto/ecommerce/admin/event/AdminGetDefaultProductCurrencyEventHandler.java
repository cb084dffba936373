/*
 * Answers the default-currency event with the shop's default product currency, converted to a map.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetDefaultProductCurrencyEventHandler
    implements EventHandler<Void, Map<String, Object>> {

    private final AdminProductCurrencyService productCurrencyService;

    @Override
    public Map<String, Object> handleEventData(Void value) {
        // The event carries no input, so the Void argument is ignored. A null default currency
        // would fail on toMap.
        ProductCurrencyModel currency = productCurrencyService.getDefaultCurrency();
        return currency.toMap();
    }

    /**
     * Callers must use exactly this string to reach this handler.
     */
    public String getEventName() {
        return "GET_DEFAULT_PRODUCT_CURRENCY";
    }
}
