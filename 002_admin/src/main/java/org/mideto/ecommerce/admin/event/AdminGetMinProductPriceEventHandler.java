/*
 * Answers an input-free event with the lowest published product price, formatted as text in the
 * default product currency.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductPriceService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetMinProductPriceEventHandler implements EventHandler<Void, String> {

    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProductPriceService productPriceService;

    @Override
    public String handleEventData(Void value) {
        // The default currency is looked up first so that the price query and the formatting use
        // the same currency.
        ProductCurrencyModel currency = productCurrencyService.getDefaultCurrency();
        // Only published prices held in that currency's id are considered.
        return currency.formatPrice(productPriceService.getMinPublishedProductPriceByCurrencyId(currency.getId()));
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_MIN_PRODUCT_PRICE";
    }

}
